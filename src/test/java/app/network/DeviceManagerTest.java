/*
 * Exercises the scale life cycle against the cloud in one pass, each step waiting on its Answer
 * before the next: a catalogue query for the scale ID, a bind that returns the new pin, a device
 * sync that fills the local device database, and an unbind sent twice so that the second one is
 * refused.
 */
package app.network;

import com.cynorel.movinglife.Answer;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.db.model.SDeviceBindUser;
import com.drarebex.device.model.SDeviceFindInfo;
import com.drarebex.user.db.model.SUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.db.DeviceDbManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /** Catalogue look-up, bind with one pin per user, the account's devices and pins, unbind (302 once gone). */
    @Test
    public void findBindSyncAndUnbind() {
        SUserInfo user = Answer.logIn("gus@example.com");
        String scale = "SS00010327A1B2C3D4E5FA";
        DeviceManager devices = DeviceManager.getInstance();
        Answer found = new Answer();
        // The catalogue answer for this scale ID must list a data point of type "52".
        devices.queryDevice(scale, found);
        List<SDeviceFindInfo.DataPointsBean> points = found.<SDeviceFindInfo>get().getDataPoints();
        assertTrue(points.stream().anyMatch(p -> p.getDataPointType().equals("52")));

        Answer bound = new Answer();
        // Binds with a limit of 8; the first returned pin must belong to the logged-in user.
        devices.bindScale(scale, 8, bound);
        SDeviceBindUser pin = bound.<List<SDeviceBindUser>>get().get(0);
        assertEquals(user.getUserId(), pin.getUserId());
        Answer synced = new Answer();
        devices.syncAllDevices(synced);
        synced.get();
        SDevice stored = DeviceDbManager.getInstance().queryDeviceById(scale);
        // After the sync the stored model is "0327", the characters at positions 6 to 9 of the
        // scale ID, and the locally stored pin matches the one the bind returned.
        assertEquals("0327", stored.getModel());
        assertEquals(pin.getPin(), DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(scale, user.getUserId()).getPin());

        Answer unbound = new Answer();
        devices.deleteDevicePins(scale, unbound);
        unbound.get();
        Answer again = new Answer();
        // The second unbind of the same scale fails with code 302 because its pins are already
        // gone.
        devices.deleteDevicePins(scale, again);
        assertEquals(302, again.failCode());
    }
}
