/*
 * Shows the body-composition report for the latest scale record held by the bound ScaleService,
 * which starts this activity after a new measurement. On each resume it reads the mode extra,
 * picks one of two report fragments, creates it and loads it into fl_container the first time, and
 * on later resumes pushes the current record into the existing fragment and refreshes it. Nothing
 * is shown while the service or its record is null.
 */
package com.drarebex.senssuncloudv2.service.scalemeasure;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportFragment;
import com.drarebex.senssuncloudv3.activity.detail.WeightReportSupFragment;
import com.drarebex.senssuncloudv3.activity.home.HomeActivity;
import com.util.LOG;

public class ReportActivity extends MyActivity {
    private static final String TAG = "ReportActivity";
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Each fragment field stays null until the first resume in its mode and is then reused, so
     * each fragment is loaded into the container at most once per activity instance.
     */
    WeightReportFragment weightReportFragment;
    WeightReportSupFragment weightReportSupFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Clears the flag that ScaleService.onMsg sets to true whenever a weight above zero
        // arrives.
        ScaleService.isShow = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra defaults to 1, the standard report; the service sends 0 only for the
        // SS_BLE_Super_fat_Scale2 device mode, which selects the Sup fragment below.
        int deviceTypeMode = getIntent().getIntExtra("DeviceTypeMode", 1);
        LOG.e("八电极", "superScaleRecord: ReportActivity");
        if (HomeActivity.scaleService != null && HomeActivity.scaleService.data != null) {
            if (deviceTypeMode == 1) {
                if (weightReportFragment == null) {
                    weightReportFragment = WeightReportFragment.newInstance();
                    weightReportFragment.setScaleRecord(HomeActivity.scaleService.data);
                    loadRootFragment(R.id.fl_container, weightReportFragment);
                } else {
                    weightReportFragment.setScaleRecord(HomeActivity.scaleService.data);
                    weightReportFragment.updateUI();
                }
            } else {
                if (weightReportSupFragment == null) {
                    weightReportSupFragment = WeightReportSupFragment.newInstance();
                    weightReportSupFragment.setScaleRecord(HomeActivity.scaleService.data);
                    loadRootFragment(R.id.fl_container, weightReportSupFragment);
                } else {
                    weightReportSupFragment.setScaleRecord(HomeActivity.scaleService.data);
                    weightReportSupFragment.updateUI();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain fl_container and ll_layout for the two bindings above to
        // resolve.
        return R.layout.activity_home2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the two @BindView fields from the inflated layout here.
        ButterKnife.bind(this);
    }
}
