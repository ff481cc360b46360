/*
 * Drives the home dashboard, a pull-to-refresh list whose rows are built in code from locally
 * stored scale, band, heart-rate and sleep records. updateUI is the single refresh path. It runs
 * on becoming visible, on bind, user-change and sync-complete events, and after a band sync. Its
 * SimpleRX first loads records into the list fields in onCall, then builds rows in onNext: the
 * scale section first, then the band section, so band rows follow scale rows in llContent. Row
 * views are created once and reused, and each section appends its rows only while its leading view
 * has no parent. Taps open detail fragments through the parent HomeFragment or start activities.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.EntityComparator;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv2.service.wifiScale.WifiScaleBindInstance;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.common.MeasurePreFragment;
import com.drarebex.senssuncloudv3.activity.detail.DataDetailFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.activity.device.ConfigFragment;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.device.addwifi.UnclaimActivity;
import com.drarebex.senssuncloudv3.activity.smartband.HeartRateActivity;
import com.drarebex.senssuncloudv3.activity.smartband.SleepActivity;
import com.drarebex.senssuncloudv3.activity.smartband.SportActivity;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.customview.DashBoardSupScaleView;
import com.drarebex.senssuncloudv3.customview.DashboardBandView;
import com.drarebex.senssuncloudv3.customview.DashboardEmptyView;
import com.drarebex.senssuncloudv3.customview.DashboardHeartView;
import com.drarebex.senssuncloudv3.customview.DashboardItemView;
import com.drarebex.senssuncloudv3.customview.DashboardScaleView;
import com.drarebex.senssuncloudv3.customview.DashboardSleepView;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.drarebex.senssuncloudv3.utils.BandCoreUtils;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;
import drarebex.blelib.model.BleDevice;

/**
 * EventBus registration in initData is paired with unregistering in onDestroy, and ButterKnife
 * binding in onCreateView with unbinding in onDestroyView, after which the bound fields are null.
 */
public class DashboardFragment extends MyLazyFragment {

    Unbinder unbinder;

    @BindView(R.id.tv_wifi)
    DrawableTextView tvWifi;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced on each load by the latest weight-code record; index 0 chooses the scale row type
     * and is the reference record handed to every item row.
     */
    List<ScaleRecord> scaleRecords = new ArrayList<>();
    /**
     * Copy of bmiRecords that feeds the weight item row.
     */
    List<ScaleRecord> scaleRecords2 = new ArrayList<>();
    /**
     * Moisture, muscle and bone lists are separate copies of fatRecords, made after findData has
     * refilled it.
     */
    List<ScaleRecord> moistureRecords = new ArrayList<>();
    List<ScaleRecord> muscleRecords = new ArrayList<>();
    List<ScaleRecord> boneRecords = new ArrayList<>();
    /**
     * Filled in place by findData from sensor code "02" (bmiRecords) and "03" (fatRecords), with
     * at most one record per day over at most seven days.
     */
    List<ScaleRecord> bmiRecords = new ArrayList<>();
    List<ScaleRecord> fatRecords = new ArrayList<>();
    /**
     * Replaced by the latest band-code record; a non-empty list alone is enough to show the band
     * section.
     */
    List<ScaleRecord> bandRecords = new ArrayList<>();
    /**
     * Filled by findData from codes "17" and "23" with data type 2.
     */
    List<ScaleRecord> heartRecords = new ArrayList<>();
    List<ScaleRecord> sleepRecords = new ArrayList<>();
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private static final String TAG = "DashboardFragment";
    /**
     * First of scaleRecords when any exist; the super scale report tap reads it at tap time, so it
     * reflects the latest load.
     */
    ScaleRecord currentScaleRecord;

    DashboardScaleView dashboardScaleView;
    DashBoardSupScaleView dashBoardSupScaleView;
    DashboardBandView dashboardBandView;
    DashboardHeartView heartView;
    DashboardSleepView sleepView;
    DashboardItemView boneView;
    DashboardItemView muscleView;
    DashboardItemView moistureView;
    DashboardItemView weightView;
    DashboardItemView bmiView;
    DashboardItemView bodyFatView;
    /**
     * Loaded from the "arrow_default" preference in initData and set false once the guide activity
     * has been started.
     */
    boolean isArrow;
    /**
     * Passed to runRX; true only until the first onNext has finished.
     */
    boolean isShowProcess = true;
    // 1: empty view, 2: normal BLE scale, 3: super fat scale
    private int lastType = -1;
    /**
     * Starts different from lastType so the first scale pass sees a type change.
     */
    private int currType = -2;
    /**
     * Forces one clear of llContent on the next scale pass; true at start and set again on user
     * change.
     */
    private boolean isRemove = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh starts a scale sync at once, then after one second may start a band
        // sync. Every path that does not hand the refresh layout to BandCoreUtils stops the
        // spinner itself.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ScaleCoreUtils.getInstance(getActivity()).syncData();
            new Handler().postDelayed(() -> {
                // Band sync is only for the host user; others just stop the spinner. The null
                // check covers the view being unbound during the one-second wait.
                if (!MyApp.currentIsHostUser()) {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    return;
                }

                // The band is looked up under the SportScale type, and its device id selects which
                // protocol's connection state is checked.
                DeviceSensor sportScaleSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.SportScale.TypeIndex);
                if (sportScaleSensor != null)
                {
                    DeviceSensor.DeviceTypeMode mode = DeviceSensor.GetDevice(sportScaleSensor.getDeviceId());

                    switch (mode){
                        case CZ_BLE_Band:
                        case YC_BLE_Band:
                            // On a connected device the sync call receives the layout and the
                            // callback, and returning skips the spinner stop below; the callback's
                            // onComplete reruns updateUI.
                            if( CZJKProtocolUtils.getInstance().isConnDevice())
                            {
                                BandCoreUtils.getInstance().JeckSyncData(swipeRefreshLayout,false,getBandCallback());
                                return;
                            }
                            break;
                        case YC_BLE_Band_2:
                        case YC_BLE_Band_3:
                        case BLE_Band_Scale:
                            if( YCProtocolUtils.getInstance().isConnDevice())
                            {
                                BandCoreUtils.getInstance().NewYcSyncData(swipeRefreshLayout,getBandCallback());
                                return;
                            }
                             break;
                        default:
                             break;

                    }
                }

                // Reached when there is no such sensor, the mode is another one, or the device is
                // not connected.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }, 1000);
        });

    }

    @NonNull
    private BandCoreUtils.Callback getBandCallback() {
        return new BandCoreUtils.Callback() {
            @Override
            public void onStart() {

            }

            // onStart does nothing; only completion refreshes the dashboard.
            @Override
            public void onComplete() {
                updateUI();
            }
        };
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; the @Subscribe methods below are delivered on the
        // main thread.
        EventBus.getDefault().register(this);
        BandCoreUtils.init(getActivity());
        // Defaults to true, so the arrow guide stays due until the runnable saves false under the
        // same group and key.
        isArrow = (boolean) PreferencesUtils.readConfig(getActivity(), "member", "arrow_default", true, 2);
    }

    public static DashboardFragment newInstance() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        return dashboardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields; they stay usable until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    SimpleRX simpleRX;

    @Override
    public void updateUI() {
        // Returns quietly before views are bound or after they are unbound, since every step below
        // touches views.
        if (tvWifi == null)
            return;
        List<DeviceSensor> deviceSensors = DeviceSensorRepository.getAllDeviceSensors(mContext);
        // With no paired sensors at all, any wifi scale binding is dropped.
        if (deviceSensors.isEmpty() || deviceSensors == null)
            WifiScaleBindInstance.getInstance().onUnbind();


        // Hidden first, so the wifi entry shows only while at least one sensor has the
        // WiFiFatScale type; Bind runs once for each such sensor on every refresh.
        tvWifi.setVisibility(View.GONE);
        for (DeviceSensor sensor : deviceSensors) {
            if (sensor.getDeviceType() == BleDevice.DeviceType.WiFiFatScale.TypeIndex) {
                tvWifi.setVisibility(View.VISIBLE);
                //判断是否已经绑定wifi体脂秤.
                WifiScaleBindInstance.getInstance().Bind(getActivity());
            }
        }
        tvWifi.setOnClickListener(view -> {
            startActivity(UnclaimActivity.class);
        });
        // The loader is built once and reused; its callbacks read the fields when they run, so
        // each later run sees the current lists.
        if (simpleRX == null) {
            simpleRX = new SimpleRX() {
                @Override
                public void onCall() {
                    scaleRecords.clear();
                    // Index 0 of each result is used as the latest weight and band reading.
                    scaleRecords = ScaleRecordRepository.getScaleRecordLast(getActivity(), "02", 1, 1);
                    bandRecords = ScaleRecordRepository.getScaleRecordLast(getActivity(), "07", 2, 1);
                    findData("02", bmiRecords, 1);
                    findData("03", fatRecords, 1);
                    moistureRecords.clear();
                    boneRecords.clear();
                    muscleRecords.clear();
                    // The item lists are cleared and refilled only after findData has run; copying
                    // earlier would carry the previous load's data.
                    scaleRecords2.clear();
                    scaleRecords2.addAll(bmiRecords);
                    moistureRecords.addAll(fatRecords);
                    boneRecords.addAll(fatRecords);
                    muscleRecords.addAll(fatRecords);

                    // Heart and sleep use data type 2, the same as the band list above.
                    findData("17", heartRecords, 2);
                    findData("23", sleepRecords, 2);
                }

                @Override
                public void onNext() {
                    //体脂秤
                    initScaleView();
                    //手环
                    initBandView();

                    // Later runs pass false to runRX.
                    isShowProcess = false;
                }
            };
        }
        runRX(simpleRX, isShowProcess);
    }

    /**
     * Band rows appear only for the host user, when the band flag is set or any band, heart or
     * sleep data exists; once shown they are not removed here when that data goes away.
     */
    private void initBandView() {
        if (!MyApp.currentIsHostUser())
            return;
        if (GlobalV3.isHasBand || bandRecords.size() > 0 || heartRecords.size() > 0 || sleepRecords.size() > 0) {
            initDashBandView();
            initHeartView();
            initSleepView();
            // All three rows are added together, keyed on the band view alone; after llContent is
            // cleared its parent is null and the three are appended again.
            if (dashboardBandView.getParent() == null) {
                llContent.addView(dashboardBandView);
                llContent.addView(heartView);
                llContent.addView(sleepView);
            }
        }
    }

    private void initDashBandView() {
        if (dashboardBandView == null) {
            dashboardBandView = new DashboardBandView(getActivity());
            dashboardBandView.setOnClickListener(view -> {
                // Taps do nothing until a band record exists.
                if (bandRecords != null && !bandRecords.isEmpty())
                    startActivity(SportActivity.class);
            });
        }
        // Null tells the row there is no band data.
        dashboardBandView.setScaleRecord(bandRecords.size() > 0 ? bandRecords.get(0) : null);
    }

    private void initSleepView() {
        if (sleepView == null) {
            sleepView = new DashboardSleepView(getActivity());
            sleepView.setLogo(R.mipmap.ic_sleep_logo);
            sleepView.setName(getString(R.string.sleep));
            sleepView.setOnClickListener(view -> {
                if (sleepRecords != null && !sleepRecords.isEmpty())
                    startActivity(SleepActivity.class);
            });
        }
        // The row is refreshed on each pass with the current list and its sensor code.
        sleepView.setRecords(sleepRecords, "23");
        sleepView.updateUI();
    }

    private void initHeartView() {
        if (heartView == null) {
            heartView = new DashboardHeartView(getActivity());
            heartView.setLogo(R.mipmap.ic_heart_logo);
            heartView.setName(getString(R.string.heartRate));
            heartView.setOnClickListener(view -> {
                if (heartRecords.isEmpty())
                    return;
                startActivity(HeartRateActivity.class);
            });
        }
        heartView.setRecords(heartRecords, "17");
        heartView.updateUI();
    }

    private void initScaleView() {
        // The empty view shows only when there is no scale, no weight record and no band flag;
        // llContent is cleared and a new empty view is made on each such pass.
        if (GlobalV3.hasNoScale(getActivity()) && scaleRecords.isEmpty() && !GlobalV3.isHasBand) {
            llContent.removeAllViews();

            // Marks the layout as the empty type, so the next non-empty pass sees a change and
            // clears it.
            lastType = 1;
            DashboardEmptyView dashboardEmptyView = new DashboardEmptyView(getActivity());
            llContent.addView(dashboardEmptyView);
            dashboardEmptyView.setAddRun(() -> startActivity(DeviceActivity.class));
        } else {
            if (scaleRecords != null && !scaleRecords.isEmpty()) {
                currentScaleRecord = scaleRecords.get(0);
                // The type follows the device behind the latest weight record: a record from
                // SS_BLE_Super_fat_Scale2 gives 3, while any other device, or no record, gives 2.
                if (DeviceSensor.GetDevice(currentScaleRecord.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2)
                    currType = 3;
                else
                    currType = 2;
            } else
                currType = 2;


            // A type change clears everything, band rows included; the scale views then have no
            // parent, so the init methods append them again.
            if (lastType != currType)
                llContent.removeAllViews();
            if (isRemove) {
                llContent.removeAllViews();
                isRemove = false;
            }

            // Type 3 is only set together with a non-null currentScaleRecord, so the super scale
            // view always gets a record here.
            if (currType == 2)
                initBleScaleDataView();
            else if (currType == 3)
                initSupperScaleDataView(currentScaleRecord);
            lastType = currType;
        }
    }

    /**
     * Fills the given list in place with at most one record per formatted day, taken from the
     * repository result after sorting with ScaleRecordComp2.
     */
    private void findData(String s, List<ScaleRecord> records, int dataType) {

        if (records == null)
            records = new ArrayList<>();
        else
            records.clear();
        List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForZero(mContext, s, dataType, true);
        Collections.sort(scaleRecords, EntityComparator.ScaleRecordComp2);
        LinkedHashMap<String, ScaleRecord> map = new LinkedHashMap<>();
        for (ScaleRecord record : scaleRecords) {
            // Days are keyed by formatting the timestamp with MyApp.default1DF; a later record on
            // the same day replaces the earlier value but keeps the key's first insertion
            // position.
            map.put(new SimpleDateFormat(MyApp.default1DF).format(new Date(record.getTimestamp())), record);
        }
        // keep at most 7 days, newest first
        int max = 7;
        Object[] o = map.keySet().toArray();
        if (o.length < max)
            max = o.length;
        // Walks the keys from the end: with ten day keys d1 to d10, max is 7 and the list becomes
        // d10, d9 and so on down to d4; with three keys it becomes d3, d2, d1.
        for (int x = 0; x < max; x++) {
            records.add(x, map.get(o[o.length - x - 1]));
        }
    }

    private void initSupperScaleDataView(ScaleRecord record) {
        if (record == null)
            return;
        // The super scale row is built once; its single listener dispatches on the tapped child
        // id.
        if (dashBoardSupScaleView == null) {
            dashBoardSupScaleView = new DashBoardSupScaleView(getContext());
            dashBoardSupScaleView.setOnDetailClickListener(v -> {
                DataDetailFragment dataDetailFragment = new DataDetailFragment();
                // Each known child id opens the detail screen for one sensor code; any other id
                // opens the weight report for currentScaleRecord. The casts assume the parent
                // fragment is a HomeFragment and would throw ClassCastException otherwise.
                switch (v.getId()) {
                    case R.id.bone:
                        dataDetailFragment.setSensorType("12");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    case R.id.muscle:
                        dataDetailFragment.setSensorType("11");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    case R.id.ll_moisture:
                        dataDetailFragment.setSensorType("04");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    case R.id.ll_weight:
                        dataDetailFragment.setSensorType("02");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    case R.id.ll_bmi:
                        dataDetailFragment.setSensorType("06");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    case R.id.ll_fat:
                        dataDetailFragment.setSensorType("03");
                        ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                        break;
                    default:
                        WeightReportSupFragment reportSupFragment = WeightReportSupFragment.newInstance();
                        reportSupFragment.setScaleRecord(currentScaleRecord);
                        ((HomeFragment) getParentFragment()).startBrotherFragment(reportSupFragment);
                }
            });
        }
        dashBoardSupScaleView.setScaleRecord(record);
        // Added once; clearing llContent leaves it without a parent, so it is appended again.
        if (dashBoardSupScaleView.getParent() == null) {
            llContent.addView(dashBoardSupScaleView);
        }
    }

    private void initBleScaleDataView() {
        if (dashboardScaleView == null) {
            dashboardScaleView = new DashboardScaleView(getContext());
            // Without a CloudScale sensor, a tap opens the config screen with type 1; with one, it
            // opens the measure preparation screen.
            dashboardScaleView.setOnClickListener(view -> {
                DeviceSensor cloudScale = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);
                if (cloudScale == null) {
                    ConfigFragment configFragment = ConfigFragment.newInstance();
                    configFragment.setType(1);
                    ((HomeFragment) getParentFragment()).startBrotherFragment(configFragment);
                } else {
                    ((HomeFragment) getParentFragment()).startBrotherFragment(MeasurePreFragment.newInstance());
                }
            });
        }
        // Null clears the summary when no weight record exists.
        if (scaleRecords.size() > 0)
            dashboardScaleView.setScaleRecord(scaleRecords.get(0));
        else
            dashboardScaleView.setScaleRecord(null);

        // Item rows are refreshed before the parent check, so their data is current whether or not
        // they are being appended again.
        initBone();
        initMuscle();
        initMoisture();
        initWeightView();
        initBmiView();
        initBodyFat();
        // Rows are appended in a fixed order under the summary: weight, BMI, body fat, moisture,
        // muscle, bone. This is keyed on the summary view alone.
        if (dashboardScaleView.getParent() == null) {
            llContent.addView(dashboardScaleView);
            llContent.addView(weightView);
            llContent.addView(bmiView);
            llContent.addView(bodyFatView);
            llContent.addView(moistureView);
            llContent.addView(muscleView);
            llContent.addView(boneView);
        }
    }

    private void initBodyFat() {
        if (bodyFatView == null) {
            bodyFatView = new DashboardItemView(getContext());
            bodyFatView.setLogo(R.mipmap.ic_fat_logo);
            bodyFatView.setOnClickListener(view -> {
                // Taps on the body fat, moisture, muscle and bone rows all check fatRecords, the
                // list their data is copied from.
                if (fatRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("03");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
            bodyFatView.setName(getString(R.string.bodyFatRate));
        }
        // Records are set only when a weight record exists; otherwise the row keeps what it had
        // and just redraws.
        if (scaleRecords.size() > 0)
            bodyFatView.setRecords(fatRecords, scaleRecords.get(0), "03", CountMetricalData.Mode.FAT);
        bodyFatView.updateUI();
    }

    private void initBmiView() {
        if (bmiView == null) {
            bmiView = new DashboardItemView(getContext());
            bmiView.setOnClickListener(view -> {
                if (bmiRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("06");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
            bmiView.setLogo(R.mipmap.ic_bmi);
            bmiView.setName("BMI");
        }
        if (scaleRecords.size() > 0)
            bmiView.setRecords(bmiRecords, scaleRecords.get(0), "06", CountMetricalData.Mode.BMI);
        bmiView.updateUI();
    }

    private void initWeightView() {
        if (weightView == null) {
            weightView = new DashboardItemView(getContext());
            weightView.setLogo(R.mipmap.ic_weight_index_logo);
            weightView.setWeight(true);
            weightView.setName(getString(R.string.profile_bodyMass));
            weightView.setOnClickListener(view -> {
                // Weight taps check scaleRecords rather than a per-day list.
                if (scaleRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("02");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
        }
        // The weight row is fed scaleRecords2, the copy of bmiRecords, together with the latest
        // weight record.
        if (scaleRecords.size() > 0)
            weightView.setRecords(scaleRecords2, scaleRecords.get(0), "06", CountMetricalData.Mode.BMI);
        weightView.updateUI();
    }

    private void initMoisture() {
        if (moistureView == null) {
            moistureView = new DashboardItemView(getContext());
            moistureView.setName(getString(R.string.bodyMoistureRate));
            moistureView.setLogo(R.mipmap.ic_moisture_index_logo);
            moistureView.setOnClickListener(view -> {
                if (fatRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("04");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
        }
        if (scaleRecords.size() > 0)
            moistureView.setRecords(moistureRecords, scaleRecords.get(0), "04", CountMetricalData.Mode.MOISTURE);
        moistureView.updateUI();
    }

    private void initMuscle() {
        if (muscleView == null) {
            muscleView = new DashboardItemView(getContext());
            muscleView.setName(getString(R.string.bodyMuscleRate));
            muscleView.setLogo(R.mipmap.ic_muscle_index_logo);
            muscleView.setOnClickListener(view -> {
                if (fatRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("11");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
        }
        if (scaleRecords.size() > 0)
            muscleView.setRecords(muscleRecords, scaleRecords.get(0), "11", CountMetricalData.Mode.MUSCLE);
        muscleView.updateUI();
    }

    private void initBone() {
        if (boneView == null) {
            boneView = new DashboardItemView(getContext());
            boneView.setName(getString(R.string.bodyBoneRate));
            boneView.setLogo(R.mipmap.ic_bone_index_logo);
            boneView.setOnClickListener(view -> {
                if (fatRecords.size() > 0) {
                    DataDetailFragment dataDetailFragment = new DataDetailFragment();
                    dataDetailFragment.setSensorType("12");
                    ((HomeFragment) getParentFragment()).startBrotherFragment(dataDetailFragment);
                }
            });
        }
        if (scaleRecords.size() > 0)
            boneView.setRecords(boneRecords, scaleRecords.get(0), "12", CountMetricalData.Mode.BONE);
        boneView.updateUI();
    }

    /**
     * Posted with a one-second delay when the dashboard becomes visible or a device is bound, and
     * cancelled when it becomes invisible. It stores the home activity's height in GlobalV3.tranY,
     * then starts ArrowActivity if the user has a normal scale and isArrow is still true.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() instanceof HomeActivity) {
                GlobalV3.tranY = ((HomeActivity) getActivity()).getHeight();
            }
            if (GlobalV3.isHasNormalScale && isArrow) {
                //加上判断条件 只有有体脂秤的用户才生效

                startActivity(ArrowActivity.class);

                isArrow = false;
                // Persists false so the guide does not show again after a restart; the in-memory
                // flag prevents a second start before then.
                PreferencesUtils.saveConfig(mContext, "member", "arrow_default", false, 2, true);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceBindEvent deviceBindEvent) {
        updateUI();
        // Bind events refresh at once and schedule the guide check.
        if (MyApp.mHandler != null)
            MyApp.mHandler.postDelayed(runnable, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserChangeEvent userChangeEvent) {
        // The cached BLE scale rows are dropped so they are rebuilt for the new user, and isRemove
        // makes the next scale pass clear llContent; the super scale view and band rows are kept.
        isRemove = true;
        resetScaleView();
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSync(DataSysnCompleteEvent completeEvent) {
        LOG.e(TAG, "onDataSync: ");
        // Rebuilds the dashboard once a sync completes.
        updateUI();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops any spinner left running and cancels a pending guide check.
        swipeRefreshLayout.setRefreshing(false);
        if (MyApp.mHandler != null)
            MyApp.mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.e(TAG, "onDestroy: ");
        // Events keep arriving between onDestroyView and this point; updateUI then returns early
        // because tvWifi is null.
        EventBus.getDefault().unregister(this);
        WifiScaleBindInstance.getInstance().onUnbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //检查服务状态是否正常
        DeviceScanUtils.getInstance(getActivity()).checkDeviceStatus();

        // Resets ScaleService.isForbid each time the dashboard becomes visible, before refreshing.
        ScaleService.isForbid = false;
        updateUI();

        if (MyApp.mHandler != null)
            MyApp.mHandler.postDelayed(runnable, 1000);
    }

    //销毁ble 体脂秤
    private void resetScaleView() {
        // Only the BLE scale summary and its six item rows are dropped; the next
        // initBleScaleDataView creates them anew.
        dashboardScaleView = null;
        boneView = null;
        muscleView = null;
        moistureView = null;
        weightView = null;
        bmiView = null;
        bodyFatView = null;
    }
}
