/*
 * Robolectric test of the goal screen for weight and for BMI, checking the target the setting
 * manager stores. It saves the default weight goal, follows the dialog that offers a plan into
 * plan editing, and then sets a BMI goal on the ruler. Both goals are stored on one target, so
 * each save also recomputes the other value from the user's height.
 */
package com.cynorel.movinglife.ui.user;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.user.plan.PlanEditActivity;
import com.cynorel.movinglife.view.Ruler.BooheeRuler;
import com.drarebex.user.settting.cfg.SUserTargetCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {

    /** Me -> weight goal -> save (the ruler starts at 65 kg for a man) -> "make a plan" -> plan edit; then the BMI goal. */
    @Test
    public void weightGoalIsSavedAndLeadsToThePlanEdit() {
        AppTestSupport.createAccount("gil@example.com", "secret1");
        HomeActivity home = AppTestSupport.logInToHome("gil@example.com", "secret1");
        // The user tab has to be shown first so that the goal rows can be found in the home
        // layout.
        home.findViewById(R.id.user).performClick();
        GoalActivity goal = AppTestSupport.clickAndLaunch(home.findViewById(R.id.ll_weight), GoalActivity.class);
        goal.findViewById(R.id.tv_save).performClick();
        // The dialog may open after a delay, so the wait checks that it shows and that it carries
        // the positive button.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive) != null, 20000);
        AppTestSupport.clickAndLaunch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive), PlanEditActivity.class);
        SUserTargetCfg target = UserManager.getInstance().getSettingManager()
                .getTargetCfg(UserManager.getInstance().getSettingManager().getCurrentUser());
        // 65 kg at the user's 170 cm gives 65 / (1.7 x 1.7) = 22.49, stored as 22.5.
        assertEquals(65f, Float.parseFloat(target.getWeight()), 0.01);
        assertEquals(22.5f, Float.parseFloat(target.getBmi()), 0.01);

        // a BMI goal stores the weight it gives at the user's 170 cm: 22 x 1.7 x 1.7 = 63.6 kg
        GoalActivity bmi = AppTestSupport.clickAndLaunch(home.findViewById(R.id.ll_bmi), GoalActivity.class);
        // The main looper is run briefly so that the ruler is laid out before its scale is set.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((BooheeRuler) bmi.findViewById(R.id.bhRuler)).setCurrentScale(220);
        bmi.findViewById(R.id.tv_save).performClick();
        // The target is read again because the earlier object holds the first save.
        target = UserManager.getInstance().getSettingManager().getTargetCfg(UserManager.getInstance().getSettingManager().getCurrentUser());
        assertEquals(22f, Float.parseFloat(target.getBmi()), 0.01);
        assertEquals(63.6f, Float.parseFloat(target.getWeight()), 0.01);
    }
}
