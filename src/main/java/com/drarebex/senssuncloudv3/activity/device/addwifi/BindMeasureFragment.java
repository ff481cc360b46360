/*
 * Final screen of the device-binding flow; it has no back button in its title bar. Its Next button
 * leaves the flow and posts a DeviceBindEvent with which set to 1. If the host is DeviceActivity
 * that activity finishes; otherwise the fragment stack pops back to HomeFragment. The title bar's
 * right button finishes the host activity and posts a DeviceBindEvent with which left unset. Views
 * are bound in onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv3.activity.device.DeviceActivity;
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.event.DeviceBindEvent;

import org.greenrobot.eventbus.EventBus;

public class BindMeasureFragment extends MyLazyFragment {
    @BindView(R.id.imageView29)
    ImageView imageView29;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.textView50)
    TextView textView50;
    @BindView(R.id.tv_next)
    TextView tvNext;

    Unbinder unbinder;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    public static BindMeasureFragment newInstance() {
        return new BindMeasureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear these bindings; it is null until this
        // runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_measure;
    }

    @Override
    protected void initView() {
        // INVISIBLE hides the title bar's left view while keeping its space.
        getTitleBar().getLeftView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The host activity is finished before the event is posted, and which keeps its default
        // value, unlike the Next button's event.
        getActivity().finish();
        DeviceBindEvent event = new DeviceBindEvent();
        EventBus.getDefault().post(event);

    }

    @Override
    protected void initData() {
        tvNext.setOnClickListener(v -> {
            if (getActivity() instanceof DeviceActivity) {
                getActivity().finish();
            } else {
                // The false argument is passed to popTo so the stack pops back to HomeFragment.
                popTo(HomeFragment.class, false);
            }
            DeviceBindEvent event = new DeviceBindEvent();
            // which = 1 lets subscribers tell a Next press apart from the title bar exit.
            event.which = 1;
            EventBus.getDefault().post(event);
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
