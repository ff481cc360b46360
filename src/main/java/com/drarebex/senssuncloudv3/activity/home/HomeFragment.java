/*
 * Runs the home screen: four tab fragments share one container switched by a bottom navigation
 * bar, a right-hand drawer lists the host user and sub users for switching the current user, and a
 * header shows that user's avatar, name and bound-device icons. Each time the fragment becomes
 * visible it refreshes the header and device icons. Unless GlobalV3.isSingleVision is set, it also
 * syncs sub users, scale pins, edited records, unsent records and the weight unit with the server.
 * EventBus events for device binding, connection state and user changes update the header;
 * registration happens in initData and ends in onDestroyView. The tab array, currentFragment and
 * static GlobalV3 flags are the state the methods share.
 */
package com.drarebex.senssuncloudv3.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.image.ImageLoader;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.model.Sensor;
import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.movinglife.activity.home.MDashboardFragment;
import com.drarebex.movinglife.activity.home.MHistoryFragment;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.movinglife.compatible.db.repository.DeviceSensorRepository;
import com.drarebex.movinglife.compatible.db.repository.DeviceUserRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserRepository;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.service.history.SysSubHistoryService;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv2.sys.APIConstant;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.activity.common.MeasurePreFragment;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.device.deviceinfo.ScaleInfoFragment;
import com.drarebex.senssuncloudv3.activity.setting.UnitFragment;
import com.drarebex.senssuncloudv3.activity.smartband.DevSmartBandForJeckInfoActivity;
import com.drarebex.senssuncloudv3.activity.smartband.DevSmartBandForNewYcInfoActivity;
import com.drarebex.senssuncloudv3.activity.subuser.SubProfileFragment;
import com.drarebex.senssuncloudv3.adapter.UserListAdapter;
import com.drarebex.senssuncloudv3.customview.BandStatusView;
import com.cynorel.movinglife.view.DrawableTextView;
import com.drarebex.senssuncloudv3.customview.ScaleStatusView;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;
import com.drarebex.senssuncloudv3.event.DeviceStatusEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynorel.movinglife.ui.utils.NetWorkUtils;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;
import com.drarebex.circumference.net.utils.GzipBase64Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.schedulers.Schedulers;

import drarebex.blelib.model.BleDevice;
import drarebex.blelib.utils.PermissionUtils;
import drarebex.blelib.utils.ActivityTracker;

/**
 * <首页>
 */
public class HomeFragment extends MyLazyFragment implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Indexes into mFragments: FIRST holds the dashboard, SECOND the history tab, THIRD the person
     * tab and FOUR the found tab.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;
    private static final String TAG = "HomeFragment";
    private static final int REQ_MSG = 10;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.bv_home_navigation)
    BottomNavigationView bvHomeNavigation;
    @BindView(R.id.tv_device)
    DrawableTextView tvDevice;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.img_scale_status)
    ScaleStatusView imgScaleStatus;
    @BindView(R.id.img_band_status)
    BandStatusView imgBandStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rec_users)
    RecyclerView recUsers;
    /**
     * The drawer panel; its measured width sets how far coMain is scrolled while the drawer
     * slides.
     */
    @BindView(R.id.dw_content)
    ConstraintLayout dwContent;
    @BindView(R.id.dw)
    DrawerLayout dw;
    @BindView(R.id.co_main)
    ConstraintLayout coMain;
    /**
     * Tab now on screen, or null before the first selection. showHideFragment hides it when
     * another tab is chosen, and deviceStatus and the header code compare it by identity with
     * mFragments entries.
     */
    private SupportFragment currentFragment;
    /**
     * Time in milliseconds of the last back press that showed the quit toast; onBackPressedSupport
     * compares the next press against it.
     */
    private long TOUCH_TIME = 0;
    /**
     * Unsubscribed in onDestroyView when non-null.
     */
    private Subscription subscription;

    private SupportFragment[] mFragments = new SupportFragment[4];
    private UserListAdapter userListAdapter;
    /**
     * Built by setSubUsers in a fixed order: host user first, then sub users, then a placeholder
     * whose id is "add". The item click handler treats the last position as that placeholder.
     */
    private List<UserVo> userVoList = new ArrayList<>();
    boolean isRegister = true;

    /**
     * Delay in milliseconds before onSupportVisible asks for the location permission.
     */
    private static final long WAIT_TIME = 2000L;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // A transparent scrim leaves the main content undimmed; onDrawerSlide moves the content
        // instead.
        dw.setScrimColor(Color.TRANSPARENT);
        dw.addDrawerListener(new DrawerLayout.DrawerListener() {
            //当抽屉被滑动的时候调用此方法
            @Override
            public void onDrawerSlide(@androidx.annotation.NonNull View view, float v) {
                // The slide offset runs from 0 to 1, so the content scrolls by the part of the
                // drawer already uncovered. For example, a 300 px drawer at offset 0.5 scrolls
                // coMain 150 px left.
                int moveFactor = (int) (dwContent.getMeasuredWidth() * v);
                coMain.setPivotX(coMain.getMeasuredWidth());
                coMain.scrollTo(moveFactor, 0);
            }

            //当抽屉打开的时候被调用
            @Override
            public void onDrawerOpened(@androidx.annotation.NonNull View view) {
                // The list is reloaded on every open, so sub users added elsewhere show up.
                setSubUsers();
            }

            //当抽屉完全关闭的时候调用
            @Override
            public void onDrawerClosed(@androidx.annotation.NonNull View view) {

            }

            //当抽屉状态改变的时候被调用
            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        recUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        userListAdapter = new UserListAdapter(getActivity());
        recUsers.setAdapter(userListAdapter);
        userListAdapter.setOnItemClickListener(new UserListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isLongClick) {
                // The last row is the "add" placeholder. Tapping it opens SubProfileFragment in
                // add mode with the placeholder as its userVo.
                if (position == userVoList.size() - 1) {
                    // The size counts the host and the placeholder. With 10 sub users the size is
                    // 12 and one more may be added. With 11 sub users the size is 13 and only the
                    // toast is shown.
                    if (userVoList != null && userVoList.size() <= 12) {
                        SubProfileFragment mSubProfileFragment = SubProfileFragment.newInstance();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userVo", (Serializable) userVoList.get(position));
                        bundle.putBoolean("isAdd", true);
                        mSubProfileFragment.setArguments(bundle);

                        start(mSubProfileFragment);
                    } else {
                        toast("不能超过11个家庭成员");
                    }
                    // In both branches the drawer closes 1000 ms later.
                    new Handler().postDelayed(() -> {
                        dw.closeDrawer(Gravity.END);
                    }, 1000);

                } else {

                    // Any other row switches the current user. Its id is saved in the "member"
                    // config and it becomes MyApp's current user before the header and list are
                    // redrawn.
                    UserVo user = userVoList.get(position);

                    PreferencesUtils.saveConfig(mContext, "member", "CURRENT_USERID", user.getUserId(), 5, true);
                    MyApp.setCurrentUser(user);

                    setHead(user);
                    // Here the name gets a "Hi!" prefix; onSupportVisible and the tab handler set
                    // the plain name.
                    tvName.setText("Hi!" + MyApp.getCurrentUser(getActivity()).getName());
                    setSubUsers();
                    //通知当前用户发生变了
                    EventBus.getDefault().post(new UserChangeEvent());

                    dw.closeDrawer(Gravity.END);
                    // Outside single-version mode, pins are fetched for the new user and
                    // SysSubHistoryService is started to load its history.
                    if (!GlobalV3.isSingleVision){
                        getAllPin();
                        //切换用户 请求接口数据
                        Intent intent = new Intent(mContext, SysSubHistoryService.class);
                        getActivity().startService(intent);
                    }

                }

            }
        });
        // tvDevice is only made visible by deviceStatus when no device is stored.
        tvDevice.setOnClickListener((view) -> {
            startActivity(DeviceActivity.class);
        });
        // Starts one ScaleInfoFragment for each stored CloudScale sensor.
        imgScaleStatus.setOnClickListener((v) -> {
            List<DeviceSensor> deviceSensorList = DeviceSensorRepository.getAllDeviceSensors(getActivity());
            for (DeviceSensor deviceSensor : deviceSensorList) {
                if (deviceSensor.getDeviceType() == BleDevice.DeviceType.CloudScale.TypeIndex) {
                    ScaleInfoFragment scaleInfoFragment = ScaleInfoFragment.newInstance();

                    scaleInfoFragment.setDeviceSensor(deviceSensor);
                    startBrotherFragment(scaleInfoFragment);
                }
            }
        });
        // For each stored SportScale sensor, phone-state, call-log and contacts permissions are
        // requested. The callback then starts an activity whatever value it receives.
        imgBandStatus.setOnClickListener(v -> {
            List<DeviceSensor> deviceSensorList = DeviceSensorRepository.getAllDeviceSensors(getActivity());
            for (DeviceSensor deviceSensor : deviceSensorList) {
                if (deviceSensor.getDeviceType() == BleDevice.DeviceType.SportScale.TypeIndex) {
                    new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
                            .subscribe(aBoolean -> {
                                Intent intent1 = new Intent();

                                // The sensor is read again by type rather than using the loop
                                // variable; if none is found, nothing starts.
                                DeviceSensor sensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.SportScale.TypeIndex);
                                intent1.putExtra("DeviceSensor", sensor);
                                if (sensor == null) return;
                                // CZ_BLE_Band and YC_BLE_Band open the Jeck info activity, while
                                // YC_BLE_Band_2, YC_BLE_Band_3 and BLE_Band_Scale open the NewYc
                                // one. Any other model starts nothing.
                                switch (sensor.getDevice()) {
                                    case CZ_BLE_Band:
                                    case YC_BLE_Band:
                                        intent1.setClass(mContext, DevSmartBandForJeckInfoActivity.class);
                                        startActivity(intent1);
                                        break;
                                    case YC_BLE_Band_2:
                                    case YC_BLE_Band_3:
                                    case BLE_Band_Scale:
                                        intent1.setClass(mContext, DevSmartBandForNewYcInfoActivity.class);
                                        startActivity(intent1);
                                        break;
                                    default:
                                        break;
                                }
                            });
                }
            }
        });
        bvHomeNavigation.setSelectedItemId(R.id.menu_home);

    }

    @Override
    protected void initData() {
        // A null tint list makes the bar draw the icons in their own colours.
        bvHomeNavigation.setItemIconTintList(null);
        // The found item is removed from the bar, so the home_found case in
        // onNavigationItemSelected cannot be picked from the bar.
        bvHomeNavigation.getMenu().removeItem(R.id.home_found);
        bvHomeNavigation.setOnNavigationItemSelectedListener(this);
        // On a restored fragment the dashboard child already exists and is found here; on first
        // creation this returns null.
        SupportFragment firstFragment = findChildFragment(MDashboardFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = MDashboardFragment.newInstance();
            mFragments[SECOND] = MHistoryFragment.newInstance();
            mFragments[THIRD] = PersonFragment.newInstance();
            mFragments[FOUR] = FoundFragment.newInstance();

            // 初始化时先显示第一个，然后隐藏其他3个Tab
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[FOUR],
                    mFragments[THIRD]);
            LOG.e(TAG, "initData:1 ");

        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            // The library restored the children, so only the references are re-fetched by class.
            mFragments[SECOND] = findChildFragment(MHistoryFragment.class);
            mFragments[FOUR] = findChildFragment(FoundFragment.class);
            mFragments[THIRD] = findChildFragment(PersonFragment.class);
            showHideFragment(firstFragment);
            LOG.e(TAG, "initData:2 ");
            // Reselecting item 0 after 100 ms runs onNavigationItemSelected, which assigns
            // currentFragment for the restored tabs.
            bvHomeNavigation.postDelayed(() -> {
                bvHomeNavigation.setSelectedItemId(bvHomeNavigation.getMenu().getItem(FIRST).getItemId());
            }, 100);

        }
        // EventBus throws if this object registers twice without unregistering, so registration is
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        UserVo user = MyApp.getCurrentUser(getActivity());
        // A missing birthday or height opens UnitFragment in register mode to collect them.
        if (TextUtils.isEmpty(user.getBirthday())||TextUtils.isEmpty(user.getHeight())) {
            UnitFragment unitFragment = UnitFragment.newInstance();
            unitFragment.setRegister(true);
            start(unitFragment);
        }


    }

    /**
     * Fetches the host's sub users from the server and upserts each one locally. Each gets the
     * host's user id and create time. A user already stored locally keeps its stored localImage,
     * or gets APIConstant.imageUrl plus its image name when the stored one is empty. A user with
     * no local match keeps the localImage it arrived with. Both subscribe and observe are on the
     * computation scheduler, so onNext and the writes run off the main thread.
     */
    private void getSubusersListUrl() {
        subUserService.getSubusersListUrl().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<List<UserVo>>(mContext) {
            @Override
            public void onNext(List<UserVo> userVos) {
                List<UserVo> userVos1s = UserRepository.getAllUserVoSubser(mContext, MyApp.getHostUser(mContext).getUserId());
                for (UserVo vo : userVos) {
                    vo.setMainUserId(MyApp.getHostUser(getActivity()).getUserId());
                    vo.setCreateTime(MyApp.getHostUser(getActivity()).getCreateTime());
                    for (UserVo vo1 : userVos1s) {
                        if (vo1.getUserId().equals(vo.getUserId())) {
                            if (!TextUtils.isEmpty(vo1.getLocalImage())) {
                                vo.setLocalImage(vo1.getLocalImage());
                            } else {
                                vo.setLocalImage(APIConstant.imageUrl + vo.getImageName());
                            }
                        }
                    }

                    UserRepository.insertOrUpdateSub(getActivity(), vo);
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A null current user skips the whole refresh.
        UserVo user = MyApp.getCurrentUser(getActivity());
        if (user == null) {
            return;
        } else {
            //头像可能发生变化 所以需判断
            if (!TextUtils.isEmpty(user.getLocalImage()) && !"null".equals(user.getLocalImage())) {
                setHead(user);
            }

            tvName.setText(user.getName());

            // Only runs when the person tab has been created as a child.
            PersonFragment personFragment = findChildFragment(PersonFragment.class);
            if (personFragment != null) personFragment.updateDevice();

            // Paired with stopScaleScan in onSupportInvisible.
            DeviceScanUtils.getInstance(getActivity()).checkDeviceStatus();

            // In single-version mode the only sync is local: the stored weight unit is overwritten
            // when it differs from GlobalV3.sysUnit. Otherwise the server calls below start; each
            // subscribes on its own, so their replies may arrive in any order.
            if (GlobalV3.isSingleVision) {
                UserSet set = UserSetRepository.getUserSetForUserId(mContext);
                if (GlobalV3.sysUnit != set.getWeightUnit()) {
                    set.setWeightUnit(GlobalV3.sysUnit);
                    UserSetRepository.insertOrUpdate(mContext, set);
                }
            } else {
                getSubusersListUrl();
                changeDataToServer();//修改了本地数据 上传到服务器
                postDataToServer();//把没上传的记录上传
                updateUnit();
                getAllPin();
            }
            //判断是否拥有定位权限
            MyApp.mHandler.postDelayed(() -> {
                requestPermission();
            }, WAIT_TIME);


            // DeviceVisible runs after deviceStatus, so the scale icon, band icon and device text
            // end hidden. The GlobalV3 flags set by deviceStatus remain.
            deviceStatus();
            DeviceVisible();

        }

    }

    /**
     * 向服务器获取当前秤上各用户的pin码
     */
    private void getAllPin() {
        // Needs a stored CloudScale sensor and a current user. A current user that already has a
        // pin skips the request.
        DeviceSensor mDeviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);
        UserVo userVo = MyApp.getCurrentUser(getActivity());

        if (mDeviceSensor == null || userVo == null) return;
        if (!TextUtils.isEmpty(userVo.getPin())) return;
        userService.getAllPin(mDeviceSensor.getDeviceId()).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<Object>(mContext) {

            @Override
            public void onNext(Object o) {

                // The reply is converted to JSON through Gson and read with fastjson as an object
                // mapping user ids to pins.
                String jsonString = new Gson().toJson(o);
                JSONObject jsonObject = JSONObject.parseObject(jsonString);
                Set<String> keys = jsonObject.keySet();
                UserVo vo = MyApp.getCurrentUser(getActivity());
                // Every pair becomes a DeviceUser row for the scale. For example, with keys A and
                // B and current user B, two rows are written and B's pin is also set on the user
                // object and on the sensor. The sensor is then saved with isOnLine 1.
                for (String userId : keys) {
                    String pin = jsonObject.getString(userId);
                    LOG.e(TAG, "onNext:userId " + userId + " pin: " + pin);
                    DeviceUser mDeviceUser = new DeviceUser();
                    mDeviceUser.setDeviceId(mDeviceSensor.getDeviceId());
                    mDeviceUser.setPin(pin);
                    mDeviceUser.setUserId(userId);
                    DeviceUserRepository.insertOrUpdate(getActivity(), mDeviceUser);
                    if (vo.getUserId().equals(userId)) {
                        vo.setPin(pin);
                        mDeviceSensor.setPin(pin);
                        mDeviceSensor.setIsOnLine(1);
                        DeviceSensorRepository.insertOrUpdate(getActivity(), mDeviceSensor);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Any bind event returns to the home tab; which == 1 also opens MeasurePreFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceBindEvent deviceBindEvent) {
        bvHomeNavigation.setSelectedItemId(R.id.menu_home);
        if (deviceBindEvent.which == 1) {
            startBrotherFragment(MeasurePreFragment.newInstance());
        }

    }

    /**
     * which == 1 is the scale: the icon and GlobalV3.isScaleConnect follow isConnect. which == 2
     * is the band, where only the icon changes; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceStatusEvent deviceStatusEvent) {

        if (deviceStatusEvent.which == 1) {
            if (deviceStatusEvent.isConnect) {
                GlobalV3.isScaleConnect = true;
                imgScaleStatus.connect();
            } else {
                GlobalV3.isScaleConnect = false;
                imgScaleStatus.disConnect();
            }
        } else {
            if (deviceStatusEvent.which == 2) {
                if (deviceStatusEvent.isConnect) {
                    imgBandStatus.connect();
                } else {
                    imgBandStatus.disConnect();
                }
            }
        }


    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The scale scan stops whenever the home screen is hidden; onSupportVisible rechecks the
        // device status.
        DeviceScanUtils.getInstance(getActivity()).stopScaleScan();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_moving;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; ButterKnife then binds the fields, and unbinder
        // releases them in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The header is shown and the drawer locked closed first. The home, history and me cases
        // hide the header again, so only the found tab keeps it visible.
        setHeadVisible(true);
        dw.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        switch (item.getItemId()) {
            case R.id.menu_home:
                // Home and history set ScaleService.isForbid to false; found and me set it to
                // true.
                ScaleService.isForbid = false;
                // The two flags are cleared so deviceStatus can set them again from the stored
                // sensors.
                GlobalV3.isHasScale = false;
                GlobalV3.isHasBand = false;
                showHideFragment(mFragments[FIRST], currentFragment);
                // currentFragment must be assigned before deviceStatus, which shows icons only
                // when it is the dashboard.
                currentFragment = mFragments[FIRST];


                deviceStatus();
                setHeadVisible(false);
                DeviceVisible();

                break;
            case R.id.home_history:
                setHeadVisible(false);
                DeviceVisible();
                ScaleService.isForbid = false;
                showHideFragment(mFragments[SECOND], currentFragment);
                currentFragment = mFragments[SECOND];
                break;
            case R.id.home_found:
                DeviceVisible();
                ScaleService.isForbid = true;
                dw.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                showHideFragment(mFragments[FOUR], currentFragment);
                currentFragment = mFragments[FOUR];

                break;
            case R.id.home_me:
                setHeadVisible(false);
                DeviceVisible();
                ScaleService.isForbid = true;
                showHideFragment(mFragments[THIRD], currentFragment);
                currentFragment = mFragments[THIRD];
                LOG.e(TAG, "onNavigationItemSelected: ");
                break;
        }
        // The found tab shows the host user; every other tab shows the current user.
        if (currentFragment == mFragments[FOUR]) {
            if (MyApp.getHostUser(getActivity()) != null) {
                setHead(MyApp.getHostUser(getActivity()));
                tvName.setText(MyApp.getHostUser(getActivity()).getName());
            }

        } else {
            if (MyApp.getCurrentUser(getActivity()) != null) {
                UserVo user = MyApp.getCurrentUser(getActivity());
                setHead(user);
                tvName.setText(user.getName());
            }

        }
        // Returning true marks the item as selected.
        return true;
    }

    /**
     * Hides both status icons and the add-device text.
     */
    private void DeviceVisible() {
        imgScaleStatus.setVisibility(View.GONE);
        imgBandStatus.setVisibility(View.GONE);
        tvDevice.setVisibility(View.GONE);
    }

    /**
     * Both branches take the user's localImage, or null when there is no user.
     */
    private void setHead(UserVo user) {
        String path = null;
        if (GlobalV3.isSingleVision) {
            path = user != null ? user.getLocalImage() : null;
        } else {
            path = user != null ? user.getLocalImage() : null;

        }

        ImageLoader.loadCircleImage(ivHead, path);
    }

    /**
     * With no stored sensors, both icons hide and the add-device text shows only on the home tab.
     * Otherwise both icons are first hidden. Each CloudScale sensor shows the scale icon on the
     * home tab and sets isHasScale, and also isHasNormalScale unless its model is
     * SS_BLE_Super_fat_Scale2. Each SportScale sensor sets isHasBand and shows the band icon only
     * for the host user on the home tab. This method only ever sets the flags to true.
     */
    private void deviceStatus() {
        List<DeviceSensor> connectDeviceList = DeviceSensorRepository.getAllDeviceSensors(getActivity());
        if (connectDeviceList.size() == 0) {
            imgBandStatus.setVisibility(View.GONE);
            imgScaleStatus.setVisibility(View.GONE);
            if (currentFragment == mFragments[FIRST]) tvDevice.setVisibility(View.VISIBLE);
        } else {
            imgScaleStatus.setVisibility(View.GONE);
            imgBandStatus.setVisibility(View.GONE);
            for (DeviceSensor deviceSensor : connectDeviceList) {

                if (deviceSensor.getDeviceType() == BleDevice.DeviceType.CloudScale.TypeIndex) {

                    if (currentFragment == mFragments[FIRST]) imgScaleStatus.setVisibility(View.VISIBLE);

                    GlobalV3.isHasScale = true;
                    if (deviceSensor.getDevice() != DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2) {
                        GlobalV3.isHasNormalScale = true;
                    }

                } else {
                    // In this branch the add-device text is only ever hidden.
                    tvDevice.setVisibility(View.GONE);
                }
                if (deviceSensor.getDeviceType() == BleDevice.DeviceType.SportScale.TypeIndex) {
                    GlobalV3.isHasBand = true;
                    if (MyApp.currentIsHostUser() && currentFragment == mFragments[FIRST])
                        imgBandStatus.setVisibility(View.VISIBLE);
                } else {
                    tvDevice.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Shows or hides the avatar and name together.
     */
    void setHeadVisible(boolean bl) {
        if (bl) {
            ivHead.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_head)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:

                // On the found tab a tap does nothing; elsewhere UserSelectActivity opens with the
                // transition animations set to 0.
                if (currentFragment != mFragments[FOUR]) {
                    getActivity().startActivity(new Intent(getActivity(), UserSelectActivity.class));
                    getActivity().overridePendingTransition(0, 0);
                }

                break;
        }
    }

    private void setSubUsers() {
        if (userVoList != null) {
            // The old list is emptied before the field is replaced by a new list from the
            // repository.
            userVoList.clear();
        }
        userVoList = UserRepository.getAllUserVoSubser(getActivity(), MyApp.getHostUser(getActivity()).getUserId());
        if (userVoList != null) {
            // The host goes to index 0 and the "add" placeholder to the end, matching what the
            // item click handler expects.
            userVoList.add(0, MyApp.getHostUser(getActivity()));
            UserVo add = new UserVo();
            add.setName("");
            add.setUserId("add");
            userVoList.add(add);
        }
        userListAdapter.setData(userVoList);
        userListAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the target through this fragment's own start.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }


    @Override
    public boolean onBackPressedSupport() {
        // Two presses within 2000 ms finish the activity. For example, presses at 10000 and 11500
        // are 1500 apart and finish it, while a second press at 12500 only toasts again and resets
        // TOUCH_TIME. The method always returns true, so the back press is consumed.
        if (System.currentTimeMillis() - TOUCH_TIME < 2000) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, getString(R.string.quit), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * 把没上传的记录上传
     */
    public void postDataToServer() {
        // Needs a network connection and a current user.
        if (NetWorkUtils.isNetworkAvailable(mContext) == false)
            return;
        if (null == MyApp.getCurrentUser(mContext))
            return;



        // Each scale type is handled separately and may send its own batch request.
        int types[] = ScaleRecord.ScaleTypes;
        for (int j = 0; j < types.length; j++) {
            int scaleType = types[j];
            {
                List<ScaleRecord> listStar = null;

                //昨天23点59分59秒 时间
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                long utc = calendar.getTimeInMillis();

                {
                    // Type 1 loads every unsent record; other types also pass the cutoff time to
                    // the query.
                    if (scaleType == 1) {
                        listStar = ScaleRecordRepository.getScaleRecordByIsSendForScaleType(mContext, ScaleRecord.IsSendType.UnUP.Value(), scaleType);
                    } else {
                        listStar = ScaleRecordRepository.getScaleRecordByIsSendForScaleType(mContext, ScaleRecord.IsSendType.UnUP.Value(), scaleType, utc);
                    }
                }

                if (listStar.size() > 0) {
                    LOG.i(TAG, "postDataToServer: " + listStar.size());
                    //通知服务器
                    String deviceId = null;
                    JSONArray arrayData = new JSONArray();


                    for (int i = 0; i < listStar.size(); i++) {
                        ScaleRecord record = listStar.get(i);
                        List<Sensor> listSensors = null;
                        // A record without a device id borrows the id and sensors of the stored
                        // device of its kind: CloudScale for type 1, SportScale otherwise. The
                        // borrowed values are only saved when a server reply matches the record.
                        if (null == record.getDeviceId()) {
                            DeviceSensor deviceSensor;
                            if (record.getScaleType() != 1) {
                                deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.SportScale.TypeIndex);
                            } else {
                                deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);

                            }
                            if (deviceSensor != null) {
                                record.setDeviceId(deviceSensor.getDeviceId());
                                record.setSensors(deviceSensor.getSensors());

                                listSensors = deviceSensor.getSensorList();

                            }
                        } else {
                            DeviceSensor deviceSensor = DeviceSensorRepository.getDeviceSensorForDeviceId(mContext, record.getDeviceId());

                            if (deviceSensor != null) {
                                // A record with a device id uses its own sensor list when it has
                                // one, or else the device's list. If the device is not stored
                                // locally, no list is set.
                                if (record.getSensors() != null) {
                                    listSensors = record.getSensorList();

                                } else {
                                    listSensors = deviceSensor.getSensorList();

                                }

                            }
                        }

                        if (null != listSensors) {
                            //封装数据
                            deviceId = record.getDeviceId();
                            JSONObject object = new JSONObject();
                            JSONArray array = new JSONArray();
                            // One entry of sensor_id and value is added for each sensor whose
                            // value RecordControl finds; sensors without a value are left out.
                            for (Sensor item : listSensors) {


                                if (RecordControl.getValue(record, item.getSensorType()) != null) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("sensor_id", item.getSensorId());
                                    obj.put("value", RecordControl.getValue(record, item.getSensorType()));
                                    array.add(obj);
                                }
                            }
                            // The sensor array is stored as a JSON string inside each object, not
                            // as a nested array.
                            object.put("sensors", array.toString());
                            object.put("valueCreateTime", CalendarToDate.utcToDataFormat(record.getTimestamp()));

                            arrayData.add(object);

                        } else {
                            // A record without a sensor list stops packing for this type, so the
                            // later records wait for a future pass.
                            break;
                        }

                    }
                    if (arrayData.size() > 0) {
                        LOG.i(TAG, "postDataToServer: ");
                        Map<String, String> map = new HashMap<>();
                        // deviceId is the last packed record's id. The whole array is gzipped and
                        // Base64-encoded, with isgzip set to tell the server.
                        map.put("data", GzipBase64Util.compress(arrayData.toString()));
                        map.put("isgzip", "true");

                        // The host posts to the device endpoint; a sub user posts to its own
                        // account.
                        if (MyApp.currentIsHostUser()) {
                            hostDataPointsbatchsUrl(listStar, deviceId, map);
                        } else {//子用户上传数据
                            LOG.d(TAG, "postDataToServer: subUserDataPointsbatchsTimeSubuserUrl");
                            subUserDataPointsbatchsTimeSubuserUrl(listStar, deviceId, map);
                        }
                    }
                }
            }

        }
    }

    /**
     * 子用户 补上传 上传数据到 子用户自己的账号
     *
     * @param listStar
     * @param deviceId
     * @param map
     */

    private void subUserDataPointsbatchsTimeSubuserUrl(List<ScaleRecord> listStar, String deviceId, Map<String, String> map) {
        // The reply's batchId array holds objects with valueCreateTime and batchId. Each item is
        // matched to the first record whose formatted timestamp is equal, which receives the batch
        // id, is marked Finish and is saved. Records without a match stay UnUP and are picked up
        // on a later visible pass. Parse failures are only printed.
        subUserService.dataPointsbatchsTimeSubuserUrl(MyApp.getCurrentUser(getActivity()).getUserId(), deviceId, map).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<Object>(mContext) {

            @Override
            public void onNext(Object jsonResult) {
                try {
                    LOG.d(TAG, "postDataToServer: subUserDataPointsbatchsTimeSubuserUrl:onNext success");
                    JSONObject obj = JSON.parseObject(JSON.toJSON(jsonResult).toString());
                    JSONArray array = obj.getJSONArray("batchId");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject objitem = array.getJSONObject(i);
                        for (int j = 0; j < listStar.size(); j++) {
                            ScaleRecord record = listStar.get(j);
                            String date = CalendarToDate.utcToDataFormat(record.getTimestamp());
                            String date1 = objitem.getString("valueCreateTime");
                            if (date.equals(date1)) {
                                record.setBatchId(objitem.getString("batchId"));
                                record.setIsSend(ScaleRecord.IsSendType.Finish.Value());
                                ScaleRecordRepository.insertOrUpdate(mContext, record);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            }
        });
    }

    private void hostDataPointsbatchsUrl(List<ScaleRecord> listStar, String deviceId, Map<String, String> map) {
        // Handles the reply the same way as the sub-user upload: records are matched by formatted
        // timestamp to get their batch ids.
        userService.dataPointsbatchsUrl(deviceId, map).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<Object>(mContext) {

            @Override
            public void onNext(Object jsonResult) {
                try {
                    JSONObject obj = JSON.parseObject(JSON.toJSON(jsonResult).toString());
                    JSONArray array = obj.getJSONArray("batchId");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject objitem = array.getJSONObject(i);
                        for (int j = 0; j < listStar.size(); j++) {
                            ScaleRecord record = listStar.get(j);
                            String date = CalendarToDate.utcToDataFormat(record.getTimestamp());
                            String date1 = objitem.getString("valueCreateTime");
                            if (date.equals(date1)) {
                                record.setBatchId(objitem.getString("batchId"));
                                record.setIsSend(ScaleRecord.IsSendType.Finish.Value());
                                ScaleRecordRepository.insertOrUpdate(mContext, record);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void updateUnit() {

        // Runs only when GlobalV3.autoUnit is set.
        if (!GlobalV3.autoUnit) return;
        UserSet set = UserSetRepository.getUserSetForUserId(mContext);
        set.setWeightUnit(GlobalV3.sysUnit);

        JSONObject object = new JSONObject();
        // The body is data=[{"settingKey":"WeightUnit","settingValue":sysUnit}].
        object.put("settingKey", "WeightUnit");
        object.put("settingValue", Integer.valueOf(GlobalV3.sysUnit));

        JSONArray array = new JSONArray();
        array.add(object);
        Map<String, String> map = new HashMap<>();
        map.put("data", array.toJSONString());


        // The unit is saved locally before the request, whatever the server replies; the reply is
        // ignored.
        UserSetRepository.insertOrUpdate(mContext, set);
        userService.settingsUrlPost(map).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<Object>(mContext) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object jsonResult) {
            }
        });
    }

    /**
     * 修改过数据 上传上服务器
     */
    private void changeDataToServer() {

        // Loads the records flagged Edit; a null result ends the method.
        List<ScaleRecord> listStar = ScaleRecordRepository.getScaleRecordByIsSend(mContext, ScaleRecord.IsSendType.Edit.Value(), 5);


        if (null == listStar) {
            return;
        }
        for (int i = 0; i < listStar.size(); i++) {

            final ScaleRecord record = listStar.get(i);
            // A record with no batchId is skipped, since the edit request is addressed by batch
            // id.
            if (record.getBatchId() == null)
                continue;



            // The device and sensor list are resolved the same way as in postDataToServer.
            List<Sensor> listSensors = null;
            if (null == record.getDeviceId()) {
                DeviceSensor deviceSensor;
                if (record.getScaleType() != 1) {
                    deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.SportScale.TypeIndex);
                } else {
                    deviceSensor = DeviceSensorRepository.getDeviceSensorByType(mContext, BleDevice.DeviceType.CloudScale.TypeIndex);
                }
                if (deviceSensor != null) {
                    record.setDeviceId(deviceSensor.getDeviceId());
                    record.setSensors(deviceSensor.getSensors());
                    listSensors = deviceSensor.getSensorList();
                }
            } else {
                DeviceSensor deviceSensor = DeviceSensorRepository.getDeviceSensorForDeviceId(mContext, record.getDeviceId());
                if (deviceSensor != null) {
                    if (record.getSensors() != null) {
                        listSensors = record.getSensorList();
                    } else {
                        listSensors = deviceSensor.getSensorList();
                    }
                }
            }

            if (null != listSensors) {
                //封装数据
                JSONArray array = new JSONArray();
                for (Sensor item : listSensors) {
                    if (RecordControl.getValue(record, item.getSensorType()) != null) {
                        JSONObject obj = new JSONObject();
                        obj.put("sensor_id", item.getSensorId());
                        obj.put("value", RecordControl.getValue(record, item.getSensorType()));
                        array.add(obj);
                    }
                }

                Map<String, String> map = new HashMap<>();
                // Unlike the batch upload, each edited record is sent in its own request,
                // uncompressed.
                map.put("data", array.toString());

                userService.EditDataPointsUrl(record.getBatchId(), map).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(new CustomSubscriber<Object>(mContext) {

                    @Override
                    public void onNext(Object jsonResult) {
                        try {
                            //标识为已发送
                            record.setIsSend(ScaleRecord.IsSendType.Finish.Value());

                            ScaleRecordRepository.insertOrUpdate(mContext, record);

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }


    }

    private void requestPermission() {

        // A grant sets GlobalV3.isGrant. A denial, temporary or permanent, shows a toast and opens
        // this app's details settings page.
        PermissionUtils.permission("android.permission-group.LOCATION")

                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        GlobalV3.isGrant = true;
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDenied.size() > 0 || permissionsDeniedForever.size() > 0) {
                            Toast.makeText(ActivityTracker.getApplication(),getString(R.string.location_permission),Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The settings activity is started from the application context, which
                            // needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", ActivityTracker.getApplication().getPackageName(), null);
                            intent.setData(uri);
                            ActivityTracker.getApplication().startActivity(intent);
                            GlobalV3.isGrant =false;
                        }
                    }
                }).request();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserChangeEvent userChangeEvent) {
        // Also runs for the UserChangeEvent this fragment posts when a drawer row is tapped.
        setHead(MyApp.getCurrentUser(getActivity()));
        setSubUsers();

    }
}
