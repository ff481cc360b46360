/*
 * Shows a pre-measurement screen that reports whether the scale is connected and waits for a
 * reading. initData wires the cancel button, registers with the global event bus and paints the
 * status from the shared GlobalV3.isScaleConnect flag. onDestroyView unregisters, so the two calls
 * must stay paired. While the view exists, device-status events keep the label and that shared
 * flag in step. A scale event carrying a record, or a back-home event, pops the stack back to
 * HomeFragment. Each time the fragment becomes visible it asks for a fresh device check and sets
 * ScaleService.isForbid to false.
 */
package com.drarebex.senssuncloudv3.activity.common;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.service.WeightBean;
import com.drarebex.senssuncloudv2.service.scalemeasure.ScaleService;
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.customview.MeasureScaleView;
import com.drarebex.senssuncloudv3.event.BackHomeEvent;
import com.drarebex.senssuncloudv3.event.DeviceStatusEvent;
import com.drarebex.senssuncloudv3.event.ScaleDataEvent;
import com.drarebex.senssuncloudv3.utils.DeviceScanUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeasurePreFragment extends MyLazyFragment {
    public static MeasurePreFragment newInstance() {
        return new MeasurePreFragment();
    }

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.measure_scale)
    MeasureScaleView measureScale;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_measure_pre;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Cancel goes through the activity's back handling, so it leaves by the same path as the
        // hardware back key.
        tvCancel.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        // The matching unregister is in onDestroyView; EventBus throws if the same object is
        // registered twice without it.
        EventBus.getDefault().register(this);
        // The first label comes from the shared flag, which the DeviceStatusEvent handler below
        // keeps current, so the status is right before any new event arrives.
        if (GlobalV3.isScaleConnect) {
            tvStatus.setText(getString(R.string.device_connected));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
        } else {
            tvStatus.setText(getString(R.string.device_not_connected));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.alert_red_main));
        }
        // The same reset runs again in onSupportVisible, so the flag is false both at setup and on
        // every return to this screen.
        ScaleService.isForbid = false;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only after the base class has inflated the layout; the Unbinder kept
        // here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The device is re-checked each time the fragment comes back into view, not only when it
        // is first created.
        DeviceScanUtils.getInstance(getContext()).checkDeviceStatus();
        ScaleService.isForbid = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are nulled first, and then the bus is unregistered so no handler
        // runs against this view again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(DeviceStatusEvent event) {
        // Only events with which equal to 1 are handled; any other value leaves the label and the
        // shared flag untouched.
        if (event.which == 1) {
            if (event.isConnect) {
                tvStatus.setText(R.string.device_connected);
                // Writing the shared flag here lets other screens, and this one's next initData,
                // read the new state.
                GlobalV3.isScaleConnect = true;
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.btn_blue_main));
            } else {
                tvStatus.setText(R.string.device_not_connected);
                GlobalV3.isScaleConnect = false;
                tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.alert_red_main));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(ScaleDataEvent event) {
        // event.obj is taken to be a WeightBean; a reading whose scale record is null leaves the
        // screen in place.
        WeightBean weightBean = (WeightBean) event.obj;
        if (weightBean.getScaleRecord() != null) {
            // With false, HomeFragment itself stays on the stack and only the fragments above it
            // are removed.
            popTo(HomeFragment.class, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BackHomeEvent event) {
        popTo(HomeFragment.class, false);
    }
}
