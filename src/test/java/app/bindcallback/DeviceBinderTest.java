package app.bindcallback;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.drarebex.device.bind.model.SDeviceSearchInfo;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.constant.SDeviceCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import app.device.api.DeviceManager;
import app.user2.UserManager;
import device.ScaleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceBinderTest {

    /**
     * Error paths of binding and unbinding: a scale that connects but never reports (nobody on it)
     * fails with "bind timeout" and leaves no binding in the cloud; unbinding a device the cloud no
     * longer has (302) still removes the local binding.
     */
    @Test
    public void silentScaleTimesOutAndUnbindTakes302AsDone() {
        DeviceRoute.home("kai@example.com");
        ScaleStandIn scale = new ScaleStandIn("0C00010304A1B2C3D4E5F4", 8, "BK01_IF2120B_M_1.0.3_2");
        // A one-element array lets the scan lambda store the first found device.
        SDeviceSearchInfo[] found = new SDeviceSearchInfo[1];
        DeviceManager.getInstance().scanCategory(SDeviceCategory.SCALE, info -> found[0] = info);
        // The scale advertises again on each poll until the scan reports it, for at most 10000 ms.
        AppTestSupport.waitUntil(() -> {
            scale.advertise(-50);
            return found[0] != null;
        }, 10000);
        String[] failed = new String[1];
        DeviceManager.getInstance().connectDevice(found[0], new BindCallback() {
            @Override
            public void onSuccess() {
                failed[0] = "bound";
            }

            @Override
            public void onFail(int code, String msg) {
                failed[0] = msg;
            }
        });
        // Allows up to 20000 ms so the bind timeout can occur.
        AppTestSupport.waitUntil(() -> failed[0] != null, 20000);
        assertEquals("bind timeout", failed[0]);
        Answer pins = new Answer();
        app.network.DeviceManager.getInstance().syncDevicePins(scale.getId(), pins);
        // No pins exist in the cloud for the scale after the failed bind, so the query fails with
        // 404.
        assertEquals(404, pins.failCode());

        Answer bound = new Answer();
        // Binds straight through the cloud and saves the returned bind users locally, giving a
        // local binding to remove later.
        app.network.DeviceManager.getInstance().bindScale(scale.getId(), 7, bound);
        DeviceDbManager.getInstance().saveBindUsers(bound.get());
        SDevice device = found[0].getDevice();
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        assertNotNull(DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId));
        Answer goneInCloud = new Answer();
        // Deletes the device's pins in the cloud first, so the unbind meets a device the cloud no
        // longer has.
        app.network.DeviceManager.getInstance().deleteDevicePins(scale.getId(), goneInCloud);
        goneInCloud.get();
        Answer unbound = new Answer();
        // bindDevice on the already bound device is the unbind step here; its callback is
        // forwarded into an Answer so get() waits for it.
        DeviceManager.getInstance().bindDevice(device, new BindCallback() {
            @Override
            public void onSuccess() {
                unbound.onSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                unbound.onFail(code, msg);
            }
        });
        unbound.get();
        // The local binding is gone even though the cloud had lost the device.
        assertNull(DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale.getId(), userId));
    }
}
