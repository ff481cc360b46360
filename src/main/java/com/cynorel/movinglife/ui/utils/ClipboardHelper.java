/*
 * Lazily created, process-wide singleton that puts plain text on the system clipboard.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {
    private static ClipboardHelper instance;
    private static ClipboardManager clipboardManager;

    private ClipboardHelper(Context context) {
        // Only the context from the first getInstance call is used, and later calls ignore the
        // context they pass.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static synchronized ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    public void copyToClipboard(String text) {
        // Replaces whatever clip is currently on the clipboard.
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
    }
}
