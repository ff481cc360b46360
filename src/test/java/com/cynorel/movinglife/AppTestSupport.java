package com.cynorel.movinglife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util3.Base64Encoder;
import app.util3.Md5Signer;
import cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the cloud replacement once per test JVM and drives the app's looper for the tests. */
public final class AppTestSupport {

    private static CloudServer cloud;
    private static java.io.File cloudFiles;

    private AppTestSupport() {
    }

    /** The cloud replacement on a free port; the app's base URLs point at it through cloud.url. */
    public static synchronized CloudServer cloud() {
        if (cloud == null) {
            try {
                cloudFiles = java.nio.file.Files.createTempDirectory("cloud-files").toFile();
                cloud = CloudServer.start(0, null, cloudFiles);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cloud.url", cloud.url());
        }
        return cloud;
    }

    /** The replacement's files folder (firmware, guide videos; see CloudServer), empty at the start. */
    public static java.io.File cloudFiles() {
        cloud();
        return cloudFiles;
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

    /** An account in the cloud replacement's foreign region with a complete profile (login lands on home); returns its token. */
    public static String createAccount(String email, String password) {
        return createAccount(email, password, true);
    }

    /** Registers through the replacement's own routes, with the password hash the app's code makes. */
    public static String createAccount(String email, String password, boolean foreign) {
        String base = cloud().regionUrl(foreign);
        cloudCall(base + "v1/user/sendEmailCode?email=" + enc(email), "GET", null);
        String hash = Md5Signer.sign(Base64Encoder.encode(password.getBytes()));
        String reply = cloudCall(base + "v1/user/registerByEmailCode?email=" + enc(email)
                + "&code=" + cloud().verificationCode(email), "POST", null, "password=" + enc(hash));
        String token = reply.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        cloudCall(base + "v1/user/updateUser?name=Ann&sex=1&birthday=1990-05-20&height=170&weight=60.00&activity=2", "POST", token);
        return token;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Calls the cloud replacement as a client would (url from cloud().regionUrl); an error answer throws with its status. */
    public static String cloudCall(String url, String method, String token) {
        return cloudCall(url, method, token, null);
    }

    /** cloudCall with a form body (passwords go in the body, as the app sends them); null sends none. */
    public static String cloudCall(String url, String method, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException(url + " -> " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MainActivity -> LoginActivity, privacy popup agreed, agreement ticked. */
    public static LoginActivity openLogin() {
        cloud();
        resetAppState();
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = (LoginActivity) launch(nextStartedActivity(20000)).get();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        login.findViewById(R.id.login_icon_agreement).performClick();
        return login;
    }

    /** openLogin(), then account and password typed and login clicked. */
    public static LoginActivity openLoginAndSubmit(String email, String password) {
        LoginActivity login = openLogin();
        ((android.widget.EditText) login.findViewById(R.id.login_edit_username)).setText(email);
        ((android.widget.EditText) login.findViewById(R.id.login_edit_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    /** Logs in through the login screen and returns the started HomeActivity. */
    public static HomeActivity logInToHome(String email, String password) {
        openLoginAndSubmit(email, password);
        Intent next = nextStartedActivity(20000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return (HomeActivity) launch(next).get();
    }

    /** A new account with a daughter "Kid" added on the cloud, logged in; returns the started HomeActivity. */
    public static HomeActivity logInWithKid(String email, String password) {
        String token = createAccount(email, password);
        cloudCall(cloud().regionUrl(true) + "v1/user/subuser?name=Kid&sex=2&birthday=2015-01-01&height=120&weight=25.00", "POST", token);
        return logInToHome(email, password);
    }

    /** Drops the intents started so far, clicks, and returns the next intent started. */
    public static Intent clickForIntent(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier ones (e.g. home's Bluetooth request) are not this click's
        }
        view.performClick();
        Intent next = nextStartedActivity(20000);
        while (android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
            next = nextStartedActivity(20000); // home's Bluetooth request may come late
        }
        return next;
    }

    /** clickForIntent, as the started class name (or the action of an implicit intent). */
    public static String clickForNext(View view) {
        Intent next = clickForIntent(view);
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Clicks, waits for the next started activity, checks its class, starts it and returns it. */
    public static <T extends Activity> T clickAndLaunch(View view, Class<T> expected) {
        Intent next = clickForIntent(view);
        assertEquals(expected.getName(), next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        T screen = expected.cast(launch(next).get());
        // BaseActivity opens MainActivity and finishes a screen whose init() threw (e.g. a view its code looks up is missing)
        org.junit.Assert.assertFalse(expected.getSimpleName() + " failed in init()", screen.isFinishing());
        return screen;
    }

    /** The text of the last toast the app showed (ToastUtil puts it into a custom view), or null. */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.widget.TextView text = toast.getView() instanceof android.widget.TextView
                ? (android.widget.TextView) toast.getView() : toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /**
     * The app's singletons outlive a test in this JVM (a real start is a new process): drop their
     * open databases, so that they reopen in this test's files, the cached user, and the last
     * dialog shown (its time was on another test's clock).
     */
    public static void resetAppState() {
        for (String c : new String[] {"app.migration.UserDatabase", "app.weight.db.WeightRepository",
                "app.db.DeviceDbManager", "circumference.data.CircumferenceRepository"}) {
            try {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("daoSession");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        app.user2.UserManager.getInstance().clearSession();
        try {
            java.lang.reflect.Field f = com.cynorel.movinglife.view.dailog.BaseDialogFragment.class.getDeclaredField("lastTag");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** logInToHome, then the Me tab's settings row: the started SettingActivity. */
    public static com.cynorel.movinglife.ui.user.SettingActivity openSettings(String email, String password) {
        HomeActivity home = logInToHome(email, password);
        // the login sync ends first (a user reaches the settings later than a test does)
        waitUntil(() -> home.findViewById(R.id.srl_refresh) != null
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) home.findViewById(R.id.srl_refresh)).isRefreshing(), 20000);
        return clickAndLaunch(openMeTab(home).findViewById(R.id.ll_settings), com.cynorel.movinglife.ui.user.SettingActivity.class);
    }

    /** Selects home's Me tab and returns its content view. */
    public static View openMeTab(HomeActivity home) {
        home.findViewById(R.id.user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.ll_settings).getRootView();
    }

    /** Clicks the view childId (0: the row itself) of a list row, as a user taps it (lays the list out first). */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }
}
