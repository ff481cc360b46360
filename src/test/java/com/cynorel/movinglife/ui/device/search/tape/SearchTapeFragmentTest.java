/*
 * Binds a TapeStandIn through the tape category of the search. The flow must go from the connect
 * click straight to HomeActivity rather than to a result screen, and the pin stored for the user
 * must be 0001.
 */
package com.cynorel.movinglife.ui.device.search.tape;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DeviceDbManager;
import app.user2.UserManager;
import device.TapeStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchTapeFragmentTest {

    /** The tape search finds the stand-in tape; it has no user slots, so its bind pin is 0001; home opens. */
    @Test
    public void bindsTheTapeFoundByTheSearch() {
        TapeStandIn tape = new TapeStandIn("0C00010601A1B2C3D4E5FD");
        HomeActivity home = DeviceRoute.home("joy@example.com");
        // In DeviceRoute.openSearch, category 1 is the tape entry.
        RecyclerView found = DeviceRoute.openSearch(home, 1).findViewById(R.id.rvDeviceList);
        AppTestSupport.waitUntil(() -> {
            // The tape advertises again on every poll until the search list shows a row.
            tape.advertise(-60);
            return found.getChildCount() > 0;
        }, 10000);
        found.getChildAt(0).findViewById(R.id.item_connect).performClick();
        // The first activity started after connect must be HomeActivity, within 40 s.
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStartedActivity(40000).getComponent().getClassName());
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        // The pin lookup uses the tape's id as given to its constructor.
        assertEquals("0001", DeviceDbManager.getInstance().queryBindUserByDeviceAndUser("0C00010601A1B2C3D4E5FD", userId).getPin());
    }
}
