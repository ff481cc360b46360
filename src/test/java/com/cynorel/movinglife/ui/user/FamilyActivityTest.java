/*
 * Works the family screen in two tests: renaming a member picked on the grid, and adding,
 * selecting and deleting a member, each checked against the grid and the cloud's subuser list.
 * words collects the visible texts of a view tree while leaving out NumberPicker wheels, and pick
 * uses it to compare the labels around a picker's wheels as one string. Row 1 of the grid opens
 * the add screen while the account has no member, and selects the member once one exists.
 */
package com.cynorel.movinglife.ui.user;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    /** Opens a profile row's picker and confirms its preset choice; returns the words it showed beside the wheels' values. */
    private static String pick(UserProfileActivity profile, int row) {
        // Each click is followed by idling the main looper, so the dialog has opened, or closed,
        // before the next read.
        profile.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs of whitespace collapse to single spaces, so the texts compare as one line such as
        // "Cancel Height OK".
        String words = words(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim().replaceAll("\\s+", " ");
        // Confirming without turning any wheel leaves the row at the picker's preset.
        ShadowDialog.getLatestDialog().findViewById(R.id.up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return words;
    }

    /** The texts a view shows, leaving out the wheels' values. */
    private static String words(View view) {
        // Hidden views and NumberPickers add nothing. A TextView adds its text and a space and is
        // not searched any further.
        if (view.getVisibility() != View.VISIBLE || view instanceof NumberPicker) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder words = new StringBuilder();
        // Only a ViewGroup enters the loop; any other view fails the condition at once and adds
        // nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) words.append(words(((ViewGroup) view).getChildAt(i)));
        return words.toString();
    }

    /** A member picked on the family grid and renamed in its profile shows the new name on the grid at once. */
    @Test
    public void editedMemberShowsAtOnceOnTheFamilyGrid() {
        HomeActivity home = AppTestSupport.logInWithKid("kay@example.com", "secret1");
        FamilyActivity family = AppTestSupport.clickAndLaunch(AppTestSupport.openMeTab(home).findViewById(R.id.dtv_family), FamilyActivity.class);
        RecyclerView grid = family.findViewById(R.id.rv_family);
        // Row 1 is the member that logInWithKid sets up, and the wait below confirms the app has
        // switched its current user to "Kid".
        AppTestSupport.clickRow(grid, 1, R.id.layout_item);
        AppTestSupport.waitUntil(() -> "Kid".equals(UserManager.getInstance().getNetworkApi().getCurrentUser().getName()), 20000);
        // The title bar's right view opens the profile of the member now selected.
        UserProfileActivity profile = AppTestSupport.clickAndLaunch(((com.hjq.bar.TitleBar) family.findViewById(R.id.tb_title)).getRightView(), UserProfileActivity.class);
        ((EditText) profile.findViewById(R.id.et_name)).setText("Kim");
        profile.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(profile::isFinishing, 20000);
        // Lays the grid out at 1080×1920 so a view holder exists for position 1; without a layout,
        // findViewHolderForAdapterPosition may return null.
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Kim", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Add a member (picked male: stored as sex 1) through the family grid's add slot, select it, then delete it from its profile. The birthday and height wheels label their columns right. */
    @Test
    public void addSelectAndDeleteAFamilyMember() {
        String token = AppTestSupport.createAccount("pam@example.com", "secret1");
        HomeActivity home = AppTestSupport.logInToHome("pam@example.com", "secret1");
        FamilyActivity family = AppTestSupport.clickAndLaunch(AppTestSupport.openMeTab(home).findViewById(R.id.dtv_family), FamilyActivity.class);
        RecyclerView grid = family.findViewById(R.id.rv_family);
        // With no member yet, row 1 is the add slot, so the next started activity is the add
        // screen.
        AppTestSupport.clickRow(grid, 1, R.id.layout_item);
        AddSubUserActivity add = (AddSubUserActivity) AppTestSupport.launch(AppTestSupport.nextStartedActivity(5000)).get();
        ((EditText) add.findViewById(R.id.et_name)).setText("Kid");
        add.findViewById(R.id.ll_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.number2).performClick(); // male
        ShadowDialog.getLatestDialog().findViewById(R.id.up).performClick();
        // pick confirms each wheel's preset, and the preset height is what the subuser list later
        // shows as 175.
        assertEquals("Cancel Date of birth OK Year Month Day", pick(add, R.id.ll_birthday));
        assertEquals("Cancel Height OK", pick(add, R.id.ll_height));
        add.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(add::isFinishing, 20000);
        String members = AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/subuser/list", "POST", token);
        // Height is matched only on the prefix 175, so any decimal part the cloud adds still
        // passes.
        assertTrue(members, members.contains("\"name\":\"Kid\"") && members.contains("\"sex\":1") && members.contains("\"height\":\"175"));

        shadowOf(Looper.getMainLooper()).idle();
        // The grid has grown to three items without reopening the screen, and row 1 now selects
        // the new member instead of opening the add screen.
        assertEquals(3, grid.getAdapter().getItemCount());
        AppTestSupport.clickRow(grid, 1, R.id.layout_item);
        AppTestSupport.waitUntil(() -> "Kid".equals(UserManager.getInstance().getNetworkApi().getCurrentUser().getName()), 20000);
        UserProfileActivity profile = AppTestSupport.clickAndLaunch(((com.hjq.bar.TitleBar) family.findViewById(R.id.tb_title)).getRightView(), UserProfileActivity.class);
        // Deleting from the profile finishes it, and the subuser list fetched afterwards must no
        // longer name the member.
        profile.findViewById(R.id.tv_delete_account).performClick();
        AppTestSupport.waitUntil(profile::isFinishing, 20000);
        members = AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/subuser/list", "POST", token);
        assertFalse(members, members.contains("Kid"));
    }
}
