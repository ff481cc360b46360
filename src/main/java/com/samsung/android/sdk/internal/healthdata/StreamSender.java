/*
 * Copies one input stream to a file descriptor obtained from a supplier, on whichever thread runs
 * it. The supplier is asked for a descriptor using the stream key and metadata, and the bytes are
 * then written through an auto-closing output stream. Failures are logged and reported to the
 * descriptor's other end by closing it with an error message.
 */
package com.samsung.android.sdk.internal.healthdata;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.samsung.android.sdk.internal.interfaces.ParcelFdSupplier;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sends the input stream of a blob or stream field of a HealthData object
 * to the Health platform through a file descriptor.
 */
@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public final class StreamSender implements Runnable {

    // Stream and key to be written sequentially
    public final InputStream stream;
    public final String key;

    // Metadata to insert to Health platform
    public final String meta;

    // ParcelFdSupplier to get FD
    public final ParcelFdSupplier fdSupplier;

    // Stores its arguments as given; nothing is opened or requested until run is called.
    public StreamSender(InputStream stream, String metadata, ParcelFdSupplier supplier, String streamKey) {
        this.stream = stream;
        this.meta = metadata;
        this.fdSupplier = supplier;
        this.key = streamKey;
    }

    @Override
    public void run() {
        ParcelFileDescriptor parcelFd = null;
        OutputStream outStream = null;
        // The try-with-resources closes the source stream on every exit, including the early
        // return when meta is null, in which case no descriptor is requested at all.
        try (InputStream input = stream) {
            if (meta == null) {
                return;
            }
            parcelFd = fdSupplier.get(key, meta);
            outStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFd);
            byte[] buffer = new byte[65536];
            int len;
            while ((len = input.read(buffer, 0, 65536)) > 0) {
                outStream.write(buffer, 0, len);
            }
        } catch (Throwable e) {
            String msg = "Failed to send stream for (" + meta + ")" + e.getMessage();
            Log.e("HealthData.Stream", msg);
            if (parcelFd != null) {
                try {
                    // closeWithError lets the reading side see that the transfer failed instead of
                    // a normal end of data.
                    parcelFd.closeWithError(msg);
                } catch (IOException ignored) {
                }
            }
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
