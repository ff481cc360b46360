/*
 * Shows a live scale reading and routes the user onward based on what the scale sends. While the
 * fragment is visible it is registered on EventBus, and each ScaleDataEvent updates the round
 * weight view and restarts a 25-second timeout. A weight of zero sends the user back, and a
 * finished scale record opens ReportActivity. The static flags ScaleService.isShow and
 * ScaleService.isForbid are shared with the scale service: isForbid blocks further updates while
 * the failure popup is up. A broadcast for a new user shows a separate popup and stops the failure
 * popup from appearing.
 */
package com.drarebex.senssuncloudv3.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.service.WeightBean;
import com.drarebex.senssuncloudv2.service.scalemeasure.ReportActivity;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv2.ui.customview.CustomWeightRoundView;
import com.drarebex.senssuncloudv2.ui.customview.PopFailWeightView;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.drarebex.senssuncloudv3.customview.NewUserWeightView;
import com.drarebex.senssuncloudv3.event.BackHomeEvent;
import com.drarebex.senssuncloudv3.event.ScaleDataEvent;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;
import com.util.LOG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class MeasureFragment extends MyLazyFragment {

    private static final String TAG = "MeasureFragment";
    @BindView(R.id.roundview)
    CustomWeightRoundView roundview;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    Unbinder unbinder;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;


    boolean first = true;
    /**
     * Latest reading from onMsg, which closeRun reads when the timeout fires.
     */
    WeightBean data;
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Timeout action: if no positive weight has arrived, the screen goes back; otherwise the
     * failure popup is shown.
     */
    Runnable closeRun = new Runnable() {
        @Override
        public void run() {
            MyApp.mHandler.removeCallbacks(closeRun);
            if (data==null||data.getWeightKG() <= 0) {
                if (getActivity()!=null) {
                    getActivity().onBackPressed();
                }
            } else {
                if (data.getWeightKG()>0) {
                    weightFail();
                }
            }

        }
    };
    private NewUserWeightView newUserWeightView;
    PopFailWeightView   popFailWeightView;

    @Override
    protected void initView() {
        imgBg.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        // When the new-user popup is dismissed, for any reason, the screen closes.
        newUserWeightView = new NewUserWeightView(getActivity());
        newUserWeightView.setPopupGravity(Gravity.CENTER);
        newUserWeightView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getActivity().onBackPressed();
            }
        });
        // On confirm, the broadcast reading is saved and then posted; on cancel it is only
        // dismissed.
        newUserWeightView.setOnClickViewListener((view,  isEnter) -> {
                    view.dismiss();
                    if (isEnter) {
                        ScaleCoreUtils.getInstance(getActivity()).saveBroadcastData();
                        ScaleCoreUtils.getInstance(getActivity()).postScaleData();
                    }
                }
        );

        popFailWeightView = new PopFailWeightView(getActivity());
        popFailWeightView.setPopupGravity(Gravity.CENTER);
        // Dismissing the failure popup lifts isForbid, so onMsg handles readings again.
        popFailWeightView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScaleService.isForbid = false;
            }
        });
        // Both choices leave the screen, and submit saves the weight first; nothing happens if the
        // view bindings have already been cleared.
        popFailWeightView.setOnClickViewListener((view,  isSubmit) -> {
                    view.dismiss();
                    if(roundview!=null) {
                        if (isSubmit) {
                            ScaleCoreUtils.getInstance(getActivity()).saveWeight();
                            if (getActivity()!=null) {
                                getActivity().onBackPressed();
                            }
                        } else {
                            if (getActivity()!=null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }
                }
        );
        // Replays the last event held by the running service, so a reading that came in before
        // this screen opened is shown at once.
        if (HomeActivity.scaleService != null && HomeActivity.scaleService.event != null) {
            onMsg(HomeActivity.scaleService.event);
        }

        // Registered here and unregistered in onDestroyView, so the receiver is live only while
        // the view exists.
        getActivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());

    }

    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drarebex.senssunlife.ACTION_DATA_NEW_USER");
        return intentFilter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View   view =   super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        GlobalV3.measureVisible = false;

    }

    @Override
    public void onDestroyView() {
        // The failure popup is dismissed before the view goes away, which also runs its dismiss
        // listener and clears isForbid.
        if (popFailWeightView!=null) {
            if(popFailWeightView.isShowing()){
                popFailWeightView.dismiss();
            }
        }
        super.onDestroyView();
        ScaleService.isShow = false;
        // Unbinds the views before unregistering the receiver; later code checks roundview for
        // null to detect this state.
        unbinder.unbind();
        getActivity().unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_measure;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Set once the new-user popup has been shown, and from then on it stops weightFail from
     * showing the failure popup.
     */
    boolean isNewUser;
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ScaleService.isShow = true;
        ScaleService.isForbid = false;
        // Paired with the unregister in onSupportInvisible, so events reach this fragment only
        // while it is visible.
        EventBus.getDefault().register(MeasureFragment.this);
        // Starts the 25 000 ms timeout; each reading in onMsg restarts it.
        MyApp.mHandler.postDelayed(closeRun, 25000);
        ScaleCoreUtils.getInstance(getActivity()).setShowDialog(true);
    }

    @Override
    public void onSupportInvisible() {
        EventBus.getDefault().unregister(MeasureFragment.this);
        MyApp.mHandler.removeCallbacks(closeRun);
        super.onSupportInvisible();
    }

    public static MeasureFragment newInstance() {

        MeasureFragment fragment = new MeasureFragment();
        return fragment;
    }





    String temp;
    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(ScaleDataEvent event) {
        data = (WeightBean) event.obj;
        // Restarts the timeout, so for readings at 0 s and 10 s, closeRun fires at 35 s.
        MyApp.mHandler.removeCallbacks(closeRun);
        MyApp.mHandler.postDelayed(closeRun, 25000);

        if (roundview != null) {
            // Once weightFail has set isForbid, readings are ignored until the failure popup is
            // dismissed.
            if(!ScaleService.isForbid) {
                if (data.isShowDialog()) {
                    weightFail();
                } else {
                    roundview.setWeight(data.getWeightKG(),data.getWeightLB());
                    roundview.overLoad(data.isOverLoad());

                }
                LOG.e(TAG, "onMsg: " + data.getWeightKG() );

                if (data.getScaleRecord() != null) {
                    String keystr = (String) event.obj2;
                    // skip a record that was already reported
                    if (keystr.equals(temp)) {
                        return;
                    }
                    // Remembers this record's key, so a repeat event with the same key does not
                    // open a second report.
                    temp = keystr;
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra("ScaleRecord", data.getScaleRecord());
                    // The report gets 0 for the SS_BLE_Super_fat_Scale2 mode and 1 for every other
                    // mode.
                    intent.putExtra("DeviceTypeMode", data.getDeviceTypeMode() == DeviceSensor.DeviceTypeMode.SS_BLE_Super_fat_Scale2 ? 0 : 1);
                    startActivityFinish(intent);
                    ScaleService.isShow = false;
                }

                // A reading of exactly 0 kg closes the screen and stops event delivery straight
                // away.
                if (data.getWeightKG() == 0.0f) {
                    if (getActivity() != null  ) {
                        getActivity().onBackPressed();
                        ScaleService.isShow = false;
                        EventBus.getDefault().unregister(MeasureFragment.this);
                    }
                }
            }
        }
    }

    /**
     * isForbid is set before the popup is shown, so readings arriving meanwhile are ignored. The
     * popup opens only once and never for a new user, and when it opens the timeout is cancelled
     * and a BackHomeEvent is posted.
     */
    private void weightFail(){
        ScaleService.isForbid = true;
        LOG.e("ScaleCoreUtils","weightFail: popFailWeightView" );
        if (getActivity()!=null &&popFailWeightView!=null) {
            if (!popFailWeightView.isShowing()) {
                if(!isNewUser) {
                    popFailWeightView.showPopupWindow();
                    MyApp.mHandler.removeCallbacks(closeRun);
                    EventBus.getDefault().post(new BackHomeEvent());
                }
            }
        }
    }

    /**
     * 新用户
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the new-user action is registered, so this is the only case that can arrive.
            switch (action) {
                case "com.drarebex.senssunlife.ACTION_DATA_NEW_USER":
                    if (newUserWeightView != null) {
                        // A repeat broadcast while the popup is already open is ignored.
                        if (!newUserWeightView.isShowing()) {
                            newUserWeightView.showPopupWindow();
                            isNewUser = true;
                            EventBus.getDefault().post(new BackHomeEvent());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Dialogs are turned off in ScaleCoreUtils before the fragment is torn down.
        ScaleCoreUtils.getInstance(getActivity()).setShowDialog(false);
        super.onDestroy();
        ScaleService.isShow = false;
        // Cancels any pending timeout so closeRun cannot run against a destroyed fragment.
        MyApp.mHandler.removeCallbacks(closeRun);
    }
}
