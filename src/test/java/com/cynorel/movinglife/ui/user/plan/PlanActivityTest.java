/*
 * Tests the weight plan screens: building a fat-loss plan through the weight, fat and end-date
 * editors, and presetting the editors' wheels from the latest weighing and the unit setting. It
 * also checks the header text PlanActivity shows for a plan under way. Wheel values are set
 * directly on PlanWheelPicker instead of being scrolled, and the main looper is idled after each
 * editor opens so its posted setup runs first. Saved plans are read back both locally from
 * PlanRepository and from the service list of PlanRepository2.
 */
package com.cynorel.movinglife.ui.user.plan;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.user.plan.view.PlanWheelPicker;
import com.drarebex.user.db.model.SUserPlan;
import com.drarebex.user.settting.cfg.SUserUnitCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user2.UserManager;
import app.weight.Weighing;
import plan.PlanRepository;
import plan.PlanRepository2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanActivityTest {

    /** Me -> plan (none yet) -> target weight -> target fat -> end date -> saved -> the plan -> its history. */
    @Test
    public void fatLossPlanIsMadeStoredAndListed() {
        AppTestSupport.createAccount("pat@example.com", "secret1");
        HomeActivity home = AppTestSupport.logInToHome("pat@example.com", "secret1");
        home.findViewById(R.id.user).performClick();
        PlanEditActivity edit = AppTestSupport.clickAndLaunch(home.findViewById(R.id.ll_plan), PlanEditActivity.class);
        // Runs the editor's queued main-thread work for 100 ms, so the wheel is set after that
        // work and not before it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_1)).setSelected(50);
        PlanEditFatActivity fat = AppTestSupport.clickAndLaunch(edit.findViewById(R.id.tv_edit_plan_weight_skip), PlanEditFatActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((PlanWheelPicker) fat.findViewById(R.id.pickerFatInt)).setSelected(8);
        // a start fat of 25.3 picked, then its picker opened again and confirmed as it opens: still 25.3
        for (int pass = 0; pass < 2; pass++) {
            fat.findViewById(R.id.layoutStartFat).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only the first pass sets the start-fat wheels to 25 and 3; the second pass confirms
            // whatever the reopened dialog shows, so its preset must again be 25.3.
            if (pass == 0) {
                ((PlanWheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker_fat_integer)).setSelected(25);
                ((PlanWheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker_fat_decimal)).setSelected(3);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        }
        assertEquals("25.3%", ((TextView) fat.findViewById(R.id.tvStartFatValue)).getText().toString());
        PlanEditTimeActivity time = AppTestSupport.clickAndLaunch(fat.findViewById(R.id.tvSaveButton), PlanEditTimeActivity.class);
        time.findViewById(R.id.btn_apply).performClick();
        // Apply brings up a confirmation dialog; the wait ends once a dialog with a positive
        // button exists, or after 5 seconds.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive) != null, 5000);
        // Confirming opens the loading screen, which then starts PlanActivity; that next started
        // activity is launched and kept as the shown plan.
        AppTestSupport.clickAndLaunch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive), PlanLoadingActivity.class);
        PlanActivity shown = (PlanActivity) AppTestSupport.launch(AppTestSupport.nextStartedActivity(20000)).get();

        SUserPlan plan = PlanRepository.getInstance().getLastPlan();
        // No start weight is set on any screen in this test, so 55 is the value the plan takes for
        // this account; the targets are the 50 and 8 picked above.
        assertEquals(55f, plan.getWeightStart(), 0.01);
        assertEquals(50f, plan.getWeightTarget(), 0.01);
        assertEquals(8f, plan.getFatTarget(), 0.01);
        // 5 × 86,400,000 ms is five days, so the end date the time editor offers unchanged must
        // lie more than five days ahead.
        assertTrue(plan.getEndTime() > System.currentTimeMillis() + 5 * 86_400_000L);
        Answer listed = new Answer();
        // The service's plan list for this user is fetched through an Answer, and its first entry
        // must be the plan just stored locally.
        PlanRepository2.getInstance().getPlanList("0", "50", plan.getUserId(), listed);
        List<SUserPlan> onService = listed.get();
        assertEquals(plan.getUuid(), onService.get(0).getUuid());
        assertEquals(50f, onService.get(0).getWeightTarget(), 0.01);
        // Saving the plan also updates the current user's target settings, which hold the weight
        // as the text 50.0.
        assertEquals("50.0", UserManager.getInstance().getNetworkApi()
                .getTargetCfg(UserManager.getInstance().getNetworkApi().getCurrentUser()).getWeight());

        assertEquals(shown.getResourceText(R.string.weight_loss), ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // the history lists finished plans only: the one under way isn't there yet
        PlanHistoryActivity history = AppTestSupport.clickAndLaunch(shown.findViewById(R.id.tv_record), PlanHistoryActivity.class);
        // A history with no adapter has no rows at all.
        assertNull(((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter());
        // The edit button on the plan screen must open the plan editor again.
        AppTestSupport.clickAndLaunch(shown.findViewById(R.id.tv_edit), PlanEditActivity.class);
    }

    /** In stones and pounds a target of 170 lb (the latest weighing, 77.1 kg) shows on the wheels as 12 st 2.0 lb. */
    @Test
    public void targetInStonesAndPoundsShowsOnTheWheels() {
        Weighing w = new Weighing("sam@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(77.1f, 22.5f, 510);
        // Weight unit 2 is the stones-and-pounds setting named above; the save is awaited before
        // the editor opens, so the editor reads the new unit.
        SUserUnitCfg cfg = UserManager.getInstance().getNetworkApi().getUnitCfg(w.user);
        cfg.setWeightUnit(2);
        Answer saved = new Answer();
        UserManager.getInstance().getNetworkApi().saveUnitCfg(w.user, cfg, saved);
        saved.get();
        PlanEditActivity edit = openPlanEdit(w);
        // 77.1 kg is about 169.98 lb, shown as 170.0 lb; 170 = 12 × 14 + 2, so the wheels read 12
        // st, 2 lb and a decimal of 0.
        assertEquals(12, ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_1)).getSelected());
        assertEquals(2, ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_2)).getSelected());
        assertEquals(0, ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_3)).getSelected());
    }

    /** The latest weighing's 21.3 % fat, the plan's first target fat, shows on the fat wheels as 21.3. */
    @Test
    public void targetFatShowsOnTheWheels() {
        Weighing w = new Weighing("kim@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(77.1f, 21.3f, 510);
        PlanEditActivity edit = openPlanEdit(w);
        ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_1)).setSelected(70);
        PlanEditFatActivity fat = AppTestSupport.clickAndLaunch(edit.findViewById(R.id.tv_edit_plan_weight_skip), PlanEditFatActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // 21.3 splits into 21 on the integer wheel and 3 on the decimal wheel.
        assertEquals(21, ((PlanWheelPicker) fat.findViewById(R.id.pickerFatInt)).getSelected());
        assertEquals(3, ((PlanWheelPicker) fat.findViewById(R.id.pickerFatDecimal)).getSelected());
    }

    /** A user weighing 120 kg finds the target wheels on 120.0, the latest weighing. */
    @Test
    public void targetAbove100KgShowsOnTheWheels() {
        Weighing w = new Weighing("max@example.com", "SS00010304A1B2C3D4E5F6");
        w.measure(120f, 30f, 510);
        PlanEditActivity edit = openPlanEdit(w);
        // The first wheel holds whole kilograms and goes past 100, so 120.0 reads as 120 and 0.
        assertEquals(120, ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_1)).getSelected());
        assertEquals(0, ((PlanWheelPicker) edit.findViewById(R.id.wheel_edit_weight_2)).getSelected());
    }

    /** Opens the plan editor from the home screen's user page, as a user taps it. */
    private static PlanEditActivity openPlanEdit(Weighing w) {
        // The editor is reached from the user page, so that tab is selected before ll_plan is
        // clicked.
        w.home.findViewById(R.id.user).performClick();
        PlanEditActivity edit = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.ll_plan), PlanEditActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return edit;
    }

    /**
     * Saves the plan with its start some days back and its end some days ahead, opens PlanActivity
     * and returns its header text; the extra hour places the end just past the whole-day mark.
     */
    private static String header(SUserPlan plan, long startDaysAgo, long endDaysAhead) {
        plan.setStartTime(System.currentTimeMillis() - startDaysAgo * 86_400_000L);
        plan.setEndTime(System.currentTimeMillis() + endDaysAhead * 86_400_000L + 3_600_000L);
        Answer saved = new Answer();
        PlanRepository.getInstance().savePlan(plan, saved);
        // Blocks until the save answers, so the screen opened next reads the saved plan.
        saved.get();
        PlanActivity shown = (PlanActivity) AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), PlanActivity.class)).get();
        return ((TextView) shown.findViewById(R.id.tv_plan_under_way)).getText().toString();
    }

    /** The plan under way is counted in weeks up to 30 days and in 30-day periods beyond; past its end it has not succeeded. */
    @Test
    public void headerCountsWeeksOrPeriodsAndMarksAnOverduePlan() {
        AppTestSupport.createAccount("ole@example.com", "secret1");
        AppTestSupport.logInToHome("ole@example.com", "secret1");
        // This one plan object is saved again by each header call, with new times each time.
        SUserPlan plan = new SUserPlan();
        plan.setWeightStart(80f);
        plan.setWeightTarget(70f);
        // Started 10 days ago and ending 10 days and an hour ahead, the plan spans just over 20
        // days, under 30, so weeks are counted: day 10 falls in week 2 of 3.
        assertEquals("Week 2 of 3, 10 days left", header(plan, 10, 10));
        // 35 days back plus 25 ahead spans 60 days and an hour, more than 30, so 30-day periods
        // are counted: day 35 is in period 2 of 3.
        assertEquals("Month 2 of 3, 25 days left", header(plan, 35, 25));
        // With -1 the end is 23 hours in the past, so the plan is overdue.
        assertEquals("Plan not completed", header(plan, 40, -1));
    }
}
