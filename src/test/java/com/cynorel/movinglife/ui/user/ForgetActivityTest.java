/*
 * Robolectric test of password reset through the forgot-password screen, followed by a login with
 * the new password. It reads the mailed code from the test cloud, submits it with matching new
 * passwords, waits for the screen to close and then expects the home screen after the login.
 */
package com.cynorel.movinglife.ui.user;

import android.widget.EditText;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /** The account lives in the other region: the check retries there, the code and the reset go there. */
    @Test
    public void resetPasswordWithTheCodeThenLogInWithIt() {
        // The extra false argument is what this test pairs with the other-region account its
        // comment describes.
        AppTestSupport.createAccount("fay@example.com", "oldpass1", false);
        LoginActivity login = AppTestSupport.openLogin();
        ForgetActivity forget = AppTestSupport.clickAndLaunch(login.findViewById(R.id.login_btn_forget), ForgetActivity.class);
        ((EditText) forget.findViewById(R.id.nameInput)).setText("fay@example.com");
        // The countdown view sends the code; the wait below polls the test cloud until a code
        // exists for this address.
        forget.findViewById(R.id.countdownTextView).performClick();
        AppTestSupport.waitUntil(() -> AppTestSupport.cloud().verificationCode("fay@example.com") != null, 20000);
        ((EditText) forget.findViewById(R.id.newPassword)).setText("newpass12");
        ((EditText) forget.findViewById(R.id.confirmPassword)).setText("newpass12");
        ((EditText) forget.findViewById(R.id.verificationCode)).setText(AppTestSupport.cloud().verificationCode("fay@example.com"));
        forget.findViewById(R.id.saveButton).performClick();
        // The reset screen finishing is the sign that the cloud accepted the code and the new
        // password.
        AppTestSupport.waitUntil(forget::isFinishing, 20000);

        ((EditText) login.findViewById(R.id.login_edit_username)).setText("fay@example.com");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("newpass12");
        // Logging in with the new password on the login screen that stayed underneath proves that
        // the reset took effect.
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStartedActivity(20000).getComponent().getClassName());
    }
}
