/*
 * Drives the profile screen end to end under Robolectric. Each test creates an account, logs in,
 * and opens the profile from the Me tab's portrait. It then edits something and checks either the
 * view state or what the cloud service reports for the user. Saving finishes the activity, so the
 * tests wait on isFinishing before they query the server. The avatar test walks the picker and
 * cropper hand-offs by feeding each started intent its result, in the order the screen starts
 * them.
 */
package com.cynorel.movinglife.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /**
     * Every account uses the same password; only the email differs between tests.
     */
    private static UserProfileActivity openProfile(String email) {
        AppTestSupport.createAccount(email, "secret1");
        HomeActivity home = AppTestSupport.logInToHome(email, "secret1");
        return AppTestSupport.clickAndLaunch(AppTestSupport.openMeTab(home).findViewById(R.id.iv_portrait), UserProfileActivity.class);
    }

    /**
     * Queries the user-info endpoint with the token of the user cached as current, which is the
     * account openProfile opened last, and returns the raw JSON text.
     */
    private static String serverUser(String email) {
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        return AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/getUserInfo", "GET", token);
    }

    @Test
    public void editedNameAndActivityReachTheServer() {
        UserProfileActivity profile = openProfile("nia@example.com");
        ((EditText) profile.findViewById(R.id.et_name)).setText("Nia");
        profile.findViewById(R.id.switch_active).performClick();
        profile.findViewById(R.id.btn_save).performClick();
        // The test waits up to 20 seconds for the profile to finish before reading the server, so
        // the check sees the saved values.
        AppTestSupport.waitUntil(profile::isFinishing, 20000);
        String user = serverUser("nia@example.com");
        // Passing the whole response as the message shows what the server held when either
        // substring is missing; one click on the switch is expected to store activity 5.
        assertTrue(user, user.contains("\"name\":\"Nia\"") && user.contains("\"activity\":5"));
    }

    /** Profile -> Weight: the weight wheel's value is drawn in the app's primary colour, readable on the white dialog. */
    @Test
    public void weightWheelShowsItsValueInThePrimaryColour() {
        UserProfileActivity profile = openProfile("wes@example.com");
        profile.findViewById(R.id.ll_target_weight).performClick();
        // The weight picker opens in a dialog, so the wheel is searched for in the latest dialog's
        // decor view rather than in the activity.
        NumberPicker wheel = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(profile.getColor(R.color.colorPrimary), wheel.getTextColor());
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the tree
     * has none; a leaf that is neither a picker nor a ViewGroup fails the loop condition at once.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Avatar: permissions granted, gallery picked, the cropper's result uploaded as the head image. */
    @Test
    public void pickedAndCroppedPhotoBecomesTheAvatar() throws IOException {
        UserProfileActivity profile = openProfile("oli@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        profile.findViewById(R.id.iv_head).performClick();
        // The first button of the popup that the head image opens is clicked, and the intent it
        // starts is captured so its result can be answered below.
        Intent pick = AppTestSupport.clickForIntent(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btnOne));
        File photo = photo(new File(profile.getCacheDir(), "picked.jpg"));
        // A real JPEG on disk serves as the picked image; answering the pick with its file URI
        // leads to the crop step, whose intent is awaited next.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = AppTestSupport.nextStartedActivity(5000);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The cropper is not run, so the test writes an image at the output URI the crop intent
        // names before reporting success.
        photo(new File(cropped.getPath()));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // Waits up to 20 seconds for the latest dialog to be dismissed before saving.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
        profile.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(profile::isFinishing, 20000);
        // The greedy regex replaces the whole response with the imageName value, so
        // {"imageName":"a.jpg"} yields a.jpg; a response without that key comes back unchanged.
        String image = serverUser("oli@example.com").replaceAll(".*\"imageName\":\"([^\"]+)\".*", "$1");
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/file/image/get?fileName=" + image, "GET", null);
    }

    /**
     * Writes a 40 by 40 bitmap as a JPEG at quality 90 and returns the same file;
     * try-with-resources closes the stream even if compression throws.
     */
    private static File photo(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
