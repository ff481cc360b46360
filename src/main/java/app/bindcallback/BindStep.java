/*
 * Turns connection events for one bind into DeviceBinder actions. A step value starts the bind
 * itself. A failure schedules a reconnect two seconds later, but only while a caller is still
 * waiting and fewer than three retries have been made.
 */
package app.bindcallback;

import com.drarebex.device.bind.model.SDeviceSearchInfo;

class BindStep implements StepCallback {

  final DeviceBinder binder;
  final SDeviceSearchInfo info;

  BindStep(DeviceBinder binder, SDeviceSearchInfo info) {
    this.binder = binder;
    this.info = info;
  }

  @Override
  public void onStep(int code) {
    binder.startBind(code);
  }

  @Override
  public void onFail(int code, String msg) {
    // retryCount reaches 3 only after the first attempt and three retries have all failed, which
    // makes four connects in total.
    if (binder.retryCount >= 3) {
      binder.failPending(-1, "disconnect");
      binder.pendingCallback = null;
    } else if (binder.pendingCallback != null) {
      binder.retryCount++;
      binder.mainHandler.postDelayed(new RetryTask(this), 2_000);
    }
  }
}
