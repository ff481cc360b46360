package com.drarebex.senssuncloudv3.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

/**
 * One-time guide over the dashboard: an arrow at the top of the dashboard's content (GlobalV3.tranY)
 * points at the scale card with a hint; a tap anywhere closes it.
 */
public class ArrowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrow);
        View arrow = findViewById(R.id.iv_arrow);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
        params.topMargin = GlobalV3.tranY;
        arrow.setLayoutParams(params);
        findViewById(R.id.ll_arrow_root).setOnClickListener(v -> finish());
    }
}
