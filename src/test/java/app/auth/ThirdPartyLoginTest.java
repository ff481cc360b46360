/*
 * Drives the login screen under Robolectric through the Google, Facebook and WeChat sign-ins, with
 * the test acting as each provider. It answers the started activity or sends the provider's
 * message itself, then checks that home opens with the signed-in profile. Each account is created
 * first under a key whose part after the colon equals the code or token handed back later. A
 * database reset before and after every test keeps each one starting from an empty install.
 * install, answerAndLand and landed are shared steps, and one more test covers a refused or
 * unavailable sign-in.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.user.LoginActivity;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import app.migration.UserDatabase;
import app.user2.UserManager;

/** Log in with Google, Facebook or WeChat; the sign-in hosts are played by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThirdPartyLoginTest.PlayServicesPresent.class)
public class ThirdPartyLoginTest {

    /** Play services count as present (the host app isn't installed under Robolectric). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // 0 is the Play services SUCCESS result code, so the Google button goes on to start
            // the sign-in screen.
            return 0;
        }
    }

    /**
     * Runs both before and after each test, so no state from one test is left for the next or for
     * other classes.
     */
    @Before
    @After
    public void freshInstall() {
        // Clears the static session UserDatabase holds, so the next test does not reuse this
        // one's.
        UserDatabase.daoSession = null;
    }

    /**
     * Registers a package with Robolectric's package manager so the provider's SDK finds its app
     * installed.
     */
    private static void install(String pkg, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A null signature gives a null array rather than a one-element array holding null.
        info.signatures = signature == null ? null : new Signature[]{signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Answers the sign-in screen the app opened for a result, and waits for the screen the login leads to. */
    private static void answerAndLand(LoginActivity login, ShadowActivity.IntentForResult asked, Intent result) {
        // Pops the entry the sign-in start left on the application's started-activity queue, so
        // the next entry landed() reads is the one the login result opens.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // receiveResult delivers the result to the login screen's onActivityResult under the
        // request code of the intent it started.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, result);
        landed();
    }

    /** Home opens for the account the cloud replacement holds under that sign-in (its profile is Ann's). */
    private static void landed() {
        // Waits up to 20000 ms for the next started activity and requires it to be home.
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStartedActivity(20000).getComponent().getClassName());
        // The cached current user must be the profile the cloud holds for the account created at
        // the start.
        assertEquals("Ann", UserManager.getInstance().getUserCacheHelper().getCurrentUser().getName());
    }

    @Test
    public void googleSignIn() throws Exception {
        AppTestSupport.createAccount("google:g-code", "pw");
        LoginActivity login = AppTestSupport.openLogin();
        login.findViewById(R.id.login_btn_google).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // The Google sign-in is started under request code 1.
        assertEquals(1, asked.requestCode);
        // The serverAuthCode "g-code" is the part after the colon in the account key created
        // above.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"expirationTime\":\"4102444800\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g1\",\"serverAuthCode\":\"g-code\"}");
        answerAndLand(login, asked, new Intent().putExtra("googleSignInAccount", account));
    }

    @Test
    public void facebookLogin() {
        AppTestSupport.createAccount("facebook:fb-token", "pw");
        // Installs the Facebook app package without a signature before the screen opens.
        install("com.facebook.katana", null);
        LoginActivity login = AppTestSupport.openLogin();
        login.findViewById(R.id.login_btn_facebook).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(64206, asked.requestCode);
        // Reads the request the SDK packed into the intent, so the token carries its application
        // id and permissions and the result matches the pending request.
        LoginClient.Request request = asked.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string "fb-token" matches the account key "facebook:fb-token".
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb1", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        answerAndLand(login, asked, new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.createTokenResult(request, token)));
    }

    @Test
    public void wechatLogin() throws Exception {
        // Reads the SDK's private WX_APP_SIGNATURE through reflection, so the installed
        // com.tencent.mm package carries the signature the SDK holds.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        install("com.tencent.mm", new Signature((String) cert.get(null)));
        AppTestSupport.createAccount("wechat:wx-code", "pw", false);
        LoginActivity login = AppTestSupport.openLogin();
        login.findViewById(R.id.login_btn_wechat).performClick();
        // The WeChat click must start an activity in WeChat's package within 5000 ms.
        assertEquals("com.tencent.mm", AppTestSupport.nextStartedActivity(5000).getComponent().getPackageName());
        // WeChat answers by opening the app's WXEntryActivity with the authorisation code.
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code matches the account key "wechat:wx-code".
        resp.code = "wx-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        // Targets the app's WXEntryActivity, which receives the authorisation reply.
        args.targetClassName = login.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message appears to come from WeChat
        // and not from the app.
        MMessageActV2.send(new ContextWrapper(login) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Launches the WXEntryActivity that the send started, letting it handle the code and carry
        // on to login.
        AppTestSupport.launch(AppTestSupport.nextStartedActivity(5000));
        landed();
    }

    @Test
    public void refusedOrMissingSignInKeepsTheLoginScreen() {
        LoginActivity login = AppTestSupport.openLogin();
        // No WeChat package is installed in this test, so the click only shows the unavailable
        // toast.
        login.findViewById(R.id.login_btn_wechat).performClick();
        assertEquals(login.getResourceText(R.string.login_wechat_unavailable), AppTestSupport.latestToast());
        // The user backs out of Google's account picker: no account comes back.
        login.findViewById(R.id.login_btn_google).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // Pops the sign-in start from the queue, so the assertNull below sees only activities
        // started after the cancel.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // RESULT_CANCELED with an empty intent carries no account.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        // Waits up to 5000 ms for the login-fail toast before checking that nothing else happened.
        AppTestSupport.waitUntil(() -> login.getResourceText(R.string.login_login_fail).equals(AppTestSupport.latestToast()), 5000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No user is cached after a failed sign-in.
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
    }
}
