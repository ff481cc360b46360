/*
 * Delayed retry that starts a fresh connect for the step's device.
 */
package app.bindcallback;

class RetryTask implements Runnable {

  final BindStep step;

  RetryTask(BindStep step) {
    this.step = step;
  }

  @Override
  public void run() {
    step.binder.connect(step.info);
  }
}
