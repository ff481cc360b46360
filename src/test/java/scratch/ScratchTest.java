package scratch;

import com.cynorel.movinglife.ui.device.DeviceRoute;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import device.ScaleStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void probe() {
        ScaleStandIn scale = new ScaleStandIn("0C00010327A1B2C3D4E5FC", 8, "NRF52_SCALE_A_1.0.3_1");
        DeviceRoute.bind(DeviceRoute.home("sam@example.com"), scale);
    }
}
