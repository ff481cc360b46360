/*
 * Tests the baby weighing screen, where a parent's baseline weight and a later weight while
 * holding the baby give the baby's weight as the difference. Each test adds a baby member through
 * the user API, opens the screen from the Me tab, and feeds stable scale readings through
 * Weighing. The member picker then decides whose record gets the difference. The result is checked
 * in the local repository and, for the baby, also on the cloud service.
 */
package com.cynorel.movinglife.ui.weight;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.drarebex.device.model.SDeviceWeight.SDeviceWeightType;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.net.model.SWeightHistoryRSO;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.user2.UserManager;
import app.weight.db.WeightRepository;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeightBabyMeasureActivityTest {

    /**
     * Set by openBabyWeighing, which both tests call first, so closeMeasure has a controller to
     * close.
     */
    private ActivityController<WeightBabyMeasureActivity> opened;

    /** The EventBus outlives a test: the weighing screen is closed, so it stops taking the next test's readings. */
    @After
    public void closeMeasure() {
        // Takes the activity through pause, stop and destroy, in that order.
        opened.pause().stop().destroy();
    }

    /** A scale weighing with a baby member added, and the Me tab's baby weighing screen opened. */
    private Weighing openBabyWeighing(String email) {
        Weighing w = new Weighing(email, "SS00010304A1B2C3D4E5F6");
        SUserInfo baby = new SUserInfo();
        baby.setName("Baby");
        baby.setSex(2);
        baby.setBirthday("2025-06-01");
        baby.setHeight("60");
        baby.setWeight("6");
        baby.setActivity(1);
        Answer added = new Answer();
        // The add is awaited, so the baby is in the user list before the Me tab is opened.
        UserManager.getInstance().getNetworkApi().addUser(baby, added);
        added.get();
        ((BottomNavigationView) w.home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        // The intent the baby entry starts is launched by hand, and its controller is kept for the
        // tests and the teardown.
        opened = AppTestSupport.launch(AppTestSupport.clickForIntent(w.home.findViewById(R.id.dtv_baby)));
        return w;
    }

    /** Weigh alone, then holding the baby; the difference is saved for the chosen member and uploaded. */
    @Test
    public void babyWeightIsTheDifferenceSavedForTheMember() {
        Weighing w = openBabyWeighing("bea@example.com");
        WeightBabyMeasureActivity measure = opened.get();
        // 70 kg is the baseline; the dialog count is taken after it, so only later dialogs are
        // compared.
        w.weigh(SDeviceWeightType.RealTimeStableWeight, null, 70f, 0, 0);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // under 1 kg more than the baseline is no baby weighing: nothing is offered, the new weight shows
        w.weigh(SDeviceWeightType.RealTimeStableWeight, null, 70.6f, 0, 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(((TextView) measure.findViewById(R.id.tv_weight)).getText().toString().startsWith("70.6"));
        // 74.6 is 4.6 kg over the baseline, so a dialog is shown; confirming it opens the member
        // picker.
        w.weigh(SDeviceWeightType.RealTimeStableWeight, null, 74.6f, 0, 0);
        Weighing.confirmDialog();
        WeightBabySelectMemberActivity members = AppTestSupport.<WeightBabySelectMemberActivity>launch(AppTestSupport.nextStartedActivity(10000)).get();
        RecyclerView list = members.findViewById(R.id.rv);
        // Position 1 is the baby's row; the second test returns to the user at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item).performClick();
        View done = members.findViewById(R.id.tvComplete);
        // Done stands whole on the screen, under the members' grid
        Rect shown = new Rect();
        // The button's whole height must be visible and its top must be at or below the grid's
        // bottom, so it is neither cut off nor overlapping the grid.
        assertTrue(done.getGlobalVisibleRect(shown) && shown.height() == done.getHeight() && done.getTop() >= list.getBottom());
        done.performClick();
        // The baby is the second logged-in user, index 1, matching the row picked.
        String babyId = UserManager.getInstance().getSettingManager().getLoggedInUsers().get(1).getUserId();
        WeightRepository weights = WeightRepository.getInstance();
        // Waits up to 20 seconds for the newest record to exist and be marked uploaded, so the
        // cloud query below can find it.
        AppTestSupport.waitUntil(() -> weights.findNewestWeightByUser(babyId) != null && weights.findNewestWeightByUser(babyId).isUpload(), 20000);
        SWeight saved = weights.findNewestWeightByUser(babyId);
        // 74.6 − 70 = 4.6 kg.
        assertEquals(4.6f, saved.getWeight(), 0.001f);
        Answer cloud = new Answer();
        app.net.api.WeightRepository.getInstance().getWeightRecords(babyId, 1, 10, true, 0, System.currentTimeMillis() + 60000, false, cloud.typed());
        // The first cloud record for the baby must carry the saved record's batch id.
        assertEquals(saved.getBatchId(), cloud.<List<SWeightHistoryRSO>>get().get(0).getBatchId());
    }

    /** Picking the baby, then the user again, saves the difference for the user. */
    @Test
    public void pickingTheUserBackSavesForTheUser() {
        Weighing w = openBabyWeighing("ben@example.com");
        w.weigh(SDeviceWeightType.RealTimeStableWeight, null, 70f, 0, 0);
        w.weigh(SDeviceWeightType.RealTimeStableWeight, null, 74.6f, 0, 0);
        Weighing.confirmDialog();
        WeightBabySelectMemberActivity members = AppTestSupport.<WeightBabySelectMemberActivity>launch(AppTestSupport.nextStartedActivity(10000)).get();
        RecyclerView list = members.findViewById(R.id.rv);
        for (int i : new int[]{1, 0}) {
            // Each row's holder is awaited before its click, since the list may rebind after the
            // previous click.
            AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null, 10000);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_item).performClick();
        }
        members.findViewById(R.id.tvComplete).performClick();
        String babyId = UserManager.getInstance().getSettingManager().getLoggedInUsers().get(1).getUserId();
        WeightRepository weights = WeightRepository.getInstance();
        // The wait ends as soon as either member has a record, so a save for the wrong member
        // fails the assertion below at once rather than after 20 seconds.
        AppTestSupport.waitUntil(() -> weights.findNewestWeightByUser(babyId) != null
                || weights.findNewestWeightByUser(w.user.getUserId()) != null, 20000);
        assertEquals(4.6f, weights.findNewestWeightByUser(w.user.getUserId()).getWeight(), 0.001f);
    }
}
