/*
 * Walks the device screens from the home's Me tab for a device a Weighing session has already
 * bound: list, info, rename, unbind, then add. The rename is checked on the info screen and in
 * DeviceDbManager. The unbind is checked in the list, in the local bound-user record and in the
 * cloud, whose second pin delete then fails. The steps depend on one another: rows, info and list
 * are kept from earlier steps and read again after later actions.
 */
package com.cynorel.movinglife.ui.device;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.db.DeviceDbManager;
import app.network.DeviceManager;
import app.weight.Weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    /** Me -> devices -> the bound scale's info -> rename -> unbind (gone here and in the cloud); then add another. */
    @Test
    public void listInspectRenameAndUnbind() {
        String id = "0C00010304A1B2C3D4E5F8";
        // The watcher is registered before Weighing is made so that the sync's BaseScaleCache post
        // is not missed; await(1) then unregisters it and idles 500 ms.
        DeviceRoute.SyncEnd sync = DeviceRoute.watchSync();
        Weighing w = new Weighing("dee@example.com", id);
        sync.await(1);
        ((BottomNavigationView) w.home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.user);
        // The Me tab builds its views after the selection, so the device entry is polled for
        // rather than read at once.
        AppTestSupport.waitUntil(() -> w.home.findViewById(R.id.dtv_device) != null, 5000);
        DeviceListActivity list = AppTestSupport.clickAndLaunch(w.home.findViewById(R.id.dtv_device), DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        // The list fills asynchronously, and exactly one row is expected: the device Weighing
        // bound.
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 1, 5000);
        DeviceInfoActivity info = AppTestSupport.clickAndLaunch(rows.getChildAt(0), DeviceInfoActivity.class);
        assertEquals("A1:B2:C3:D4:E5:F8", ((TextView) info.findViewById(R.id.mTvDevMac)).getText().toString());

        DeviceNameActivity rename = AppTestSupport.clickAndLaunch(info.findViewById(R.id.mLlDevName), DeviceNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_device_name)).setText("Bathroom");
        rename.findViewById(R.id.tv_save).performClick();
        // Waiting for the rename screen to finish makes sure the save was handled before the info
        // screen and the database are read.
        AppTestSupport.waitUntil(rename::isFinishing, 5000);
        assertEquals("Bathroom", ((TextView) info.findViewById(R.id.mTvDevName)).getText().toString());
        assertEquals("Bathroom", DeviceDbManager.getInstance().queryDeviceById(id).getCustomName());

        ((TitleBar) info.findViewById(R.id.tb_title)).getRightView().performClick();
        // The title bar's right view opens a confirm dialog that shows asynchronously, so both the
        // dialog and its positive button are polled for.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive).performClick();
        // Confirming the unbind finishes the info screen; the list, still held in rows, must then
        // become empty.
        AppTestSupport.waitUntil(info::isFinishing, 10000);
        AppTestSupport.waitUntil(() -> rows.getChildCount() == 0, 5000);
        // A null result means the local bound-user record for this device and user no longer
        // exists.
        assertNull(DeviceDbManager.getInstance().queryBindUserByDeviceAndUser(id,
                app.user2.UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId()));
        Answer again = new Answer();
        // Deleting the pins again is expected to fail with code 302; this expected failure is how
        // the cloud side of the unbind is checked.
        DeviceManager.getInstance().deleteDevicePins(id, again);
        assertEquals(302, again.failCode());
        // the list's add control, shown by its word, opens the device categories
        TextView add = ((TitleBar) list.findViewById(R.id.tb_title)).getRightView();
        // The add control is the list title bar's right view, and it is identified by comparing
        // its text with the resource string.
        assertEquals(list.getString(R.string.app_title_titleBar_add_device), add.getText().toString());
        // The click must start DeviceCategoryActivity; the returned activity is not used further.
        AppTestSupport.clickAndLaunch(add, DeviceCategoryActivity.class);
    }
}
