/*
 * Checks that a fresh start goes from MainActivity to LoginActivity and that the login screen then
 * starts. The cloud replacement is running, and the singletons' databases, cached user and last
 * dialog are dropped first.
 */
package com.cynorel.movinglife;

import android.content.Intent;

import com.cynorel.movinglife.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallStartsAtMainAndOpensLogin() {
        AppTestSupport.cloud();
        AppTestSupport.resetAppState();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = AppTestSupport.nextStartedActivity(20000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        AppTestSupport.launch(next);
    }
}
