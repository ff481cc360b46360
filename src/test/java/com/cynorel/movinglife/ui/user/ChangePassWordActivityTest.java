/*
 * Changes an account's password through the settings screen. It checks that the app restarts on
 * MainActivity with no cached user, and that the cloud accepts a login check with the new
 * password, which is Base64-encoded and then signed with Md5Signer. The delete-account test shows
 * that a refused check throws IllegalStateException from cloudCall, so this call completing means
 * the new password is accepted.
 */
package com.cynorel.movinglife.ui.user;

import android.widget.EditText;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.MainActivity;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user2.UserManager;
import app.util3.Base64Encoder;
import app.util3.Md5Signer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    /**
     * Old, new and repeated new passwords are filled in, with the new one matching its repeat;
     * saving must start MainActivity.
     */
    @Test
    public void changePasswordStoresTheNewHashAndRestarts() {
        AppTestSupport.createAccount("ivy@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("ivy@example.com", "secret1");
        ChangePassWordActivity change = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_modify_the_password), ChangePassWordActivity.class);
        ((EditText) change.findViewById(R.id.et_old)).setText("secret1");
        ((EditText) change.findViewById(R.id.et_new)).setText("longer123");
        ((EditText) change.findViewById(R.id.et_re_new)).setText("longer123");
        assertEquals(MainActivity.class.getName(), AppTestSupport.clickForNext(change.findViewById(R.id.tv_save)));
        // The cached user is cleared, so the next session has to log in with the new password.
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/loginCheck?account=ivy@example.com", "POST", null,
                "password=" + Md5Signer.sign(Base64Encoder.encode("longer123".getBytes())));
    }
}
