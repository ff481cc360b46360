/*
 * Moves blob and input-stream field contents between HealthData objects and the data resolver
 * through file descriptors. Reading goes through getInputStream, which asks the resolver for a
 * descriptor and wraps it in a stream, and getByteArray, which drains that stream into memory.
 * Writing goes through sendStreamIfPresent, which creates one StreamSender per blob or stream
 * field and either queues it on a handler or runs it at once.
 */
package com.samsung.android.sdk.internal.healthdata;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.IDataResolver;
import com.samsung.android.sdk.internal.interfaces.ParcelFdSupplier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Helper class for InputStream type HealthData manipulation
 */
@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public class StreamUtil {
    // Returns null when no stream could be opened or any read step throws, and a zero-length array
    // when the stream ends at once.
    public static byte[] getByteArray(IDataResolver resolver, String dataType, String streamKey) {
        byte[] outputArray = null;

        // A remote failure while opening the stream is not swallowed here
        InputStream openedStream = getInputStream(resolver, dataType, streamKey);
        try (InputStream inputStream = openedStream) {
            if (inputStream != null) {
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[65536];
                    int len;
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputArray = outputStream.toByteArray();
                }
            }
        } catch (Exception ignored) {
        }

        return outputArray;
    }

    // The AutoCloseInputStream closes the descriptor when the stream is closed. A RemoteException
    // becomes a RemoteConnectionException carrying a message from ErrorUtil; any other exception
    // yields null.
    public static InputStream getInputStream(IDataResolver resolver, String dataType, String streamKey) {
        try {
            return new ParcelFileDescriptor.AutoCloseInputStream(resolver.requestFileDescriptor(HealthDataStore.getClientPackageName(), dataType, streamKey));
        } catch (RemoteException e) {
            throw new RemoteConnectionException(ErrorUtil.getRemoteExceptionMessage(e));
        } catch (Exception ignored) {
        }

        return null;
    }

    // For each object, blob fields are handled first and input-stream fields second; a blob key
    // whose data is null is skipped.
    public static void sendStreamIfPresent(ParcelFdSupplier supplier, List<HealthData> objectList, Handler handler) {
        for (HealthData obj : objectList) {
            // Blob FD case
            for (String blobKey : obj.getBlobKeySet()) {
                byte[] data = obj.getBlob(blobKey);
                if (null != data) {
                    String meta = null;
                    // The metadata for a field is the byte array stored under the same key in the
                    // object, decoded as UTF-8; if it is absent, meta stays null and the sender
                    // only closes its stream.
                    byte[] metaBytes = (byte[]) obj.get(blobKey);
                    if (metaBytes != null) {
                        meta = new String(metaBytes, StandardCharsets.UTF_8);
                    }

                    InputStream in = new ByteArrayInputStream(data);

                    // Send write request through separate channel
                    StreamSender sender = new StreamSender(in, meta, supplier, blobKey);
                    // On the main thread the sender is queued on the given handler and this method
                    // moves on without waiting; on any other thread the copy runs inline and
                    // finishes before the next field.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        handler.post(sender);
                    } else {
                        sender.run();
                    }
                }
            }

            // InputStream FD case
            for (String streamKey : obj.getInputStreamKeySet()) {
                String meta = null;
                byte[] metaBytes = (byte[]) obj.get(streamKey);
                if (metaBytes != null) {
                    meta = new String(metaBytes, StandardCharsets.UTF_8);
                }

                InputStream stream = obj.getInputStream(streamKey);

                // Send write request through separate channel
                StreamSender sender = new StreamSender(stream, meta, supplier, streamKey);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handler.post(sender);
                } else {
                    sender.run();
                }
            }
        }
    }
}
