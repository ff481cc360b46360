/*
 * Shows the current user's home dashboard: name, round avatar and a scale panel built from the
 * user's newest records of sensor type "02". updateUI runs when the fragment becomes visible and
 * on device-bind, user-change and data-sync events. It reloads the records, fills llContent with
 * an empty view, a standard MovingScaleView or a DashBoardMovingSupScaleView, and posts a delayed
 * runnable that can open a one-time arrow guide. lastType, currType and isRemove decide when
 * llContent is cleared, and the two scale views are created once and then reused.
 */
package com.drarebex.movinglife.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.image.ImageLoader;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.common.MeasurePreFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.activity.device.ConfigFragment;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.home.ArrowActivity3;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.activity.home.UserSelectActivity;
import com.drarebex.senssuncloudv3.customview.DashBoardMovingSupScaleView;
import com.drarebex.senssuncloudv3.customview.DashboardEmptyView;
import com.drarebex.senssuncloudv3.customview.MovingScaleView;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.event.DeviceStatusEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;
import com.util.LocalConfig.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import drarebex.blelib.model.BleDevice;

public class MDashboardFragment extends MyLazyFragment {

    Unbinder unbinder;
    /**
     * Created the first time it is needed and kept afterwards. It is re-added only when it has no
     * parent.
     */
    DashBoardMovingSupScaleView dashBoardSupScaleView;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_input)
    ImageView tvInput;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created once; initBleScaleDataView re-adds it to llContent on every update.
     */
    MovingScaleView movingScaleView;
    UserVo userVo;
    /**
     * Newest record. The report listeners read this field when clicked, so they follow later
     * updates.
     */
    ScaleRecord currentScaleRecord;
    /**
     * Whether the arrow guide should still be shown. It is read from preferences and set to false
     * once the guide has been shown.
     */
    boolean isArrow;

    /**
     * Records from the latest updateUI; the first one is treated as the current record.
     */
    List<ScaleRecord> scaleRecords = new ArrayList<>();
    /**
     * The panel shown last time: 1 for the empty view, 2 for the standard panel, 3 for the super
     * fat scale panel. It starts at a value currType never takes, so the first update clears
     * llContent.
     */
    private int lastType = -1;
    private int currType = -2;
    /**
     * Set by a user change, so the next layout starts from an empty container even when the panel
     * type is unchanged.
     */
    private boolean isRemove = true;

    @Override
    protected void initData() {
        isArrow = (boolean) PreferencesUtils.readConfig(getActivity(), "member", "arrow_default", true, 2);
        // Pull to refresh starts a sync and hides the spinner after one second, however far the
        // sync has got. New data appears when onDataSync calls updateUI.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            ScaleCoreUtils.getInstance(getActivity()).syncData();

            new Handler().postDelayed(() -> {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens user selection with no transition animation.
                getActivity().startActivity(new Intent(getActivity(), UserSelectActivity.class));
                getActivity().overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moving_dashboard;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        updateUI();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Drops a pending guide check, so ArrowActivity3 does not open after the fragment is
        // hidden.
        MyApp.mHandler.removeCallbacks(runnable);

    }

    /**
     * Runs one second after each update. It stores the HomeActivity height in GlobalV3.tranY.
     * Then, when a normal scale is present and the guide has not been shown, it opens
     * ArrowActivity3 and saves the flag as false so the guide shows only once.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() instanceof HomeActivity) {
                GlobalV3.tranY = ((HomeActivity) getActivity()).getHeight();
            }
            if (GlobalV3.isHasNormalScale) {

                if (GlobalV3.isHasNormalScale && isArrow) {
                    startActivity(ArrowActivity3.class);
                    isArrow = false;
                    PreferencesUtils.saveConfig(mContext, "member", "arrow_default", false, 2, true);
                }
            }


        }
    };

    @Override
    public void updateUI() {
        super.updateUI();
        scaleRecords = ScaleRecordRepository.getScaleRecordLast(getActivity(), "02", 1, 2);

        initScaleView();

        // The name and avatar are read from the current user on every update, so a user switch
        // shows up here the next time updateUI runs.
        tvName.setText(MyApp.getCurrentUser(getActivity()).getName());
        setHead(MyApp.getCurrentUser(getActivity()));
        if (MyApp.mHandler != null) {
            // The guide check is posted only when the shared handler exists.
            MyApp.mHandler.postDelayed(runnable, 1000);
        }


    }

    private void setHead(UserVo user) {

        String img = null;
        if (GlobalV3.isSingleVision) {
            if (user != null) img = user.getLocalImage();
        } else {
            if (user != null) img = user.getLocalImage();
        }
        // Loads the user's local image into the round avatar, with R.mipmap.ic_default_head passed
        // as the fallback.
        ImageLoader.loadCircleImage(ivHead, img, R.mipmap.ic_default_head);
    }

    private void initScaleView() {
        // The empty view, whose add action opens DeviceActivity, is used only when there is no
        // scale, no record and no band. Any one of these leads to a scale panel.
        if (GlobalV3.hasNoScale(getActivity()) && scaleRecords.isEmpty() && GlobalV3.isHasBand == false) {
            llContent.removeAllViews();
            lastType = 1;
            DashboardEmptyView dashboardEmptyView = new DashboardEmptyView(getActivity());
            llContent.addView(dashboardEmptyView);
            dashboardEmptyView.setAddRun(() -> {
                startActivity(DeviceActivity.class);

            });
        } else {

            if (scaleRecords != null && !scaleRecords.isEmpty()) {
                // The newest record's weight in kg is written to the current user and saved, so
                // the stored weight matches the dashboard.
                currentScaleRecord = scaleRecords.get(0);
                //保存，更新缓存，同时更新数据库体重显示;
                MyApp.getCurrentUser(getContext()).setWeight(RecordControl.getWeightBean(currentScaleRecord, MyApp.getCurrentUser(getActivity())).getWeightKG());
                UserRepository.insertOrUpdate(getActivity(), MyApp.getCurrentUser(getContext()));
                // A super fat scale 2 record selects panel 3. Any other record, or no record at
                // all, selects the standard panel 2.
                if (DeviceSensor.GetDevice(currentScaleRecord.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                    currType = 3;
                } else {
                    currType = 2;
                }
            } else {
                currType = 2;
                currentScaleRecord = null;
            }
            // The container is cleared when the panel type changes, for example from 2 to 3 after
            // a super fat scale measurement, or when isRemove is set. A repeat of panel 3 keeps
            // the existing view and only updates its record.
            if (lastType != currType) {
                llContent.removeAllViews();
            }
            if (isRemove) {
                llContent.removeAllViews();
                isRemove = false;
            }
            if (currType == 2) {
                initBleScaleDataView();

            } else if (currType == 3) {
                initSupperScaleDataView(currentScaleRecord);
            }
            lastType = currType;
        }
    }

    private void initSupperScaleDataView(ScaleRecord currentScaleRecord) {
        if (currentScaleRecord != null) {
            if (dashBoardSupScaleView == null) {
                dashBoardSupScaleView = new DashBoardMovingSupScaleView(getContext());
                // The detail click reads currentScaleRecord when clicked, not the record this
                // method received.
                dashBoardSupScaleView.setOnDetailClickListener(v -> {

                    WeightReportSupFragment weightReportFragment = WeightReportSupFragment.newInstance();
                    weightReportFragment.setScaleRecord(MDashboardFragment.this.currentScaleRecord);
                    ((HomeFragment) getParentFragment()).startBrotherFragment(weightReportFragment);

                });

            }

            dashBoardSupScaleView.setScaleRecord(currentScaleRecord);
            // The view is added only when it has no parent, since Android rejects adding a child
            // that already has one. It stays in place across updates of the same panel type.
            if (dashBoardSupScaleView.getParent() == null) {
                llContent.addView(dashBoardSupScaleView);
            }
        }
    }

    private void initBleScaleDataView() {
        // The standard panel always clears the container and re-adds itself, so it shows the
        // current scaleRecords, even an empty list.
        llContent.removeAllViews();
        if (movingScaleView == null) {
            movingScaleView = new MovingScaleView(getActivity());
        }
        movingScaleView.setData(scaleRecords);
        // The listener is replaced on each update. A click on ll_detail opens the report for the
        // current record by device type, and any other click goes to setup or measuring.
        movingScaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_detail) {
                    if (currentScaleRecord == null) return;
                    if (DeviceSensor.GetDevice(currentScaleRecord.getDeviceId()) == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                        WeightReportSupFragment weightReportFragmentSuper = WeightReportSupFragment.newInstance();
                        weightReportFragmentSuper.setScaleRecord(MDashboardFragment.this.currentScaleRecord);
                        ((HomeFragment) getParentFragment()).startBrotherFragment(weightReportFragmentSuper);
                    } else {
                        WeightReportFragment weightReportFragment = WeightReportFragment.newInstance();
                        weightReportFragment.setScaleRecord(MDashboardFragment.this.currentScaleRecord);
                        ((HomeFragment) getParentFragment()).startBrotherFragment(weightReportFragment);

                    }
                } else {
                    // Without a stored CloudScale device sensor, the click opens ConfigFragment
                    // with type 1; otherwise it opens the measuring screen.
                    if (DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex) == null) {

                        ConfigFragment configFragment = ConfigFragment.newInstance();
                        configFragment.setType(1);
                        ((HomeFragment) getParentFragment()).startBrotherFragment(configFragment);

                    } else {
                        ((HomeFragment) getParentFragment()).startBrotherFragment(MeasurePreFragment.newInstance());
                    }
                }
            }
        });
        llContent.addView(movingScaleView);
    }

    public static MDashboardFragment newInstance() {
        MDashboardFragment fragment = new MDashboardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView limits event delivery to the life of
        // the view.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Detach the reused scale views so a recreated view can add them to its new container.
        llContent.removeAllViews();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceBindEvent event) {
        // A newly bound device can change which panel is chosen, and the guide check is posted
        // again.
        updateUI();
        if (MyApp.mHandler != null) {
            MyApp.mHandler.postDelayed(runnable, 1000);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUserChange(UserChangeEvent event) {
        // Forces llContent to be cleared, so the new user's panel is built from scratch.
        isRemove = true;
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSync(DataSysnCompleteEvent event) {
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceStatusEvent event) {
        // Only events whose which field is 1 are handled, and only once the standard panel exists.
        // The connection state is then copied to GlobalV3.isScaleConnect and to the panel.
        if (event.which == 1 && movingScaleView != null) {
            if (event.isConnect) {
                GlobalV3.isScaleConnect = true;
                movingScaleView.setStatus(true);
            } else {
                GlobalV3.isScaleConnect = false;
                movingScaleView.setStatus(false);
            }
        }
    }


}
