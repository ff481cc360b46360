package com.cynorel.movinglife.ui.device.search.scale

import android.app.Dialog
import app.dialog.DialogListener

class ReportDialogCallback(private val fragment: SearchScaleDetectionFragment) : DialogListener {
    override fun onDialogShow(dialog: Dialog) {
        // Showing the dialog switches the screen to the upload-failure layout.
        fragment.state = SearchScaleDetectionFragment.DetectionState.FailReport
    }

    override fun onDialogDismiss(dialog: Dialog) {
        // Dismissing restarts the check, which also clears deviceId.
        fragment.state = SearchScaleDetectionFragment.DetectionState.Checking
    }
}
