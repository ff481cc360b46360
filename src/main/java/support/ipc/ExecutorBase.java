package support.ipc;

/**
 * Empty package-private abstract base with no members.
 */
abstract class ExecutorBase {
}
