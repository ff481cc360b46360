package com.cynorel.movinglife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the cloud replacement once per test JVM and drives the app's looper for the tests. */
public final class AppTestSupport {

    private static CloudServer cloud;

    private AppTestSupport() {
    }

    /** The cloud replacement on a free port; the app's base URLs point at it through cloud.url. */
    public static synchronized CloudServer cloud() {
        if (cloud == null) {
            try {
                cloud = CloudServer.start(0, null, null);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cloud.url", cloud.url());
        }
        return cloud;
    }

    /** Runs the main looper (with its clock) until the condition holds; background work runs meanwhile. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStartedActivity(long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
