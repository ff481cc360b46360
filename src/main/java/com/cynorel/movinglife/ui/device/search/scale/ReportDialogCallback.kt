package com.cynorel.movinglife.ui.device.search.scale

import android.app.Dialog
import app.dialog.DialogListener

class ReportDialogCallback(private val fragment: SearchScaleDetectionFragment) : DialogListener {
    override fun onDialogShow(dialog: Dialog) {
        // MessageDialog's positive button: the screen switches to the upload-failure layout.
        fragment.state = SearchScaleDetectionFragment.DetectionState.FailReport
    }

    override fun onDialogDismiss(dialog: Dialog) {
        // MessageDialog's negative (Back) button: the check restarts, which also clears deviceId.
        fragment.state = SearchScaleDetectionFragment.DetectionState.Checking
    }
}
