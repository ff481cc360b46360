/*
 * DialogFragment that shows a Dialog supplied through newInstance and passes cancel events on to
 * an optional listener.
 */
package dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment {

    private Dialog dialog = null;
    private DialogInterface.OnCancelListener cancelListener = null;


    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener onCancelListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Dialog dialog2 = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Listeners already on the dialog are removed, so cancellation reaches the caller only
        // through this fragment's onCancel and the stored listener.
        dialog2.setOnCancelListener(null);
        dialog2.setOnDismissListener(null);
        errorDialogFragment.dialog = dialog2;

        if (onCancelListener != null) {
            errorDialogFragment.cancelListener = onCancelListener;
        }

        return errorDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // When no dialog was set, for example after the fragment was created without newInstance,
        // the fragment stops showing as a dialog so returning null does not try to display one.
        if (this.dialog == null) {
            setShowsDialog(false);
        }

        return this.dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
