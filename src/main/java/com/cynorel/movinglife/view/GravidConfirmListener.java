/*
 * When the disclaimer dialog is dismissed, records that the pregnancy-mode prompt has been shown,
 * then asks the owning scale view to save the mode chosen before the dialog opened.
 */
package com.cynorel.movinglife.view;

import android.app.Dialog;

import com.cynorel.movinglife.ui.utils.UiConfigPrefs;

import app.dialog.DialogListener;

class GravidConfirmListener implements DialogListener {
    final MovingScaleView scaleView;
    final boolean enable;

    GravidConfirmListener(MovingScaleView view, boolean value) {
        this.scaleView = view;
        this.enable = value;
    }

    @Override
    public void onDialogShow(Dialog dialog) {
    }

    @Override
    public void onDialogDismiss(Dialog dialog) {
        UiConfigPrefs.setGravidModePrompt(true);
        scaleView.saveGravidMode(enable);
    }
}
