/*
 * Shows step, distance, calorie and step-target values taken from one record. setScaleRecord reads
 * three coded values through RecordControl and the step target from GlobalV3, then stores them in
 * string fields. It then calls updateUI, which copies the four strings into their labels. setFar,
 * setCal and setTarget only change the stored strings, so their values appear only after the next
 * updateUI.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

public class DashboardBandView extends LinearLayout {


    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_far)
    WeightTextView tvFar;
    @BindView(R.id.tv_cal)
    WeightTextView tvCal;
    @BindView(R.id.tv_target)
    WeightTextView tvTarget;
    @BindView(R.id.tv_step)
    TextView tvStep;

    @BindView(R.id.linearLayout11)
    LinearLayout linearLayout11;

    private View view;
    /**
     * Starts empty, so calling updateUI before any record shows blank labels rather than null
     * text.
     */
    private String far = "";
    private String cal = "";
    private String target = "";
    private String step = "";
    ScaleRecord scaleRecord;

    public DashboardBandView(Context context) {
        super(context);
        init();
    }

    public DashboardBandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the labels are bound before updateUI or any setter runs.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_band, this);
        ButterKnife.bind(this, view);

    }

    public void setFar(String far) {
        this.far = far;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Copies all four stored strings at once, including step, which has no public setter and
     * changes only through setScaleRecord.
     */
    public void updateUI() {
        tvCal.setText(cal);
        tvFar.setText(far);
        tvTarget.setText(target);
        tvStep.setText(step);
    }

    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
        // A null record leaves the stored strings and labels unchanged.
        if (null == scaleRecord) {
            return;
        }

        // record value codes: steps, distance, calories
        step = getValue("07");
        far = getValue("09");
        cal = getValue("22");
        // The target comes from the user's saved settings, not from the record.
        target = GlobalV3.getUserTarget(getContext()).getTargetSteps();

        updateUI();
    }

    /**
     * Each lookup reads from the record saved in scaleRecord, so it must be set before this is
     * called.
     */
    private String getValue(String type) {
        return RecordControl.getValue(scaleRecord, type);
    }


}
