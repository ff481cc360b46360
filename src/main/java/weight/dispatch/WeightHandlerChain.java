/*
 * Fans each weight event out to its handlers in insertion order, so callers drive one object. The
 * list is filled in the constructor and holds only a GravidHandler that shares the chain's
 * listener.
 */
package weight.dispatch;

import com.drarebex.device.model.SDeviceWeight;

import java.util.ArrayList;
import java.util.List;

public class WeightHandlerChain extends WeightHandler {

    private List handlers = new ArrayList();
    public WeightHandlerChain(WeightListener weightListener) {
        super(weightListener);
        handlers.add(new GravidHandler(weightListener));
    }

    @Override
    public void onWeightReceived(SDeviceWeight weightScaleModel) {
        for (WeightHandler handler : (List<WeightHandler>) this.handlers) {
            handler.onWeightReceived(weightScaleModel);
        }
    }

    @Override
    public void onWeightUpdated(SDeviceWeight weightScaleModel) {
        for (WeightHandler handler : (List<WeightHandler>) this.handlers) {
            handler.onWeightUpdated(weightScaleModel);
        }
    }
}
