/*
 * Base type for handlers that react to received and updated weight readings and notify the
 * WeightListener they are built with.
 */
package weight.dispatch;

import com.drarebex.device.model.SDeviceWeight;

public abstract class WeightHandler {
    protected WeightListener listener;

    public WeightHandler(WeightListener weightListener) {
        this.listener = weightListener;
    }

    // 收到称重数据
    public abstract void onWeightReceived(SDeviceWeight sDeviceWeight);

    // 称重数据更新
    public abstract void onWeightUpdated(SDeviceWeight sDeviceWeight);
}
