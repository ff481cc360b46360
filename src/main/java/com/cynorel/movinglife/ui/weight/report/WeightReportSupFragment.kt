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
 * Same save flow as the general report, used for eight-electrode devices.
 */
class WeightReportSupFragment {
    /**
     * 确认后保存体重记录
     */
    class SupConfirmListener( private val fragment: WeightReportSupFragment) : DialogListener {
        /**
         * Confirming closes the prompt, shows a progress dialog and starts saving the weight.
         */
        override fun onDialogShow(dialog: Dialog) {
            dialog.dismiss()
            fragment.baseActivity.showDialog()
            WeightManager.getInstance().saveWeight(
                fragment.weight, SupResultCallback(  fragment))
        }

        override fun onDialogDismiss(dialog: Dialog) {
            dialog.dismiss()
        }

        /**
         * 保存结果回调
         */
        class SupResultCallback(
            private val fragment: WeightReportSupFragment
        ) : UploadCallback<Objects> {
            /**
             * Progress is dismissed, the weight broadcast as a WeightRecordHolder, then the
             * activity closes.
             */
            override fun onSuccess(result: Objects) {
                fragment.baseActivity.dismissDialog()
                EventBusHelper.getInstance().post(
                    WeightRecordHolder(fragment.weight)
                )
                fragment.baseActivity.finish()
            }

            /**
             * The activity stays open; the error text is not shown, only the status code.
             */
            override fun onFail(statusCode: Int, error: String?) {
                fragment.baseActivity.dismissDialog()
                ErrorToaster.showErrorToast(
                    fragment.baseActivity,
                    statusCode
                )
            }
        }
    }

    companion object {

    }
}
