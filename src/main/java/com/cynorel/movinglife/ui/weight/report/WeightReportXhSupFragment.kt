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
 * Same save flow as the other reports, used for Xh eight-electrode devices.
 */
class WeightReportXhSupFragment {
    /**
     * 确认后保存体重记录
     */
    class XhSupConfirmListener( private  val fragment: WeightReportXhSupFragment) : DialogListener {
        /**
         * Confirming closes the prompt, shows a progress dialog and starts the save.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, XhSupResultCallback(  fragment))
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * 保存结果回调
         */
        class XhSupResultCallback(
            private val fragment: WeightReportXhSupFragment
        ) : UploadCallback<Objects> {
            /**
             * The weight is broadcast as a WeightRecordHolder before the activity finishes.
             */
            override fun onSuccess(result: Objects) {
                fragment.baseActivity.dismissDialog()
                EventBusHelper.getInstance().post(
                    WeightRecordHolder(fragment.weight)
                )
                fragment.baseActivity.finish()
            }

            /**
             * The activity stays open on failure; only the status code reaches the toast.
             */
            override fun onFail(statusCode: Int, error: String?) {
                fragment.baseActivity.dismissDialog()
                ErrorToaster.showErrorToast(fragment.baseActivity, statusCode)
            }
        }
    }
}
