package app.lifecycle;

/**
 * A task that can be executed.
 */
public abstract class Task2 {

    /**
     * Executes a task.
     */
    public abstract void execute();
}
