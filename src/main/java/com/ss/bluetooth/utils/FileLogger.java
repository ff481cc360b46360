package com.ss.bluetooth.utils;

import android.content.Context;
import android.util.Log;

import com.ss.bluetooth.sscore.EventCenter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the SDK's debug log (EventCenter.log) in a file of the app's files directory.
 */
public enum FileLogger {
    instance;
    private File file;

    public void init(Context context) {
        if (file != null || context == null) {
            return;
        }
        file = new File(context.getFilesDir(), "xs_bluetooth.log");
        EventCenter.setMsgCallback(this::write);
    }

    private synchronized void write(String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException e) {
            Log.w("FileLogger", "write failed: " + e.getMessage());
        }
    }
}
