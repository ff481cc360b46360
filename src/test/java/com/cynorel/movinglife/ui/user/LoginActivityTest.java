/*
 * Robolectric tests of the login screen covering password login, login in the other region, a
 * wrong password and guest entry. Most tests create an account in the test cloud, submit the login
 * form and read the class of the next started activity. The stored user from the user cache helper
 * then shows what the login saved. One test binds a scale first and checks that its guide video
 * can be fetched after the login.
 */
package com.cynorel.movinglife.ui.user;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO;
import com.drarebex.user.db.model.SUserInfo;

import java.io.File;
import java.nio.file.Files;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import app.solnonor.SolnoNorManager;
import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Waits up to 20000 ms for the next started activity and returns its class name; it fails if
     * no activity starts in that time.
     */
    private static String next() {
        return AppTestSupport.nextStartedActivity(20000).getComponent().getClassName();
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensHome() {
        AppTestSupport.createAccount("ann@example.com", "secret1");
        AppTestSupport.openLoginAndSubmit("ann@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), next());
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        // The birthday and the primary flag are expected to come from the account that the test
        // cloud made.
        assertEquals("1990-05-20", user.getBirthday());
        assertTrue(user.getPrimaryUser());
    }

    /** A login with a bound scale asks the cloud for the scale's guide video in the app's language. */
    @Test
    public void loginFetchesTheGuideVideoOfABoundScale() throws Exception {
        // A 64-byte file under the cloud's video folder is the guide video the service should
        // return.
        File video = new File(AppTestSupport.cloudFiles(), "video/0327.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[64]);
        String token = AppTestSupport.createAccount("dee@example.com", "secret1");
        // Binds the scale to the new account with the account's own token before the app logs in.
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/device/bindDevice?deviceId=SS00010327A1B2C3D4E5F8&maxBind=8", "POST", token);
        HomeActivity home = AppTestSupport.logInToHome("dee@example.com", "secret1");
        // Waits for the scale view to appear and for the pull-to-refresh to stop, so the device is
        // in the local database before it is queried.
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.scaleView) != null
                && !((SwipeRefreshLayout) home.findViewById(R.id.srl_refresh)).isRefreshing(), 20000);
        Answer guide = new Answer();
        // Looks up the bound device by its id and asks for its guide info through a typed Answer.
        SolnoNorManager.getInstance().getSolnoNorInfo(DeviceDbManager.getInstance().queryDeviceById("SS00010327A1B2C3D4E5F8"), guide.typed());
        assertEquals("0327.mp4", guide.<SDeviceSolnoNorInfoRSO>get().getVideoName());
    }

    /** 610: the account lives in the other region; the app switches region once and logs in there. */
    @Test
    public void accountInTheOtherRegionIsRetriedThere() {
        // The false flag puts this account in the other region, which the login has to retry
        // there.
        AppTestSupport.createAccount("bo@example.com", "secret1", false);
        AppTestSupport.openLoginAndSubmit("bo@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), next());
        // After the retry, both the manager and the stored user report that the user is not
        // foreign.
        assertFalse(UserManager.getInstance().isForeign());
        assertFalse(UserManager.getInstance().getUserCacheHelper().getCurrentUser().getForeign());
    }

    @Test
    public void wrongPasswordStaysWithAToastAndStoresNoUser() {
        AppTestSupport.createAccount("cy@example.com", "secret1");
        LoginActivity login = AppTestSupport.openLoginAndSubmit("cy@example.com", "wrong");
        // The toast comes from an asynchronous call, so the wait has to come before the text is
        // read.
        AppTestSupport.waitUntil(() -> AppTestSupport.latestToast() != null, 20000);
        // A wrong password is expected to show the net_item_404 text.
        assertEquals(login.getResourceText(R.string.net_item_404), AppTestSupport.latestToast());
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
        // The login screen stays open and no user is stored.
        assertFalse(login.isFinishing());
    }

    /** Guest: the switch off, the login button makes a local user; the onboarding goes units, then profile. */
    @Test
    public void guestEntryMakesALocalUserAndOpensOnboarding() {
        LoginActivity login = AppTestSupport.openLogin();
        // Turning the switch off is the step before the login button enters as a guest.
        login.findViewById(R.id.login_switch_rember).performClick();
        UnitActivity unit = AppTestSupport.clickAndLaunch(login.findViewById(R.id.login_btn_login), UnitActivity.class);
        SUserInfo user = UserManager.getInstance().getUserCacheHelper().getCurrentUser();
        assertTrue(user.getAloneLogin());
        assertTrue(UserManager.getInstance().isAloneLogin());
        // Done on the units screen goes on to the profile screen.
        assertEquals(UserProfileActivity.class.getName(), AppTestSupport.clickForNext(unit.findViewById(R.id.tvDone)));
    }
}
