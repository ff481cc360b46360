/*
 * Lists the user's saved plans and deletes one after a long press and a confirmation. The dialog
 * listener carries the activity, adapter and pressed position into a result callback. On success
 * the callback removes that row from the adapter. Both success and failure close the progress
 * dialog that was shown when deletion began.
 */
package com.cynorel.movinglife.ui.user.plan

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogListener
import app.user2.ResultCallback
import app.user2.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.PlanHistoryAdapter
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.user.db.model.SUserPlan
import java.util.Objects

class PlanHistoryActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_plan_history
    }

    override fun init() {
        val planList: MutableList<SUserPlan>? = UserManager.getInstance().getThemeHelper().getPlanList()
        // With a null or empty list no layout manager, adapter or listener is set, so the list
        // stays blank.
        if (planList != null && planList.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(this))
            val adapter: BaseQuickAdapter<SUserPlan, *> = PlanHistoryAdapter(planList)
            findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)

            // Long press asks for confirmation before deleting the plan
            adapter.setOnItemLongClickListener { adapter, view, position ->
                MessageDialog(this)
                    .setMessage(getResourceText(R.string.user_plan_history1))
                    .setPositiveText(getResourceText(R.string.btn_dailog_delete_confirm))
                    .setNegativeText(getResourceText(R.string.btn_dailog_cancel))
                    .setOnButtonClickListener(DeleteConfirmListener(this, adapter, position))
                    .show()
                // Returning true consumes the long press, so it does not also count as a normal
                // click.
                true
            }
        }
    }

    /**
     * Holds the position as it was at long-press time; the same index is used for the lookup and
     * for the later removal.
     */
    class DeleteConfirmListener(
        private val activity: PlanHistoryActivity,
        private val adapter: BaseQuickAdapter<*, *>,
        private val position: Int
    ) : DialogListener {
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            activity.showDialog()
            // The cast holds because this adapter is always built from SUserPlan items.
            val planHistory: SUserPlan = adapter.getItem(position) as SUserPlan
            // The progress dialog shown above stays up until DeleteResultCallback reports success
            // or failure.
            UserManager.getInstance().getThemeHelper().deletePlan(planHistory,
                DeleteResultCallback(activity, adapter, position)
            )
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        class DeleteResultCallback(
            private val activity: PlanHistoryActivity,
            private val adapter: BaseQuickAdapter<*, *>,
            private val position: Int
        ) : ResultCallback {
            override fun onSuccess(result: Any?) {
                onDeleteSuccess(result)
            }

            /**
             * The list is left unchanged, and the error toast is chosen by the failure state code.
             */
            override fun onFail(state: Int, message: String?) {
                activity.dismissDialog()
                ErrorToaster.showErrorToast(activity, state)
            }

            fun onDeleteSuccess(o: Any?) {
                activity.dismissDialog()
                // Removal uses the index captured at long-press time, not a fresh lookup of the
                // deleted plan.
                adapter.removeAt(position)
            }
        }
    }
}
