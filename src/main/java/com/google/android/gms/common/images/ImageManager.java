/*
 * Turns a file descriptor delivered for a URI into a Bitmap and hands it back on the main thread.
 * ImageReceiver takes the descriptor out of the result bundle and submits a
 * LoadBitmapFromDiskRunnable to the manager's executor, which decodes off the main thread and
 * closes the descriptor. That runnable posts an OnBitmapLoadedRunnable to the manager's handler,
 * then blocks on a one-count latch until the main-thread step has run. The main-thread step
 * removes the URI's receiver from a URI-keyed map and, under the static lock, removes the URI from
 * the static set.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;

import androidx.collection.LruCache;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.internal.base.zaj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import client.DeviceNameChangedEvent;

public abstract class ImageManager {
    private static final Object OooO00o = new Object();
    /**
     * Static URI set shared across instances and threads; change it only while holding the lock
     * object declared above it.
     */
    private static HashSet OooO0O0 = new HashSet();

    // Accessors for the manager's state; each one throws.
    static OooO00o_2 access$14300(ImageManager manager) {
        throw null;
    }

    static Context access$14800(ImageManager manager) {
        throw null;
    }

    static zaj access$15900(ImageManager manager) {
        throw null;
    }

    static Map access$17700(ImageManager manager) {
        throw null;
    }

    static Map access$17800(ImageManager manager) {
        throw null;
    }

    static ExecutorService access$17900(ImageManager manager) {
        throw null;
    }

    static Handler access$18000(ImageManager manager) {
        throw null;
    }

    private abstract static class OooO00o_2 extends LruCache {
        protected OooO00o_2() {
            super(0);
        }
    }

    private final class LoadBitmapFromDiskRunnable implements Runnable {
        private final Uri OooO00o;
        private final ParcelFileDescriptor OooO0O0;

        public LoadBitmapFromDiskRunnable(Uri uri, ParcelFileDescriptor descriptor) {
            this.OooO00o = uri;
            this.OooO0O0 = descriptor;
        }

        @Override
        public final void run() {
            DeviceNameChangedEvent.checkNotMainThread("LoadBitmapFromDiskRunnable can't be executed in the main thread");
            ParcelFileDescriptor parcelFileDescriptor = this.OooO0O0;
            Bitmap bitmap = null;
            boolean z = false;
            // A null descriptor skips both decoding and closing, but a null bitmap is still
            // posted, so the receiver entry for the URI is still cleared on the main thread.
            if (parcelFileDescriptor != null) {
                try {
                    bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                } catch (OutOfMemoryError e) {
                    String valueOf = String.valueOf(this.OooO00o);
                    // Capacity 34 is the exact length of the fixed prefix, so the builder never
                    // grows; the interrupt message below does the same with 32.
                    StringBuilder sb = new StringBuilder(valueOf.length() + 34);
                    sb.append("OOM while loading bitmap for uri: ");
                    sb.append(valueOf);
                    Log.e("ImageManager", sb.toString(), e);
                    z = true;
                }
                // The descriptor is closed after every decode attempt, including one that ran out
                // of memory; a failed close is only logged and does not stop delivery.
                try {
                    this.OooO0O0.close();
                } catch (IOException e) {
                    Log.e("ImageManager", "closed failed", e);
                }
            }
            // Released only by the countDown in the main-thread step's finally block, so the wait
            // ends even if that step throws.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ImageManager.access$18000(null).post(new OnBitmapLoadedRunnable(this.OooO00o, bitmap, z, countDownLatch));
            try {
                // On interruption the warning is logged and run returns at once, possibly before
                // the main-thread step has run.
                countDownLatch.await();
            } catch (InterruptedException unused2) {
                String valueOf2 = String.valueOf(this.OooO00o);
                StringBuilder sb2 = new StringBuilder(valueOf2.length() + 32);
                sb2.append("Latch interrupted while posting ");
                sb2.append(valueOf2);
                Log.w("ImageManager", sb2.toString());
            }
        }
    }

    private final class OnBitmapLoadedRunnable implements Runnable {
        private final Uri OooO00o;
        private final Bitmap OooO0O0;
        private boolean OooO0Oo;
        private final CountDownLatch OooO0OO;

        public OnBitmapLoadedRunnable(Uri uri, Bitmap bitmap, boolean z, CountDownLatch countDownLatch) {
            this.OooO00o = uri;
            this.OooO0O0 = bitmap;
            this.OooO0Oo = z;
            this.OooO0OO = countDownLatch;
        }

        @Override
        public final void run() {
            boolean z;
            DeviceNameChangedEvent.checkMainThread("OnBitmapLoadedRunnable must be executed in the main thread");
            // z is true only when decoding produced a bitmap; a missing descriptor and an
            // out-of-memory failure both leave it false.
            if (this.OooO0O0 != null) {
                z = true;
            } else {
                z = false;
            }
            try {
                ImageManager.access$14300(null);
                // Removing rather than reading means a second result for the same URI finds no
                // receiver and skips delivery.
                ImageReceiver imageReceiver = (ImageReceiver) ImageManager.access$17700(null).remove(this.OooO00o);
                if (imageReceiver != null) {
                    ArrayList listenerArrayList = imageReceiver.OooO0O0;
                    if (listenerArrayList.size() > 0) {
                        OooO0o.OooO00o_2.OooO00o(listenerArrayList.get(0));
                        if (z) {
                            ImageManager.access$14800(null);
                            throw null;
                        }
                        // For a null bitmap the URI is stamped with elapsedRealtime, a monotonic
                        // clock since boot that wall-clock changes do not move.
                        ImageManager.access$17800(null).put(this.OooO00o, Long.valueOf(SystemClock.elapsedRealtime()));
                        ImageManager.access$14800(null);
                        ImageManager.access$15900(null);
                        throw null;
                    }
                }
            } finally {
                this.OooO0OO.countDown();
            }
            // Reached only if the body returned normally; an exception leaves the URI in the set.
            synchronized (ImageManager.OooO00o) {
                ImageManager.OooO0O0.remove(this.OooO00o);
            }
        }
    }

    /**
     * Result sink for one URI; with a null Handler, ResultReceiver runs onReceiveResult on the
     * sending thread instead of posting it.
     */
    @KeepName
    private final class ImageReceiver extends ResultReceiver {
        private Uri OooO00o;
        private ArrayList OooO0O0;

        protected ImageReceiver() {
            super((Handler) null);
        }

        @Override
        public final void onReceiveResult(int i, Bundle bundle) {
            // The result code is not consulted; a bundle without the descriptor extra yields null,
            // which the loader treats as nothing to decode.
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bundle.getParcelable("com.google.android.gms.extra.fileDescriptor");
            ImageManager.access$17900(null).execute(new LoadBitmapFromDiskRunnable(this.OooO00o, parcelFileDescriptor));
        }
    }
}
