package app.devicedata;

import com.cynorel.movinglife.Answer;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeManagerTest {

    /** With no newer firmware on the service, the scale's own version comes back: no update. */
    @Test
    public void noFirmwareMeansNoUpdate() {
        Answer.logIn("hal@example.com");
        SDevice scale = new SDevice();
        scale.setId("SS00010320A1B2C3D4E5FB");
        scale.setMac("A1:B2:C3:D4:E5:FB");
        scale.setDeviceType("0320");
        scale.setDeviceVersion("1.0.3");
        Answer latest = new Answer();
        DeviceUpgradeManager.getInstance().checkNewVersion(scale, latest);
        SDeviceResourceVersionRSO version = latest.get();
        assertEquals("1.0.3", version.getVersion());
        assertFalse(version.isHasNewVersion());
        assertFalse(DeviceUpgradeManager.getInstance().isNewVersionAvailable(scale));
    }
}
