/*
 * Creates an account, opens Settings and turns on sync switches one after another. The first needs
 * a browser consent that a local Fitbit server answers, and another needs a confirm dialog; the
 * Google Fit row only has its notice checked. One weighing is then passed to the app's fit sync.
 * The test waits for it at the Fitbit server, in Health Connect and in the Samsung Health store.
 * The server is shared by the class, while the database session and the default time zone are
 * reset around each test.
 */
package fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.records.BodyFatRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.user.SettingActivity;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.drarebex.fitness.samsunghealth.SSamsungHealthFitManager;
import com.drarebex.weight.db.model.SWeight;
import com.samsung.android.sdk.healthdata.HealthConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.TimeZone;

import app.migration.UserDatabase;
import app.user2.UserManager;
import cloud.FitbitServer;

/** Settings turns on sync to Fitbit, Health Connect and Samsung Health; a weighing reaches each. */
@RunWith(RobolectricTestRunner.class)
public class HealthSyncTest {

    private static FitbitServer fitbit;

    @BeforeClass
    public static void startFitbit() throws IOException {
        // One server serves every test, and its URL is published through the fitbit.api.url system
        // property.
        fitbit = FitbitServer.start(0);
        System.setProperty("fitbit.api.url", fitbit.url());
    }

    /**
     * Runs both before and after each test. Clearing the static DAO session keeps one test from
     * seeing another's. A null default zone returns to the JVM's startup zone, undoing the zone
     * the test sets.
     */
    @Before
    @After
    public void freshInstall() {
        UserDatabase.daoSession = null;
        TimeZone.setDefault(null);
    }

    /**
     * Each test signs up a new account, then logs in with it and opens Settings.
     */
    private static SettingActivity openSettings(String email) {
        AppTestSupport.createAccount(email, "secret1");
        return AppTestSupport.openSettings(email, "secret1");
    }

    /** Plays the browser: Fitbit's consent page (the stand-in) answers, and its redirect comes back into Settings. */
    private static void consentOnFitbit(Activity settings) throws IOException {
        // The app opens the consent page as a started activity. Its URI path and encoded query are
        // replayed against the local server.
        Uri asked = AppTestSupport.nextStartedActivity(5000).getData();
        HttpURLConnection consent = (HttpURLConnection) new URL(fitbit.url() + asked.getPath() + "?" + asked.getEncodedQuery()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        consent.setInstanceFollowRedirects(false);
        assertEquals(302, consent.getResponseCode());
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(consent.getHeaderField("Location")));
        // Delivering the redirect through onNewIntent mirrors the browser returning into the
        // Settings screen that is already open.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(settings, redirect);
    }

    private static boolean checked(Activity activity, int id) {
        return ((Switch) activity.findViewById(id)).isChecked();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registering the package with the shadow package manager makes it appear installed to the
        // app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void syncSwitchesOnThenAWeighingReachesEachPlatform() throws IOException {
        install("com.sec.android.app.shealth");
        SettingActivity settings = openSettings("sync@example.com");

        settings.findViewById(R.id.ll_egg_weight_sync_s_only).performClick();
        consentOnFitbit(settings);
        // The switch turns on only after the consent round trip, so the test waits for it.
        AppTestSupport.waitUntil(() -> checked(settings, R.id.switch_egg_weight_sync_s_only), 10000);

        settings.findViewById(R.id.ll_Fitbit).performClick();
        AppTestSupport.waitUntil(() -> checked(settings, R.id.switch_Fitbit), 10000);

        settings.findViewById(R.id.ll_egg).performClick();
        // Idling runs the click's posted work, so the dialog exists before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive).performClick();
        AppTestSupport.waitUntil(() -> checked(settings, R.id.switch_egg), 10000);

        // idleFor moves the main looper clock on by a second and runs anything due before the next
        // row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.ll_google_fit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_message);
        // The check here is only that this row's dialog mentions Health Connect.
        assertTrue(notice.getText().toString().contains("Health Connect"));

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Almaty")); // +6 h on the weighing's day, +5 h since March 2024
        // 70.5 kg with 21.5 fat are the values each platform must report back.
        SWeight weighing = new SWeight(null, "dev1", 1_700_000_000_000L, 70.5f, 1);
        weighing.setFat(21.5f);
        UserHelper.INSTANCE.syncFitWeight(UserManager.getInstance().getUserCacheHelper().getCurrentUser(), weighing);

        // Waits on the fat log, then reads the weight log. The server stores each log as a map of
        // string values, so the values compare as strings.
        AppTestSupport.waitUntil(() -> fitbit.fatLogs.size() == 1, 10000);
        assertEquals("70.5", fitbit.weightLogs.get(0).get("weight"));
        assertEquals("kg", fitbit.weightLogs.get(0).get("unit"));
        assertEquals("21.5", fitbit.fatLogs.get(0).get("fat"));
        HealthConnectClient health = HealthConnectClient.getOrCreate(settings);
        // Two records are expected, weight first and body fat second, as the casts below assume.
        AppTestSupport.waitUntil(() -> health.getRecords().size() == 2, 10000);
        assertEquals(70.5, ((WeightRecord) health.getRecords().get(0)).getWeight().getInKilograms(), 0.001);
        assertEquals(21.5, ((BodyFatRecord) health.getRecords().get(1)).getPercentage().getValue(), 0.001);
        SSamsungHealthFitManager samsung = SSamsungHealthFitManager.getInstance();
        AppTestSupport.waitUntil(() -> samsung.healthStore.records.size() == 1, 10000);
        assertEquals(70.5f, samsung.healthStore.records.get(0).getFloat(HealthConstants.Weight.WEIGHT), 0.001f);
        // TIME_OFFSET is in milliseconds: 6 × 3,600,000 = 21,600,000 for the zone's offset at the
        // weighing's time.
        assertEquals(6 * 3_600_000f, samsung.healthStore.records.get(0).getFloat(HealthConstants.Weight.TIME_OFFSET), 0f);
    }
}
