/*
 * Tracks the app's live activities and finds the Application object. init stores the first
 * Application it gets and registers lifecycle callbacks on it once. From then on, activities that
 * are created, started or resumed move to the end of a list, and destroyed ones are removed.
 * getApplication returns the stored Application. When none was set, it looks the Application up
 * through reflection on the platform's ActivityThread and calls init with it.
 */
package drarebex.blelib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

public abstract class ActivityTracker {
    private static Application application;
    /**
     * Ordered from oldest to most recently created, started or resumed; the last element is the
     * latest activity to reach one of those callbacks.
     */
    private static final LinkedList activities = new LinkedList();
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks  = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityTracker.trackActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityTracker.trackActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityTracker.trackActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityTracker.activities.remove(activity);
        }
    };


    static void trackActivity(Activity activity) {
        addActivity(activity);
    }

    public static Application getApplication() {
        if(application != null) {
            return application;
        }
        try {
            // Any reflection failure is printed and falls through to the NullPointerException at
            // the end.
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getMethod("currentActivityThread");
            Object at = method.invoke(null);
            Method method2 = atClass.getMethod("getApplication");
            Object app = method2.invoke(at);
            if(app == null) {
                throw new NullPointerException("u should init first");
            } else {
                init((Application)app);
                return application;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        throw new NullPointerException("u should init first");
    }

    public static void init(Application app) {
        // Only the first Application is kept, so the callbacks are registered once even if init is
        // called again.
        if(application == null) {
            application = app;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    private static void addActivity(Activity activity) {
        // The permission helper activity is never added to the list.
        if(activity.getClass() == PermissionUtils.PermissionActivity.class) return;
        if(activities.contains(activity)) {
            // An activity that is already last stays put; one elsewhere moves to the end, so
            // resuming A in [A, B] gives [B, A].
            if(!activities.getLast().equals(activity)) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }
}
