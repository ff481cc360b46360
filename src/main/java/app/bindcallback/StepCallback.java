/*
 * Connection progress during a bind: either a step value or a failure.
 */
package app.bindcallback;

public interface StepCallback {
  void onStep(int code);
  void onFail(int code,String msg);
}
