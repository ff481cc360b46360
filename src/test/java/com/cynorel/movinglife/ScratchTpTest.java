package com.cynorel.movinglife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchTpTest {
    @Test
    public void t() {
        AppTestSupport.cloud();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.nextStartedActivity(20000);
        System.out.println("TEXT1=" + RuntimeEnvironment.getApplication().getString(R.string.plan_edit_fat_tip_content));
        System.out.println("TEXT2=" + app.user2.UserManager.getInstance().getResourceManager().getText(R.string.plan_edit_fat_tip_content));
    }
}
