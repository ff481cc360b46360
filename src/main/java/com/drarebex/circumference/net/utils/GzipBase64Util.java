/*
 * Provides one static helper that gzip-compresses a string and Base64-encodes the resulting bytes.
 */
package com.drarebex.circumference.net.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public abstract class GzipBase64Util {
    /**
     * Gzip-compresses the string and returns the result Base64-encoded; null or empty input is returned as is.
     */
    public static String compress(String msg) {
        if (msg == null || msg.length() == 0) {
            return msg;
        } else {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            GZIPOutputStream gout = null;

            try {
                // Closing the gzip stream in finally flushes the remaining compressed data and the
                // gzip trailer into bout, so this must finish before toByteArray is read below.
                gout = new GZIPOutputStream(bout);
                gout.write(msg.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (gout != null) {
                    try {
                        gout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Flag 0 is Base64.DEFAULT, which wraps long output across lines.
            return Base64.encodeToString(bout.toByteArray(), 0);
        }
    }
}
