/*
 * Uploads an image through the user network API, checks that its returned URL serves the same
 * bytes, and submits feedback that names it. FeedbackManager's local list is filled
 * asynchronously, so the check polls the database until the feedback appears.
 */
package app.feedback;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.drarebex.user.db.model.SUserFeedback;
import com.drarebex.user.settting.model.FeedbackUploadFileRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.user2.UserManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

    /** An uploaded image is served at its URL; feedback naming it comes back in the account's list. */
    @Test
    public void feedbackWithImageIsListed() throws Exception {
        Answer.logIn("jo@example.com");
        File picture = File.createTempFile("shot", ".jpg");
        // Three known bytes let the download below be compared byte for byte.
        Files.write(picture.toPath(), new byte[]{9, 8, 7});
        Answer uploaded = new Answer();
        UserManager.getInstance().getNetworkApi().uploadFile(picture, uploaded);
        String imageUrl = uploaded.<FeedbackUploadFileRSO>get().getImageUrl();
        // Reads the image back from the URL the upload returned.
        try (InputStream in = new URL(imageUrl).openStream()) {
            assertArrayEquals(new byte[]{9, 8, 7}, in.readAllBytes());
        }
        Answer sent = new Answer();
        UserManager.getInstance().getNetworkApi().submitFeedback("Scale shows 0", "jo@example.com",
                Collections.singletonList(imageUrl), 2, "Device", "1.0", null, sent);
        sent.get();
        FeedbackManager feedback = FeedbackManager.getInstance();
        // The feedback list in the database fills in the background; this polls for up to 20000 ms
        // until it is non-empty.
        AppTestSupport.waitUntil(() -> !feedback.getFeedbackListFromDb().isEmpty(), 20000);
        List<SUserFeedback> listed = feedback.getFeedbackListFromDb();
        // The account is new, so the first listed feedback is the one just sent.
        assertEquals("Scale shows 0", listed.get(0).getContent());
        assertTrue(listed.get(0).getImageList().contains(imageUrl));
    }
}
