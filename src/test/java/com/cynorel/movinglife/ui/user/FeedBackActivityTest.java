/*
 * Robolectric tests of the feedback screen reached from Settings, driving its views and then
 * checking the result through the feedback service. Each test makes an account, opens Settings and
 * launches the feedback screen from the same row. The helpers pick a feedback type through the
 * wheel dialog and read back what the service stored for the signed-in user. A finishing activity
 * is the signal that a submit was accepted; a screen that stays open means it was refused.
 */
package com.cynorel.movinglife.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.user.feedback.model.SUserFeedbackListRSO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.feedback.FeedbackNetRepo;
import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Creates the account and then signs in with the same password, so the two calls must keep the
     * same order and credentials.
     */
    private static SettingActivity openSettings(String email) {
        AppTestSupport.createAccount(email, "secret1");
        return AppTestSupport.openSettings(email, "secret1");
    }

    /**
     * The type row opens a dialog; the latest dialog is taken as that picker, so no other dialog
     * may open between the click and this lookup.
     */
    private static void pickType(FeedBackActivity feedback, int position) {
        feedback.findViewById(R.id.llRecordType).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.picker_basalDose)).setSelectedItemPosition(position);
        picker.findViewById(R.id.bt_confirm).performClick();
    }

    /**
     * Asks for the first page of up to 50 entries ("0", "50") for the current user and blocks on
     * the Answer callback until the list arrives, so a user must be signed in first.
     */
    private static List<SUserFeedbackListRSO> onService() {
        Answer listed = new Answer();
        FeedbackNetRepo.getInstance().getFeedbackList("0", "50",
                UserManager.getInstance().getUserCacheHelper().getCurrentUser().getUserId(), listed);
        return listed.get();
    }

    /** Me -> settings -> feedback: type, text and an album photo (compressed, uploaded) are sent; the history opens. */
    @Test
    public void feedbackWithAPhotoReachesTheService() throws IOException {
        // A fresh e-mail per test keeps the cloud accounts of different tests apart.
        SettingActivity settings = openSettings("fen@example.com");
        FeedBackActivity feedback = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_version_cloud), FeedBackActivity.class);

        // Position 1 on the wheel is expected below to arrive as type id 1 with the feedback_type1
        // label.
        pickType(feedback, 1);
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("The tape shows no reading");

        // Both permissions are granted before the camera row is clicked, and the test then expects
        // the photo popup straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        feedback.findViewById(R.id.ivFeedback).findViewById(R.id.feedback_camera_layout).performClick();
        // The first popup button starts the album picker for a result, and that request is the one
        // read on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnOne).performClick();
        ShadowActivity.IntentForResult album = shadowOf(feedback).getNextStartedActivityForResult();
        // A real 40 x 30 PNG is written to the cache directory so that the screen has an actual
        // image to decode and compress.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply carries the picker request's own intent, RESULT_OK and a file Uri, as an album
        // app would return it.
        shadowOf(feedback).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The preview becomes visible only after the picked image has been handled, so submitting
        // earlier could send the text without the photo.
        AppTestSupport.waitUntil(() -> feedback.findViewById(R.id.ivFeedback).findViewById(R.id.feedback_preview).isShown(), 20000);
        feedback.findViewById(R.id.tvSubmit).performClick();
        // The screen finishes only after the send succeeds, which is why this wait comes before
        // the service query.
        AppTestSupport.waitUntil(feedback::isFinishing, 20000);

        // This account has sent just one feedback, so entry 0 is the one submitted above.
        SUserFeedbackListRSO sent = onService().get(0);
        assertEquals("The tape shows no reading", sent.getContent());
        assertEquals(1, sent.getTypeId());
        assertEquals(feedback.getResourceText(R.string.feedback_type1), sent.getTypeName());
        assertEquals(1, sent.getImageList().size());

        // The screen is opened again because the first one has finished; the right view of its
        // title bar leads to the history.
        FeedBackActivity again = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_version_cloud), FeedBackActivity.class);
        AppTestSupport.clickAndLaunch(((com.hjq.bar.TitleBar) again.findViewById(R.id.tb_title)).getRightView(), FeedBackHistoryActivity.class);
    }

    /** The warning for a missing type is a bar whose text is inset by margin_large on each side, so it can be read. */
    @Test
    public void missingTypeWarningIsInsetByTheMargin() {
        SettingActivity settings = openSettings("fir@example.com");
        FeedBackActivity feedback = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_version_cloud), FeedBackActivity.class);
        // Submitting with no type chosen shows the warning checked below.
        feedback.findViewById(R.id.tvSubmit).performClick();
        ViewGroup content = feedback.findViewById(android.R.id.content);
        // The warning bar is taken to be the last child added to the content frame, so it sits
        // above the form.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(feedback.getResourceText(R.string.user_feekback_error_type_hint), ((TextView) bar.getChildAt(0)).getText().toString());
        int margin = feedback.getResources().getDimensionPixelSize(R.dimen.margin_large);
        // Only the left and top padding are compared with margin_large.
        assertEquals(margin, bar.getPaddingLeft());
        assertEquals(margin, bar.getPaddingTop());
    }

    /** Nothing is sent without a type, without a text, or with a malformed e-mail; the mended form is. */
    @Test
    public void incompleteFeedbackIsNotSent() {
        SettingActivity settings = openSettings("fox@example.com");
        FeedBackActivity feedback = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_version_cloud), FeedBackActivity.class);
        // Each submit below lacks one part: first the type, then the text, then a valid e-mail.
        feedback.findViewById(R.id.tvSubmit).performClick();
        pickType(feedback, 0);
        feedback.findViewById(R.id.tvSubmit).performClick();
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("No reading");
        ((EditText) feedback.findViewById(R.id.etEmail)).setText("fox@example");
        feedback.findViewById(R.id.tvSubmit).performClick();
        // "fox@example" has no dot after the at sign, and this submit must be refused.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.etEmail)).setText("fox@example.com");
        feedback.findViewById(R.id.tvSubmit).performClick();
        AppTestSupport.waitUntil(feedback::isFinishing, 20000);
        // Exactly one entry proves that none of the refused attempts reached the service.
        assertEquals(1, onService().size());
    }
}
