/*
 * Robolectric tests of registration, checking when the verification code is sent. The helper
 * enters an address and asks for a code. One test finishes the form with the mailed code and the
 * agreement ticked and expects the units screen with the new user stored. The other expects a
 * toast and no code for an address that already has an account.
 */
package com.cynorel.movinglife.ui.user;

import android.widget.CheckBox;
import android.widget.EditText;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    /**
     * Starts from the login screen, opens registration, types the address and taps send, returning
     * the registration screen for further input.
     */
    private static RegisteredActivity openRegister(String email) {
        LoginActivity login = AppTestSupport.openLogin();
        RegisteredActivity register = AppTestSupport.clickAndLaunch(login.findViewById(R.id.login_btn_register), RegisteredActivity.class);
        ((EditText) register.findViewById(R.id.edRegisterUser)).setText(email);
        // The send click starts the checks in both regions; the code appears only after they
        // finish, hence the wait in each test.
        register.findViewById(R.id.vSend).performClick();
        return register;
    }

    /** The code goes out after the account is found in neither region; registering opens the onboarding. */
    @Test
    public void registerWithTheMailedCodeOpensOnboarding() {
        RegisteredActivity register = openRegister("dee@example.com");
        AppTestSupport.waitUntil(() -> AppTestSupport.cloud().verificationCode("dee@example.com") != null, 20000);
        ((EditText) register.findViewById(R.id.edPassword)).setText("password8");
        ((EditText) register.findViewById(R.id.edPassword2)).setText("password8");
        ((EditText) register.findViewById(R.id.edValidCode)).setText(AppTestSupport.cloud().verificationCode("dee@example.com"));
        ((CheckBox) register.findViewById(R.id.checkedAgreement)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(UnitActivity.class.getName(), AppTestSupport.nextStartedActivity(20000).getComponent().getClassName());
        // The stored user's login name proves that the account was saved after registering.
        assertEquals("dee@example.com", UserManager.getInstance().getUserCacheHelper().getCurrentUser().getLoginName());
    }

    @Test
    public void anAccountTakenAlreadyGetsNoCode() {
        AppTestSupport.createAccount("eve@example.com", "secret1");
        RegisteredActivity register = openRegister("eve@example.com");
        // The toast comes from the asynchronous check, so the test waits for it before comparing.
        AppTestSupport.waitUntil(() -> AppTestSupport.latestToast() != null, 20000);
        assertEquals(register.getResourceText(R.string.occupiedOverseas), AppTestSupport.latestToast());
        // Checking the test cloud proves that the code was held back, not just that a toast
        // showed.
        assertNull(AppTestSupport.cloud().verificationCode("eve@example.com"));
    }
}
