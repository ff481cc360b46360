/*
 * Shows one weighing on a dashboard card. Setting a ScaleRecord converts it to a WeightDataBean
 * and fills the weight, hydration, muscle and bone texts, the difference to the user's target
 * weight, and the unit label. Every constructor inflates the layout and binds its views, so
 * setScaleRecord can be called any time after construction. When a record is present, updateUI
 * also writes the record's division value to GlobalV3 and to preferences, and it always reads
 * GlobalV3.sysUnit, so it shares global state with the rest of the app.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LocalConfig.PreferencesUtils;

import com.cynorel.movinglife.view.FontNumTextView;
public class DashboardScaleView extends LinearLayout {
    private static final String TAG = "DashboardScaleView";
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_weight)
    FontNumTextView tvWeight;
    @BindView(com.cynorel.movinglife.R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_Hydration)
    FontNumTextView tvHydration;
    @BindView(R.id.tv_muscle)
    FontNumTextView tvMuscle;
    @BindView(R.id.tv_bone)
    FontNumTextView tvBone;
    @BindView(R.id.index_scale)
    IndexScaleView indexScale;
    @BindView(R.id.ll_moisture)
    LinearLayout llMoisture;
    @BindView(R.id.ll_muscle)
    LinearLayout llMuscle;
    @BindView(R.id.ll_bone)
    LinearLayout llBone;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    /**
     * Record shown by the card; null hides the detail row linearLayout6 on the next updateUI.
     */
    ScaleRecord scaleRecord;
    View view;


    /**
     * Stores the record and redraws at once; passing null hides the detail row but still refreshes
     * the unit label.
     */
    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
        updateUI();
    }

    public DashboardScaleView(Context context) {
        super(context);
        init();
    }

    public DashboardScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself, with this as attach root, and then binds the
     * annotated fields, so every bound field is null before this runs.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_scale2, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Fills all views from scaleRecord; the unit label at the end is set whether or not a record
     * is present.
     */
    void updateUI() {
        if (scaleRecord == null) {
            linearLayout6.setVisibility(View.GONE);
        } else {
            ScaleRecord record = scaleRecord;
            WeightDataBean dataBean = RecordControl.getWeightBean(record, MyApp.getCurrentUser(getContext()));
            // If the value under key "45" is not a whole number, the exception is printed and
            // GlobalV3.sysDivision keeps its earlier value, which is then still saved below.
            try {
                GlobalV3.sysDivision = Integer.valueOf(RecordControl.getValue(record, "45"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            PreferencesUtils.saveConfig(getContext(), "member", "SynDivision", GlobalV3.sysDivision, 1, true);
            // checkZero turns an exact "0" into "- -" before the weight is converted to the
            // display unit.
            tvWeight.setText(UnitUtilsV3.getWeightByUnitWithoutUnit(checkZero(dataBean.getWeightKG())));
            tvHydration.setText(checkZero(dataBean.getHydration()) + "%");
            tvMuscle.setText(checkZero(dataBean.getMuscle()) + "%");
            tvBone.setText(checkZero(dataBean.getBone()) + "%");
            String targetWeight = GlobalV3.getUserTarget(getContext()).getTargetWeight();
            // The raw kilogram strings are parsed here, not the checked texts, so a zero weight
            // still yields a number for the difference.
            float weightKG = Float.valueOf(dataBean.getWeightKG());
            float tw = Float.valueOf(targetWeight);
            float dtWeight = weightKG - tw;
            // Rounds the difference to two decimals: 70.456 kg minus a 65 kg target gives 5.456,
            // times 100 is 545.6, rounded to 546, divided by 100 is 5.46.
            dtWeight = Math.round(dtWeight * 100) / 100.0f;
            linearLayout6.setVisibility(View.VISIBLE);
            // A target of 0 counts as no target: the difference and compare texts are made
            // invisible rather than gone, so the layout keeps their space.
            if (Float.valueOf(targetWeight) == 0) {
                tvTarget.setText("- -");
                tvTarget.setVisibility(View.INVISIBLE);
                tvCompare.setVisibility(View.INVISIBLE);
            } else {
                tvTarget.setVisibility(View.VISIBLE);
                tvCompare.setVisibility(View.VISIBLE);
                // Above target shows an up arrow with the difference; at or below target shows a
                // down arrow with its absolute value.
                if (dtWeight > 0) {
                    tvTarget.setTextColor(ContextCompat.getColor(getContext(), R.color.alert_red_main));
                    tvTarget.setText(" ▲" + UnitUtilsV3.getStrWeightByUnit(dtWeight + ""));
                } else {
                    tvTarget.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.yellow));
                    tvTarget.setText(" ▼" + UnitUtilsV3.getStrWeightByUnit(Math.abs(dtWeight) + ""));
                }
                // An exact zero difference replaces the arrow text with the bare value.
                if (dtWeight == 0) {
                    tvTarget.setText(" " + UnitUtilsV3.getStrWeightByUnit(Math.abs(dtWeight) + ""));
                }
                tvTarget.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.white));
            }
        }
        // GlobalV3.sysUnit values 0, 1, 2 and 3 select the unit_kg, unit_lb, unit_st_lb and unit_g
        // strings; any other value leaves the label's previous text.
        switch (GlobalV3.sysUnit) {
            case 0:
                tvUnit.setText(R.string.unit_kg);
                break;
            case 1:
                tvUnit.setText(com.cynorel.movinglife.R.string.unit_lb);
                break;
            case 2:
                tvUnit.setText(R.string.unit_st_lb);
                break;
            case 3:
                tvUnit.setText(R.string.unit_g);
                break;
            default:
                break;
        }

    }

    /**
     * Maps only the exact string "0" to the placeholder "- -"; "0.0", null and any other value
     * pass through unchanged.
     */
    private String checkZero(String s) {
        if ("0".equals(s)) {
            return "- -";
        }
        return s;
    }

    /**
     * Gives the same listener to the bone, moisture and muscle rows and to the whole card, so a
     * tap on any of them reaches l; passing null clears all four.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        llBone.setOnClickListener(l);
        llMoisture.setOnClickListener(l);
        llMuscle.setOnClickListener(l);
        super.setOnClickListener(l);
    }
}
