/*
 * Shows a dialog supplied by the caller instead of building one. The factory method clears the
 * dialog's own cancel and dismiss listeners before storing it. It also keeps an optional cancel
 * listener, which onCancel calls. When no dialog is stored, onCreateDialog switches the fragment
 * out of dialog mode and returns null.
 */
package com.google.android.gms.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import client.Checks;

public class SupportErrorDialogFragment extends DialogFragment {
    private Dialog OooO00o = null;
    private DialogInterface.OnCancelListener OooO0O0 = null;

    public static SupportErrorDialogFragment OooOoO(Dialog dialog, DialogInterface.OnCancelListener listener) {
        SupportErrorDialogFragment fragment = new SupportErrorDialogFragment();
        Dialog nonNullDialog = (Dialog) Checks.checkNotNull(dialog, "Cannot display null dialog");
        // Clearing these leaves the fragment's onCancel as the route by which a cancel reaches the
        // caller's listener.
        nonNullDialog.setOnCancelListener(null);
        nonNullDialog.setOnDismissListener(null);
        fragment.OooO00o = nonNullDialog;
        if (listener != null) {
            fragment.OooO0O0 = listener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (OooO0O0 != null) {
            OooO0O0.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (OooO00o == null) {
            // A fragment recreated through the no-argument constructor has a null dialog, because
            // the field is not saved. Turning off showsDialog stops it from trying to display the
            // null result.
            setShowsDialog(false);
        }
        return OooO00o;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
