/*
 * Checks firmware version lookup and download for a scale against the test cloud. checkNewVersion
 * answers through an Answer, and isNewVersionAvailable gives the same verdict on its own. Firmware
 * appears on the cloud as files under AppTestSupport.cloudFiles(). For the download case,
 * DeviceResourceManager is pointed at a local HTTP server that cuts the body short, and its base
 * URL is restored afterwards.
 */
package app.devicedata;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.upgrade.resouce.model.SDeviceResourceVersionRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import app.upgrade.resource.DeviceResourceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeManagerTest {

    /**
     * With no newer firmware on the service, the scale's own version comes back: no update; a
     * longer version with the same start (1.0.3 -> 1.0.3.1) is an update.
     */
    @Test
    public void onlyANewerVersionIsAnUpdate() throws Exception {
        Answer.logIn("hal@example.com");
        SDevice scale = new SDevice();
        scale.setId("SS00010320A1B2C3D4E5FB");
        scale.setMac("A1:B2:C3:D4:E5:FB");
        scale.setDeviceType("0320");
        // No firmware folder exists for type 0320, so the lookup returns the scale's own version
        // 1.0.3.
        scale.setDeviceVersion("1.0.3");
        Answer latest = new Answer();
        DeviceUpgradeManager.getInstance().checkNewVersion(scale, latest);
        SDeviceResourceVersionRSO version = latest.get();
        assertEquals("1.0.3", version.getVersion());
        assertFalse(version.isHasNewVersion());
        assertFalse(DeviceUpgradeManager.getInstance().isNewVersionAvailable(scale));

        File dir = new File(AppTestSupport.cloudFiles(), "firmware/0318/1.0.3.1");
        dir.mkdirs();
        Files.write(new File(dir, "scale.zip").toPath(), new byte[] {1});
        // The new MAC and type make the second lookup a different scale from the first, matching
        // the folder written above.
        scale.setMac("A1:B2:C3:D4:E5:FC");
        scale.setDeviceType("0318");
        Answer longer = new Answer();
        DeviceUpgradeManager.getInstance().checkNewVersion(scale, longer);
        assertEquals("1.0.3.1", ((SDeviceResourceVersionRSO) longer.get()).getVersion());
        assertTrue(DeviceUpgradeManager.getInstance().isNewVersionAvailable(scale));
    }

    /** A firmware download whose connection drops part way is a failed download, not a saved package. */
    @Test
    public void aDroppedDownloadIsAFailure() throws Exception {
        Answer.logIn("ida@example.com");
        SDevice scale = new SDevice();
        scale.setId("SS00010318A1B2C3D4E5FD");
        scale.setMac("A1:B2:C3:D4:E5:FD");
        SDeviceResourceVersionRSO version = new SDeviceResourceVersionRSO();
        version.setVersion("1.0.4");
        version.setFileName("scale.zip");
        // Port 0 lets the system choose a free port, read back from getAddress().
        HttpServer dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dropping.createContext("/", ex -> {
            // The body is declared as 10 bytes, but only 3 are sent before the exchange closes, so
            // the client sees a truncated body.
            ex.sendResponseHeaders(200, 10);
            ex.getResponseBody().write(new byte[] {1, 2, 3});
            ex.getResponseBody().flush();
            ex.close();
        });
        dropping.start();
        // Saves the cloud base URL so the finally block can restore it for later tests even when
        // an assertion fails.
        String cloudUrl = DeviceResourceManager.getInstance().getBaseUrl();
        try {
            DeviceResourceManager.getInstance().setBaseUrl("http://127.0.0.1:" + dropping.getAddress().getPort() + "/");
            Answer saved = new Answer();
            DeviceUpgradeManager.getInstance().downloadResource(scale, version, saved);
            // The truncated download is reported as failure code -1 and not as a saved package.
            assertEquals(-1, saved.failCode());
        } finally {
            DeviceResourceManager.getInstance().setBaseUrl(cloudUrl);
            dropping.stop(0);
        }
    }
}
