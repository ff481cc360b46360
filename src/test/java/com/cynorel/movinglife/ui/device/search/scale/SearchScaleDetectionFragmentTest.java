/*
 * Opens the scale search with no scale advertising, follows the no-result help into the Bluetooth
 * self-check, confirms its report dialog and uploads the report. The upload must start
 * FeedBackActivity with a LOG_ID extra of 32 characters.
 */
package com.cynorel.movinglife.ui.device.search.scale;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.BindDeviceActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.user.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchScaleDetectionFragmentTest {

    /** Nothing found -> "possible solutions" -> the Bluetooth self-check -> its report is sent and feedback opens with the log id. */
    @Test
    public void selfCheckReportIsSentAndOpensFeedback() {
        BindDeviceActivity bind = DeviceRoute.openSearch(DeviceRoute.home("cal@example.com"), 0);
        // No device advertises, so the search ends in its help state with the bind control, which
        // is polled for up to 20 s.
        AppTestSupport.waitUntil(() -> bind.findViewById(R.id.bind) != null, 20000);
        bind.findViewById(R.id.bind).performClick();
        // The self-check runs before its report dialog shows, so the dialog is awaited for up to
        // 30 s.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_dialog_message_positive).performClick();
        View upload = bind.findViewById(R.id.tvUpload);
        // The upload control becomes visible only after the dialog is confirmed.
        AppTestSupport.waitUntil(upload::isShown, 5000);
        upload.performClick();
        // nextStartedActivity waits up to 20 s for the next start, which covers the report upload.
        Intent feedback = AppTestSupport.nextStartedActivity(20000);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // Only the log id's length is checked, not its content.
        assertEquals(32, feedback.getStringExtra("LOG_ID").length());
    }
}
