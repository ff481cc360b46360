/*
 * Runs one account through registration, a region mismatch, logout and login again against the
 * test cloud, with each step waiting on its Answer before the next. The token from registration is
 * kept so that after logout it can be sent again and refused.
 */
package app.user.account;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.drarebex.user.db.model.SUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user2.UserManager;
import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserAccountManagerTest {

    /** Register by e-mail code, 610 from the other region, logout, 402 on the dropped token, login again. */
    @Test
    public void registerRegionsTokensAndLoginAgain() {
        CloudServer cloud = AppTestSupport.cloud();
        Answer.startApp();
        UserAccountManager accounts = UserManager.getInstance().getUserCacheHelper();
        Answer sent = new Answer();
        accounts.sendPhoneCode("bob@example.com", sent);
        sent.get();
        Answer registered = new Answer();
        // The code is read back from the test cloud, which recorded what it sent to this address.
        accounts.registerByPhone("bob@example.com", "pass12", cloud.verificationCode("bob@example.com"), registered);
        registered.get();
        SUserInfo user = accounts.getCurrentUser();
        assertEquals("bob@example.com", user.getEmail());
        String token = user.getToken();

        // changeUrl points the app at the other region, where the login fails with 610; resetUrl
        // restores the original URL before any further call is sent.
        UserHelper.INSTANCE.changeUrl();
        Answer otherRegion = new Answer();
        accounts.loginWithPassword("bob@example.com", "pass12", otherRegion);
        assertEquals(610, otherRegion.failCode());
        UserHelper.INSTANCE.resetUrl();

        Answer loggedOut = new Answer();
        accounts.logout(loggedOut);
        loggedOut.get();
        assertNull(accounts.getCurrentUser());
        Answer stale = new Answer();
        // The token kept from registration is no longer valid after logout, so activation fails
        // with 402.
        accounts.activateUser(token, stale, true);
        assertEquals(402, stale.failCode());

        Answer login = new Answer();
        accounts.loginWithPassword("bob@example.com", "pass12", login);
        login.get();
        // Logging in again must yield the same user ID that registration created.
        assertEquals(user.getUserId(), accounts.getCurrentUser().getUserId());
    }
}
