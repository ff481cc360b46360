package com.cynorel.movinglife.ui.user;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Log out: the server drops the token, the local user goes, the login screen opens. */
    @Test
    public void logOutDropsTheSessionAndOpensLogin() {
        AppTestSupport.createAccount("gus@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("gus@example.com", "secret1");
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.clickForNext(settings.findViewById(R.id.tv_upload_the_data)));
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
        String userInfo = AppTestSupport.cloud().regionUrl(true) + "v1/user/getUserInfo";
        assertThrows(IllegalStateException.class, () -> AppTestSupport.cloudCall(userInfo, "GET", token));
    }

    /** 402: a token the server no longer knows still logs out locally. */
    @Test
    public void logOutWithAStaleTokenStillClearsTheUser() {
        AppTestSupport.createAccount("hal@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("hal@example.com", "secret1");
        String token = UserManager.getInstance().getUserCacheHelper().getCurrentUser().getToken();
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/logout", "GET", token);
        assertEquals(LoginActivity.class.getName(), AppTestSupport.clickForNext(settings.findViewById(R.id.tv_upload_the_data)));
        assertNull(UserManager.getInstance().getUserCacheHelper().getCurrentUser());
    }
}
