/*
 * Watches successive weight updates from SS_BLE_SCALE_GRAVID_AC scales and notifies the listener
 * when a stable reading turns unstable.
 */
package weight.dispatch;

import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.device.utils.SDeviceUtils;

public class GravidHandler extends WeightHandler{
    /**
     * Records whether the previous SS_BLE_SCALE_GRAVID_AC update was stable. For example, stable,
     * stable, unstable fires onGravidEnd once, at the third update.
     */
    private boolean wasGravid = false;

    public GravidHandler(WeightListener weightListener) {
        super(weightListener);
    }

    /**
     * Received readings are ignored; only updates drive detection.
     */
    @Override
    public void onWeightReceived(SDeviceWeight weightScaleModel) {

    }

    @Override
    public void onWeightUpdated(SDeviceWeight weightScaleModel) {
        switch (SDeviceUtils.getDeviceTypeMode(weightScaleModel.getDeviceId())) {
            case SS_BLE_SCALE_GRAVID_AC:
                if (wasGravid && !weightScaleModel.isStable()) {
                    this.listener.onGravidEnd();
                }
                this.wasGravid = weightScaleModel.isStable();
                return;
            default:
                return;
        }
    }
}
