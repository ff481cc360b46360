/*
 * Robolectric tests of the settings screen: logging out with a live token and with a stale one,
 * and exporting weighings as CSV. The logout tests read the token of the current user, click the
 * logout row and expect the login screen with no stored user. The export test records two
 * weighings through Weighing, starts the export and follows the chooser to the shared file. Each
 * data row is then matched against the header, column by column.
 */
package com.cynorel.movinglife.ui.user;

import android.content.Intent;
import android.net.Uri;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.weight.db.model.SWeight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.user2.UserManager;
import app.util2.UnitFormatter;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Log out: the server drops the token, the local user goes, the login screen opens. */
    @Test
    public void logOutDropsTheSessionAndOpensLogin() {
        AppTestSupport.createAccount("gus@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("gus@example.com", "secret1");
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        // The logout row here is tv_upload_the_data, and clicking it must start the login screen.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.clickForNext(settings.findViewById(R.id.tv_upload_the_data)));
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
        String userInfo = AppTestSupport.cloud().regionUrl(true) + "v1/user/getUserInfo";
        // The test relies on cloudCall throwing IllegalStateException once the server rejects the
        // old token.
        assertThrows(IllegalStateException.class, () -> AppTestSupport.cloudCall(userInfo, "GET", token));
    }

    /** 402: a token the server no longer knows still logs out locally. */
    @Test
    public void logOutWithAStaleTokenStillClearsTheUser() {
        AppTestSupport.createAccount("hal@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("hal@example.com", "secret1");
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        // The token is cancelled on the server first, so the app's own logout then meets a token
        // the server no longer knows.
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/logout", "GET", token);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.clickForNext(settings.findViewById(R.id.tv_upload_the_data)));
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
    }

    /** After two weighings, Settings -> export writes them as CSV rows, each value under the label naming it, and shares the file. */
    @Test
    public void weightsAreExportedAsCsvAndShared() throws IOException {
        Weighing w = new Weighing("eve@example.com", "SS00010304A1B2C3D4E5F6");
        // Each measure call records a weighing and returns the stored record, whose getters give
        // the expected cell values.
        SWeight earlier = w.measure(71.4f, 22.5f, 510);
        SWeight later = w.measure(70.2f, 24.1f, 540);
        w.home.findViewById(R.id.user).performClick();
        SettingActivity settings = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.ll_settings), SettingActivity.class);
        settings.findViewById(R.id.ll_trajectory_data_preview).performClick();
        // The export starts a chooser, and the real send intent is carried in its EXTRA_INTENT.
        Intent chooser = AppTestSupport.nextStartedActivity(20000);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the last segment of the shared Uri is used, joined to the csv folder under the
        // files directory.
        File csv = new File(settings.getFilesDir(), "csv/" + stream.getLastPathSegment());
        List<String> rows = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // Three rows means one header and one row for each weighing.
        assertEquals(3, rows.size());
        // The header drops an optional BOM and the outer quotes, then splits on "," between
        // quotes, so labels can be looked up by position.
        List<String> header = Arrays.asList(rows.get(0).replaceAll("^\uFEFF?\"|\"$", "").split("\",\""));
        // The rows are expected newest first, so the later weighing is row 1.
        SWeight[] newestFirst = {later, earlier};
        for (int i = 0; i < 2; i++) {
            SWeight weighed = newestFirst[i];
            String[] cells = rows.get(i + 1).replaceAll("^\"|\"$", "").split("\",\"");
            // Each row must have 15 cells; any fewer would shift the label lookups.
            assertEquals(15, cells.length);
            // The weight cell only has to start with the number, which leaves room for a unit
            // after it.
            assertTrue(cells[header.indexOf("Weight")].startsWith(String.valueOf(weighed.getWeight())));
            assertEquals(weighed.getFat() + "%", cells[header.indexOf("Body fat (%)")]);
            assertEquals(String.valueOf(weighed.getBmi()), cells[header.indexOf("BMI")]);
            assertEquals(UnitFormatter.formatWeightDefault(weighed.getSubFatWeight()), cells[header.indexOf("Subcutaneous fat")]);
            // The expected body-type text is the string resource named "bm_body_" plus the
            // record's body type.
            int bodyType = settings.getResources().getIdentifier("bm_body_" + weighed.getBodyType(), "string", settings.getPackageName());
            assertEquals(settings.getString(bodyType), cells[header.indexOf("Body type")]);
        }
    }
}
