/*
 * Lets the user choose horizontal or vertical display mode through a two-button radio group that
 * reads and writes the mode through the ProtocolUtils singleton. initView finds the group and
 * gives both buttons the same check drawable, sized from dp to pixels. initData checks the button
 * that matches the current mode and then adds a listener that sends each new choice to
 * setDisplayMode. No value is stored locally, so the screen always reflects what ProtocolUtils
 * reports.
 */
package com.drarebex.senssuncloudv3.activity.smartband.setting.ido;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.BaseBleActivity;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

public class DevSmartBandScreenSett extends BaseBleActivity {

    /**
     * Found in initView. initViews and initListener use it, so initView must run before initData.
     */
    private RadioGroup screenGroup;

    @Override
    protected void initView() {
        screenGroup = findViewById(R.id.screenGroup);
        // Converts 30 by 21 dp to pixels for this screen's density. setCompoundDrawables draws a
        // drawable only within the bounds set on it, so SetBound applies this size.
        int imgWidth = DensityUtils.dp2px(DevSmartBandScreenSett.this, 30.0f);
        int imgHeight = DensityUtils.dp2px(DevSmartBandScreenSett.this, 21f);
        ((RadioButton) findViewById(R.id.HORIZONTAL_SCREEN)).setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, imgWidth, imgHeight), null);
        ((RadioButton) findViewById(R.id.VERTICAL_SCREEN)).setCompoundDrawables(null, null, BitmapUtil.SetBound(getResources().getDrawable(R.drawable.unit_check_select), 0, 0, imgWidth, imgHeight), null);
    }

    @Override
    protected void initData() {
        initViews();
        initListener();
    }

    private void initViews() {
        // Any mode other than the horizontal constant, including an unexpected value, shows as
        // vertical.
        if (ProtocolUtils.getInstance().getDisplayMode() == Constants.HORIZONTAL_SCREEN_MODE) {
            screenGroup.check(R.id.HORIZONTAL_SCREEN);
        } else {
            screenGroup.check(R.id.VERTICAL_SCREEN);
        }
    }

    private void initListener() {
        // Added after the initial check in initViews, so opening the screen does not send the
        // current mode back through setDisplayMode.
        screenGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches on the group's current selection, which after a check change is the
                // newly checked button. An id matching neither case does nothing.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.HORIZONTAL_SCREEN:
                        ProtocolUtils.getInstance().setDisplayMode(Constants.HORIZONTAL_SCREEN_MODE);
                        break;
                    case R.id.VERTICAL_SCREEN:
                        ProtocolUtils.getInstance().setDisplayMode(Constants.VERTICAL_SCREEN_MODE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_smart_band_info_screen_sett;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
