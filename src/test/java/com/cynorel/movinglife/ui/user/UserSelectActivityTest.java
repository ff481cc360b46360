/*
 * Checks user switching from the dashboard: an account with a kid member logs in, the avatar opens
 * the user list, and tapping the kid's row must make it the current user once the list screen
 * finishes.
 */
package com.cynorel.movinglife.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.user.db.model.SUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserSelectActivityTest {

    /** The dashboard avatar lists the account's users; tapping the family member makes it the current user. */
    @Test
    public void tappingAMemberSwitchesTheCurrentUser() {
        HomeActivity home = AppTestSupport.logInWithKid("quin@example.com", "secret1");
        UserSelectActivity select = AppTestSupport.clickAndLaunch(home.findViewById(R.id.iv_pic_mine), UserSelectActivity.class);
        List<SUserInfo> users = UserManager.getInstance().getNetworkApi().getLoggedInUsers();
        // The kid's index is read from the logged-in users instead of assumed; list rows sit one
        // position after those indices, so with Kid at index 1, row 2 is clicked.
        int kid = "Kid".equals(users.get(0).getName()) ? 0 : 1;
        AppTestSupport.clickRow((RecyclerView) select.findViewById(R.id.rv_list), kid + 1, 0);
        AppTestSupport.waitUntil(select::isFinishing, 20000);
        assertEquals("Kid", UserManager.getInstance().getNetworkApi().getCurrentUser().getName());
    }
}
