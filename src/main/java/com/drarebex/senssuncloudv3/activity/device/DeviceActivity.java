/*
 * Hosts the add-device flow. It reads the boolean "Register" extra, which defaults to false when
 * the extra or the intent is absent. It then loads AddDeviceFragment as the root fragment of its
 * container with that flag set.
 */
package com.drarebex.senssuncloudv3.activity.device;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;

public class DeviceActivity extends MyActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home2;
    }

    @Override
    protected int getTitleBarId() {
        // Zero means the activity names no title bar of its own; each fragment names one through
        // its own getTitleBarId.
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        boolean isRegister = getIntent() != null && getIntent().getBooleanExtra("Register", false);
        AddDeviceFragment fragment = AddDeviceFragment.newInstance();
        // setRegister has to come before loadRootFragment so the fragment's initView sees the
        // flag.
        fragment.setRegister(isRegister);
        loadRootFragment(R.id.fl_container, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
