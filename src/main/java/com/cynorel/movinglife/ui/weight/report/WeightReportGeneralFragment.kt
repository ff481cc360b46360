package com.cynorel.movinglife.ui.weight.report

import android.app.Dialog
import com.cynorel.movinglife.ui.utils.ErrorToaster
import app.dialog.DialogListener
import app.devicedata2.WeightRecordHolder
import eventbus.EventBusHelper
import app.weight.UploadCallback
import app.weight.WeightManager
import java.util.Objects

/**
 * Saving goes through the confirm dialog listener; the report activity closes only after a
 * successful save.
 */
class WeightReportGeneralFragment {
    /**
     * 确认后保存体重记录
     */
    class GeneralConfirmListener( private val fragment: WeightReportGeneralFragment) : DialogListener {
        /**
         * Used as the confirm action: the prompt closes, a progress dialog shows, and the weight
         * is saved.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, GeneralResultCallback(  fragment))
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * 保存结果回调
         */
        class GeneralResultCallback(
            private val fragment: WeightReportGeneralFragment
        ) : UploadCallback<Objects> {
            /**
             * The saved weight is broadcast as a WeightRecordHolder before the activity finishes.
             */
            override fun onSuccess(result: Objects) {
                fragment.baseActivity.dismissDialog()
                EventBusHelper.getInstance().post(
                    WeightRecordHolder(fragment.weight)
                )
                fragment.baseActivity.finish()
            }

            /**
             * The activity stays open on failure; only the status code drives the toast.
             */
            override fun onFail(statusCode: Int, error: String?) {
                fragment.baseActivity.dismissDialog()
                ErrorToaster.showErrorToast(fragment.baseActivity, statusCode)
            }
        }
    }
}
