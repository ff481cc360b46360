/*
 * Exercises the tape-measure dashboard on home. An account gets a tape bound in the cloud,
 * readings are handed to the application as the tape connection would, and the test then covers
 * saving, grading, uploading and keeping readings per account. homeWithTape builds the home and
 * keeps its controller in the static field opened, which closeHome tears down after each test and
 * which tests that switch accounts reassign. tape() pushes one reading through MainApplication and
 * idles the main looper, so the dashboard has handled it before the next step.
 */
package com.cynorel.movinglife.ui.home.dashboard;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.circumference.CircumferenceReportActivity;
import com.cynorel.movinglife.ui.device.DeviceRoute;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.cynorel.movinglife.ui.user.LoginActivity;
import com.cynorel.movinglife.ui.utils.UserHelper;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.utils.CircumferenceMapper;
import com.drarebex.device.model.SDeviceTapeMeasure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.circumference.CircumferenceManager;
import device.TapeStandIn;
import repository.CircumferenceRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TapeDashboardFragmentTest {
    /**
     * This device id is bound in the cloud by homeWithTape and stamped on every reading tape()
     * sends, so saved records and cloud history are matched against it.
     */
    public static final String TAPE = "SS00010601A1B2C3D4E5FA";
    /**
     * closeHome calls pause on this after every test, so each test must leave it pointing at a
     * launched home or the teardown throws a NullPointerException.
     */
    private static ActivityController<HomeActivity> opened;

    /** A logged-in home with a bound tape: the dashboard shows the tape screen. */
    public static HomeActivity homeWithTape(String email) {
        return homeWithTape(email, "");
    }

    /** The same with the account's profile first changed on the cloud by an updateUser query, such as "sex=2". */
    public static HomeActivity homeWithTape(String email, String profile) {
        // The token from account creation authorises the profile update below, and the login
        // afterwards uses the same password.
        String token = AppTestSupport.createAccount(email, "secret1");
        // The profile change reaches the cloud before the login, so it is already in place when
        // the app logs in. The grading checked in the waist-and-hip test depends on the sex and
        // weight set here.
        AppTestSupport.cloudCall(AppTestSupport.cloud().regionUrl(true) + "v1/user/updateUser?" + profile, "POST", token);
        AppTestSupport.openLoginAndSubmit(email, "secret1");
        // The login submit starts the next activity. Launching it and storing its controller gives
        // closeHome the home to destroy.
        opened = AppTestSupport.launch(AppTestSupport.nextStartedActivity(20000));
        HomeActivity home = opened.get();
        // The tape is bound only after home has opened, so the wait that follows covers the time
        // until home shows the tape screen with its waist control.
        app.weight.Weighing.bindInCloud(TAPE, 0);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.tapeWaist) != null, 10000);
        return home;
    }

    /** The EventBus outlives a test: the home is closed, so its tape screen stops taking the next test's readings. */
    @After
    public void closeHome() {
        opened.pause().stop().destroy();
    }

    /** Hands a tape reading on as the tape connection does (MainApplication is its listener). */
    static void tape(float cm, boolean confirm) {
        SDeviceTapeMeasure m = new SDeviceTapeMeasure();
        m.setDeviceId(TAPE);
        m.setCircumference(cm);
        m.setConfirm(confirm);
        ((MainApplication) RuntimeEnvironment.getApplication()).onTapeMeasureReceived(m);
        // Runs 300 ms of queued main-looper work so the reading has been handled before the caller
        // sends the next one. Without it, successive readings could queue up unhandled and the
        // assertions would read stale state.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * The tape's button opens the waist, then the hip; the readings are saved, analysed, uploaded and reported.
     * A woman's (170 cm, 66 kg) waist of 76.8 cm over a hip of 97.4 cm is a ratio of 0.79, which the report grades standard.
     */
    @Test
    public void waistAndHipAreMeasuredSavedUploadedAndReported() {
        // Sets sex 2 and weight 66.00 on the cloud profile before login.
        HomeActivity home = homeWithTape("tia@example.com", "sex=2&weight=66.00");
        // the tape's header colour, so the menu icon (tinted color_btn_B1) shows on it
        assertEquals(home.getResources().getColor(R.color.color_holo_orange_dark),
                ((ColorDrawable) home.findViewById(R.id.baseline_ll).getBackground()).getColor());
        // A confirmed zero opens the waist, then 76.8 is sent unconfirmed and confirmed. The next
        // three calls repeat the same pattern for the hip.
        tape(0, true);
        tape(76.8f, false);
        tape(76.8f, true);
        tape(0, true);
        tape(97.4f, false);
        tape(97.4f, true);
        // Saving opens the report, and the latest stored circumference is read only after that, so
        // the save has already been written.
        CircumferenceReportActivity report = AppTestSupport.clickAndLaunch(home.findViewById(R.id.tvSave), CircumferenceReportActivity.class);

        SCircumference saved = CircumferenceManager.getInstance().getLatestCircumference();
        assertEquals(76.8f, saved.getWaist(), 0.01);
        assertEquals(97.4f, saved.getHip(), 0.01);
        // 76.8 / 97.4 = 0.7885, which is within 0.005 of 0.79.
        assertEquals(0.79f, saved.getWaistHipRatio(), 0.005);
        // The shape is read as 1-based: the label array below is indexed with getBodyShape() - 1,
        // so a shape of 0 would fall outside it.
        assertTrue(saved.getBodyShape() > 0);
        assertEquals(TAPE, saved.getDeviceId());
        // The report shows the ratio as String.valueOf of the saved float, so the two texts must
        // match character for character.
        assertEquals(String.valueOf(saved.getWaistHipRatio()),
                ((TextView) report.findViewById(R.id.ts_circumference_report_person_waist_measurement)).getText().toString());
        assertEquals(" (Standard)", ((TextView) report.findViewById(R.id.ts_circumference_report_two_point_zero)).getText().toString());
        // The six shape strings are listed in order, and the saved shape picks its label; for
        // example, shape 3 gives index 2, string_napendnag.
        assertEquals(report.getResourceText(new int[]{R.string.string_longwendang, R.string.string_wujiaojiaozhuang,
                        R.string.string_napendnag, R.string.string_shantouzhuang, R.string.string_pingzhuang,
                        R.string.string_shishizhuang}[saved.getBodyShape() - 1]),
                ((TextView) report.findViewById(R.id.ts_circumference_report_body_shape)).getText().toString());

        // Upload runs after the save. Waiting for the upload flag keeps the history query below
        // from meeting an empty page.
        AppTestSupport.waitUntil(() -> CircumferenceManager.getInstance().getLatestCircumference().getUpload(), 20000);
        Answer page = new Answer();
        // The end bound lies a minute past now, so a record stamped at this moment still falls
        // inside the queried range.
        CircumferenceRepository.getInstance().fetchPagedHistory(TAPE, 1, 10, false, 0, System.currentTimeMillis() + 60000, true, page.typed());
        List<SCircumferenceHistoryRSO> onService = page.get();
        // The first cloud record is mapped back with the saved user id, so its waist and body
        // shape can be compared with what was stored locally.
        SCircumference back = CircumferenceMapper.toCircumference(saved.getUserId(), onService.get(0));
        assertEquals(76.8f, back.getWaist(), 0.01);
        assertEquals(saved.getBodyShape(), back.getBodyShape());
    }

    /** Bound by the search, the stand-in tape connects at home; a neck of 33.5 cm taken with it is saved as 33.5. */
    @Test
    public void neckReadFromTheTapeIsSaved() {
        // This tape has its own id, distinct from TAPE, and is bound through the search screen
        // rather than through bindInCloud.
        TapeStandIn tape = new TapeStandIn("0C00010601A1B2C3D4E5FB");
        HomeActivity first = DeviceRoute.home("ned@example.com");
        RecyclerView found = DeviceRoute.openSearch(first, 1).findViewById(R.id.rvDeviceList);
        // Advertises again on every poll until the search list shows a row, so a scan that starts
        // after any single advertisement still finds the tape.
        AppTestSupport.waitUntil(() -> {
            tape.advertise(-60);
            return found.getChildCount() > 0;
        }, 10000);
        // Connecting the first row found leads on to home, which is launched and stored in opened
        // so that closeHome tears it down.
        found.getChildAt(0).findViewById(R.id.item_connect).performClick();
        opened = AppTestSupport.launch(AppTestSupport.nextStartedActivity(40000));
        HomeActivity home = opened.get();
        // Advertising continues while home connects, and the wait ends only when the tape is
        // linked and the neck control exists.
        AppTestSupport.waitUntil(() -> {
            tape.advertise(-60);
            return tape.isConnected() && home.findViewById(R.id.tapeNeck) != null;
        }, 20000);
        // Lets a second of queued work from the connection run before the neck control is pressed.
        DeviceRoute.idle(1000);
        home.findViewById(R.id.tapeNeck).performClick();
        // An unconfirmed then a confirmed 33.5, each followed by half a second of idle, follows
        // the same two-step order that tape() uses.
        tape.measure(33.5, false);
        DeviceRoute.idle(500);
        tape.measure(33.5, true);
        DeviceRoute.idle(500);
        AppTestSupport.clickAndLaunch(home.findViewById(R.id.tvSave), CircumferenceReportActivity.class);
        assertEquals(33.5f, CircumferenceManager.getInstance().getLatestCircumference().getNeck(), 0.01);
    }

    /** A waist left unsaved by one account is neither shown to nor saved for the account logged in next. */
    @Test
    public void unsavedReadingStaysWithItsAccount() {
        HomeActivity first = homeWithTape("uma@example.com");
        tape(0, true);
        tape(80f, false);
        tape(80f, true);
        // Drains every queued started activity, so the later nextStartedActivity returns the login
        // screen and not a leftover from the first account.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Logs out while the 80 cm waist is still unsaved. The first home is then destroyed before
        // the next account logs in, so its tape screen stops taking readings.
        UserHelper.INSTANCE.logout(first);
        opened.pause().stop().destroy();
        AppTestSupport.createAccount("vic@example.com", "secret1");
        LoginActivity login = (LoginActivity) AppTestSupport.launch(AppTestSupport.nextStartedActivity(20000)).get();
        login.findViewById(R.id.login_icon_agreement).performClick();
        ((EditText) login.findViewById(R.id.login_edit_username)).setText("vic@example.com");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("secret1");
        login.findViewById(R.id.login_btn_login).performClick();
        // opened is reassigned to the second account's home, so closeHome destroys that home
        // instead.
        opened = AppTestSupport.launch(AppTestSupport.nextStartedActivity(20000));
        app.weight.Weighing.bindInCloud(TAPE, 0);
        AppTestSupport.waitUntil(() -> opened.get().findViewById(R.id.tapeWaist) != null, 10000);
        // A null sync session shows that the first account's 80 cm waist did not carry over into
        // the new account.
        assertNull(((MainApplication) RuntimeEnvironment.getApplication()).getSyncSession());
    }

    /** A waist reading beyond the standard is asked about first: "measure again" drops it, "keep" keeps it. */
    @Test
    public void outOfRangeReadingIsConfirmedFirst() {
        homeWithTape("ora@example.com");
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        tape(0, true);
        tape(140f, false);
        tape(140f, true);
        // The positive button drops the 140 cm reading, so no sync session exists afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive).performClick();
        assertNull(app.getSyncSession());
        // The same 140 cm pair is sent again without a new confirmed zero. This time the negative
        // button keeps it, and the session then holds 140.
        tape(140f, false);
        tape(140f, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_negative).performClick();
        assertEquals(140f, app.getSyncSession().getWaist(), 0.01);
    }
}
