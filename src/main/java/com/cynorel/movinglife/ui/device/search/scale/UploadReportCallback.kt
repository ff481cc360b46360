/*
 * Handles the result of the BLE check report upload started by SearchScaleDetectionFragment. Both
 * outcomes dismiss the fragment's progress dialog. Only success opens the feedback screen with the
 * returned string.
 */
package com.cynorel.movinglife.ui.device.search.scale

import android.util.Log
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import app.device.api.ResultCallback

class UploadReportCallback(private val fragment: SearchScaleDetectionFragment) : ResultCallback<Any> {
    override fun onSuccess(data: Any) {
        // The cast throws ClassCastException if the result is not a String.
        onUploadSuccess(data as String)
    }

    fun onUploadSuccess(res: String) {

        Log.e("TAG", "uploadBleCheckReport onSuccess:" + res)

        fragment.baseActivity.dismissDialog()

        ActivityNavigator.openFeedBack(fragment.baseActivity, res)
    }

    override fun onFail(code: Int, message: String?) {
        Log.e("TAG", "uploadBleCheckReport onFail: " + message)

        fragment.baseActivity.dismissDialog()

    }
}
