/*
 * Callback that receives the final outcome of one bind attempt.
 */
package app.bindcallback;

public interface BindCallback {

  void onSuccess();
  void onFail(int code, String msg);
}
