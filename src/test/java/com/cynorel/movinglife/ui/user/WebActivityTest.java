/*
 * Checks the web pages the app opens: the two links in the first-start privacy popup, the version
 * line on the about screen, and the URL and title of the contact page. Each page check launches
 * WebActivity by clicking the view that starts it and reads the URL last loaded into its WebView.
 */
package com.cynorel.movinglife.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.MainActivity;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Reads the WebView shadow's last loaded URL, which is the address the activity asked to load.
     */
    private static String loaded(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    /** The first start's privacy popup links to the privacy policy and the EULA; Settings -> about shows the version. */
    @Test
    public void policiesAndAboutPage() {
        AppTestSupport.createAccount("abe@example.com", "secret1");
        AppTestSupport.cloud();
        // The account exists and the cloud is set up before the reset, so MainActivity starts as
        // on a first start.
        AppTestSupport.resetAppState();
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity hands off to another activity within 20 seconds; launching that one brings
        // up the popup read below.
        AppTestSupport.launch(AppTestSupport.nextStartedActivity(20000));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("https://web.vendor.example/app/private_policy_en.html",
                loaded(AppTestSupport.clickAndLaunch(popup.findViewById(R.id.tv_Private), WebActivity.class)));
        assertEquals("https://legal.example/eula.html",
                loaded(AppTestSupport.clickAndLaunch(popup.findViewById(R.id.tv_UserProtocol), WebActivity.class)));

        SettingActivity settings = AppTestSupport.openSettings("abe@example.com", "secret1");
        VersionCloudActivity about = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_about_us), VersionCloudActivity.class);
        // The about screen must show exactly the version name that UserHelper reports for that
        // activity.
        assertEquals(UserHelper.INSTANCE.getVersionName(about), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** Settings -> contact opens the support page (no supplier e-mail known, so no e-mail parameter). */
    @Test
    public void contactOpensTheSupportPage() {
        AppTestSupport.createAccount("cal@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("cal@example.com", "secret1");
        WebActivity web = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_contact), WebActivity.class);
        assertEquals("https://web.vendor.example/app/feedback.html?lang=en", loaded(web));
        // The title bar's title must equal the contact_feedback string as the activity resolves
        // it.
        assertEquals(web.getResourceText(R.string.contact_feedback),
                ((com.hjq.bar.TitleBar) web.findViewById(R.id.tb_title)).getTitle().toString());
    }
}
