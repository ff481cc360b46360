/*
 * Checks the resource-pack downloader against three services in turn: the default cloud, which has
 * no pack; a local cloud server given a directory holding the app's bundled pack; and a bare HTTP
 * server that sends bytes with no file name. Each case sets the downloader's base URL and then
 * reads the Answer of checkVersion or download. It checks whether version "0" counts as newest,
 * which file name is offered, whether the saved bytes equal the bundled file, and the failure code
 * when no name comes back.
 */
package app.resources;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.drarebex.resources.net.model.SResourcesCheckVersionRSO;
import com.drarebex.resources.net.model.SResourcesDownloadRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import cloud.CloudServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {

    /** No pack on the service: no update; a service given the app's own pack: newer than none, downloaded whole. */
    @Test
    public void packVersionAndDownload() throws Exception {
        Answer.startApp();
        ResourceDownloader downloader = ResourceDownloader.getInstance();
        // The downloader's api is set up asynchronously after app start, so the test waits up to
        // 20 s for it before any call.
        AppTestSupport.waitUntil(() -> downloader.api != null, 20000);
        Answer none = new Answer();
        downloader.checkVersion("movinglife", "resource", "0", none);
        assertTrue(none.<SResourcesCheckVersionRSO>get().isCurrentNewest());

        Path pack = new File("src/main/assets/movinglife-resource-0501270857-V0.0.1.sres").toPath();
        Path files = Files.createTempDirectory("cloud-files");
        // The directory path mirrors the app and type names passed to checkVersion and download
        // below.
        Files.createDirectories(files.resolve("sres/movinglife/resource"));
        Files.copy(pack, files.resolve("sres/movinglife/resource").resolve(pack.getFileName()));
        // Port 0 lets the system pick a free port for the server.
        CloudServer given = CloudServer.start(0, null, files.toFile());
        try {
            downloader.setBaseUrl(given.regionUrl(true));
            Answer version = new Answer();
            downloader.checkVersion("movinglife", "resource", "0", version);
            SResourcesCheckVersionRSO newer = version.get();
            assertFalse(newer.isCurrentNewest());
            assertEquals(pack.getFileName().toString(), newer.getFileName());
            Answer saved = new Answer();
            downloader.download("movinglife", "resource", Files.createTempDirectory("pack").toString(), saved);
            File file = new File(saved.<SResourcesDownloadRSO>get().getFilePath());
            assertArrayEquals(Files.readAllBytes(pack), Files.readAllBytes(file.toPath()));
        } finally {
            given.stop();
        }
    }

    /** A pack served without its Content-Disposition header is a failed download, not a saved pack. */
    @Test
    public void aPackWithoutItsNameIsAFailure() throws Exception {
        Answer.startApp();
        ResourceDownloader downloader = ResourceDownloader.getInstance();
        // Port 0 picks a free port, which is read back below to build the base URL.
        HttpServer nameless = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nameless.createContext("/", ex -> {
            // The handler sends status 200 and three body bytes but no Content-Disposition header,
            // so the downloader gets no name to save the pack under.
            ex.sendResponseHeaders(200, 3);
            ex.getResponseBody().write(new byte[] {1, 2, 3});
            ex.close();
        });
        nameless.start();
        try {
            downloader.setBaseUrl("http://127.0.0.1:" + nameless.getAddress().getPort() + "/");
            Answer saved = new Answer();
            downloader.download("movinglife", "resource", Files.createTempDirectory("pack").toString(), saved);
            // The download must end in failure code -1 rather than a saved file.
            assertEquals(-1, saved.failCode());
        } finally {
            nameless.stop(0);
        }
    }
}
