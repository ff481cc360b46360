package app.weight;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.MainApplication;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.ui.home.HomeActivity;
import com.drarebex.device.db.model.SDevice;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceWeight;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;

import android.Manifest;
import android.os.Looper;

import java.lang.reflect.Field;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.db.DeviceDbManager;
import app.devicedata2.ScaleHistoryCache;
import app.network.DeviceManager;
import app.user2.UserManager;
import eventbus.EventBusHelper;

import static org.robolectric.Shadows.shadowOf;

/** Test set-up for the weighing jobs: a logged-in home with a bound scale, and readings handed on at the app's seam. */
public final class Weighing {
    public final HomeActivity home;
    public final SDevice scale;
    public final SUserInfo user;
    /** Reading times, a minute apart (the app drops a reading within 5 s of a saved one). */
    private long clock = System.currentTimeMillis() - 3_600_000L;

    /** Creates the account, logs in to home, binds the scale (as the bind flow does) and lets the dashboard reload. */
    public Weighing(String email, String deviceId) {
        AppTestSupport.createAccount(email, "secret1");
        home = AppTestSupport.logInToHome(email, "secret1");
        user = UserManager.getInstance().getNetworkApi().getCurrentUser();
        bindInCloud(deviceId, 8);
        scale = DeviceDbManager.getInstance().queryDeviceById(deviceId);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.scaleView) != null
                && !((SwipeRefreshLayout) home.findViewById(R.id.srl_refresh)).isRefreshing(), 20000);
        // the first-use guide the four-electrode dashboard opens once; the user closes it
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Binds the device to the logged-in account as the bind flow does, syncs the devices, and lets home reload. */
    public static void bindInCloud(String deviceId, int maxBind) {
        Answer bound = new Answer();
        DeviceManager.getInstance().bindScale(deviceId, maxBind, bound);
        bound.get();
        Answer synced = new Answer();
        DeviceManager.getInstance().syncAllDevices(synced);
        synced.get();
        EventBusHelper.getDefault().post(new ScaleHistoryCache());
    }

    /** Hands a reading on as the scale connection does (MainApplication is its DeviceEventListener). */
    public SDeviceWeight weigh(SDeviceWeight.SDeviceWeightType type, String userId, float kg, float fat, double impedance) {
        SDeviceWeight w = new SDeviceWeight();
        w.setDevice(scale);
        w.setDeviceId(scale.getId());
        w.setUserId(userId);
        w.setWeightKG(kg);
        w.setWeightLB(kg * 2.2046f);
        w.setUnit(1);
        w.setTimeStamp(clock += 60_000L);
        w.setWeightType(type);
        w.setStable(type != SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
        if (fat > 0) {
            SDeviceFat f = new SDeviceFat();
            f.setFat(fat);
            f.setFourImpedance(impedance);
            f.setLeftHandImpedance((float) impedance + 20);
            f.setRightHandImpedance((float) impedance + 25);
            f.setLeftFootImpedance((float) impedance - 30);
            f.setRightFootImpedance((float) impedance - 35);
            f.setTrunkImpedance((float) impedance / 20);
            w.setFat(f);
        }
        ((MainApplication) RuntimeEnvironment.getApplication()).onWeightReceived(w);
        shadowOf(Looper.getMainLooper()).idle();
        return w;
    }

    /** The user pulls the dashboard down: the app syncs with the cloud. */
    public void pullToRefresh() throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.srl_refresh))).onRefresh();
    }

    /** The History tab, once its weight charts show. */
    public void openHistory() {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.history);
        AppTestSupport.waitUntil(() -> home.findViewById(R.id.tv_help) != null, 10000);
    }

    /** A stable body-fat result for the logged-in user, waited for until saved and uploaded. */
    public SWeight measure(float kg, float fat, double impedance) {
        weigh(SDeviceWeight.SDeviceWeightType.RealTimeStableFat, user.getUserId(), kg, fat, impedance);
        return uploadedWeight();
    }

    /** The latest weighing, waited for until saved and uploaded. */
    public static SWeight uploadedWeight() {
        AppTestSupport.waitUntil(() -> WeightManager.getInstance().getLatestWeight() != null
                && WeightManager.getInstance().getLatestWeight().isUpload(), 20000);
        return WeightManager.getInstance().getLatestWeight();
    }

    /** The user allows storage access when the app asks (sharing and saving images). */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Presses the positive button of the message dialog the app shows. */
    public static void confirmDialog() {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message_positive).performClick();
    }

    /** An Answer as the weight module's callback. */
    public static UploadCallback callback(Answer answer) {
        return new UploadCallback() {
            @Override
            public void onSuccess(Object data) {
                answer.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.onFail(code, msg);
            }
        };
    }
}
