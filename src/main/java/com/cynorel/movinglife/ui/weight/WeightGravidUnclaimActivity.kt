/*
 * Shows two lists of unclaimed weight records, loaded from the BLE manager with indexes 0 and 1. A
 * tap asks to add a record to the profile and a long press asks to delete it, each through a
 * MessageDialog. The listener given to the dialog starts the manager call from its onDialogShow
 * callback. The upload callback then removes the row from the adapter that raised the event and
 * closes the dialog. A saved record newer than the current user's update time is also synced to
 * that user. The records of the first list are marked claimed as soon as both lists are set up.
 */
package com.cynorel.movinglife.ui.weight

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.user2.UserManager
import app.dialog.DialogListener
import app.util2.FormatConfig
import app.util2.UnitFormatter
import app.weight.UploadCallback
import app.weight.WeightManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.weight.adapter.model.GravidUnclaimAdapter
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.weight.db.model.SWeight
import com.drarebex.weight.db.model.SWeightUnclaim
import com.drarebex.weight.utils.SWeightUnitTransform
import kotlinx.android.synthetic.main.activity_weight_gravid_unclaim.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class WeightGravidUnclaimActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_weight_gravid_unclaim

    override fun init() {
        // Kept in a local so that the same list object is later passed to markClaimed; it may be
        // null, as the isNullOrEmpty check allows.
        val gravid1Unclaims = WeightManager.getInstance().bleManager.loadWeights(0)
        rv_weight_pregnant_unclaimed_1.run {
            layoutManager = LinearLayoutManager(this@WeightGravidUnclaimActivity)
            val unclaimAdapter = GravidUnclaimAdapter(gravid1Unclaims)
            unclaimAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onUnclaimItemClick(adapter, view, i)
            }
            unclaimAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onUnclaimItemLongClick(adapter, view, i)
            }
            adapter = unclaimAdapter
            // A null or empty list hides the whole RecyclerView, but its adapter and listeners are
            // still attached.
            if (gravid1Unclaims.isNullOrEmpty()) {
                visibility = View.GONE
            }
        }
        rv_weight_pregnant_unclaimed_2.run {
            layoutManager = LinearLayoutManager(this@WeightGravidUnclaimActivity)
            val gravid2Unclaims = WeightManager.getInstance().bleManager.loadWeights(1)
            val unclaimAdapter = GravidUnclaimAdapter(gravid2Unclaims)
            unclaimAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onUnclaimItemClick(adapter, view, i)
            }
            unclaimAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onUnclaimItemLongClick(adapter, view, i)
            }
            adapter = unclaimAdapter
            if (gravid2Unclaims.isNullOrEmpty()) {
                visibility = View.GONE
            }
        }
        // Only the index 0 list is marked, after both adapters were built. Its rows stay on screen
        // even though they are now marked claimed.
        WeightManager.getInstance().bleManager.markClaimed(gravid1Unclaims)
    }

    /**
     * Returning true reports the long press as handled to the adapter's listener.
     */
    private fun onUnclaimItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int): Boolean {
        // The cast requires the adapter to hold SWeightUnclaim items; any other item type throws
        // ClassCastException.
        val unclaim = adapter.getItem(i) as SWeightUnclaim
        MessageDialog(this)
                .setTitle(getResourceText(R.string.Delete_Record_Describe))
                .setMessage(UnitFormatter.formatWeightDefault(unclaim.weight))
                .setPositiveText(getResourceText(R.string.Confirm_to_delete_the_dialog_yes))
                .setNegativeText(getResourceText(R.string.Confirm_to_delete_the_dialog_no))
                .setOnButtonClickListener(DeleteConfirmListener(unclaim, adapter, i))
                .show()
        return true
    }

    /**
     * Both click paths share the same item lookup, so the same cast rule applies here.
     */
    private fun onUnclaimItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val unclaim = adapter.getItem(i) as SWeightUnclaim
        MessageDialog(this)
                .setTitle(getResourceText(R.string.Add_to_your_profile))
                .setMessage(UnitFormatter.formatWeightDefault(unclaim.weight))
                .setPositiveText(getResourceText(R.string.Confirm_to_delete_the_dialog_yes))
                .setNegativeText(getResourceText(R.string.Confirm_to_delete_the_dialog_no))
                .setOnButtonClickListener(ConfirmDialogListener(unclaim, adapter, this))
                .show()

    }

    /**
     * The row position is captured when the long press happens and is not looked up again when the
     * delete succeeds.
     */
    private class DeleteConfirmListener(private val unclaim: SWeightUnclaim, private val adapter: BaseQuickAdapter<*, *>, private val position: Int) : DialogListener {
        override fun onDialogShow(dialog: Dialog) {
            val list: MutableList<SWeightUnclaim> = ArrayList()
            list.add(unclaim)
            // deleteUnclaims takes a list, so the single record is wrapped in a one-element list.
            WeightManager.getInstance().bleManager.deleteUnclaims(list, DeleteResultCallback(adapter, position, dialog))
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * On success the row at the captured position is removed. On failure the dialog only
         * closes and the row stays.
         */
        private class DeleteResultCallback(private val adapter: BaseQuickAdapter<*, *>, private val position: Int, private val dialog: Dialog) : UploadCallback {
            override fun onSuccess(data: Any?) {
                adapter.removeAt(position)
                dialog.dismiss()
            }

            override fun onFail(code: Int, msg: String) {
                dialog.dismiss()
            }
        }

    }

    /**
     * The activity reference gives the upload callback access to the application's weight syncer.
     */
    private class ConfirmDialogListener(private val unclaim: SWeightUnclaim, private val adapter: BaseQuickAdapter<*, *>, private val activity: WeightGravidUnclaimActivity) : DialogListener {
        override fun onDialogShow(dialog: Dialog) {
            // The dialog stays open until saveUnclaim reports back through WeightUploadCallback,
            // which dismisses it in both outcomes.
            WeightManager.getInstance().bleManager.saveUnclaim(unclaim, WeightUploadCallback(adapter, unclaim, activity, dialog))

        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        private class WeightUploadCallback(
                private val adapter: BaseQuickAdapter<*, *>,
                private val unclaim: SWeightUnclaim,
                private val activity: WeightGravidUnclaimActivity,
                private val dialog: Dialog
        ) : UploadCallback {

            /**
             * The record is removed where it is now; an earlier claim may have moved it.
             */
            override fun onSuccess(data: Any?) {
                adapter.data.indexOf(unclaim).let { if (it >= 0) adapter.removeAt(it) }
                val userInfo = UserManager.getInstance().networkApi.getCurrentUser()
                // The user's updateTime string is parsed with FormatConfig.DATE_TIME_FORMAT, an
                // English locale and a fixed GMT+8 zone. The same text read in another zone would
                // give a different instant.
                val fmt: DateFormat = SimpleDateFormat(FormatConfig.DATE_TIME_FORMAT, Locale.ENGLISH)
                fmt.timeZone = TimeZone.getTimeZone("GMT+8:00")
                val updateTime = fmt.parse(userInfo.updateTime)
                // Epoch milliseconds of the profile update, compared directly with
                // unclaim.timestamp. For example, an update at 1,000 and a record at 2,000 leads
                // to a sync, while equal values do not.
                val timeStamp = updateTime.time
                Log.e("TAG", "onSuccess: userUpdateTime: $timeStamp, timestamp:${unclaim.timestamp}")
                // Only records newer than the profile's last update are synced to the user
                if (timeStamp < unclaim.timestamp) {
                    // The record is copied into an SWeight with the same user, device, timestamp
                    // and weight, plus the WEIGHT_DIVISION_100 division code.
                    val weight = SWeight(unclaim.userId, unclaim.deviceId,
                            unclaim.timestamp,
                            unclaim.weight, SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100.code)
                    // The sync runs after the row has already been removed from the list.
                    activity.getMainApplication().weightSyncer.syncWeightToUser(weight, userInfo)
                }
                dialog.dismiss()
            }

            override fun onFail(code: Int, msg: String) {
                // Only a 302 failure also removes the record; any other failure just
                // closes the dialog and leaves the list as it is.
                if (code == 302) {
                    adapter.data.indexOf(unclaim).let { if (it >= 0) adapter.removeAt(it) }
                }
                dialog.dismiss()
            }
        }
    }

}
