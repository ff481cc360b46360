/*
 * Deletes an account from the settings screen and confirms in the dialog. It checks that login
 * opens, that no user stays cached and that the cloud refuses the old credentials. The refusal
 * shows as cloudCall throwing IllegalStateException for a login check whose password is signed the
 * same way the change-password test signs it.
 */
package com.cynorel.movinglife.ui.user;

import android.os.Looper;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.user2.UserManager;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void deleteAccountRemovesItFromTheServerAndOpensLogin() {
        AppTestSupport.createAccount("jon@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("jon@example.com", "secret1");
        DeleteAccountActivity delete = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_delete_account), DeleteAccountActivity.class);
        delete.findViewById(R.id.tv_submit).performClick();
        // Runs the main looper so the confirmation dialog raised by submit is showing before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                AppTestSupport.clickForNext(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive)));
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
        String login = AppTestSupport.cloud().regionUrl(true) + "v1/user/loginCheck?account=jon@example.com";
        String password = "password=" + Md5Signer.sign(Base64Encoder.encode("secret1".getBytes()));
        // The same kind of check passes in the change-password test. Here it must throw, which
        // shows the account no longer exists on the cloud.
        assertThrows(IllegalStateException.class, () -> AppTestSupport.cloudCall(login, "POST", null, password));
    }
}
