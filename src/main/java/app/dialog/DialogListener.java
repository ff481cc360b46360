/*
 * Callback pair that is handed the dialog when it is shown and when it is dismissed.
 */
package app.dialog;

import android.app.Dialog;

public interface DialogListener {
    void onDialogShow(Dialog dialog);
    void onDialogDismiss(Dialog dialog);
}
