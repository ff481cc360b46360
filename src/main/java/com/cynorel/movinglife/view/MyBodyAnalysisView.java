/*
 * A LinearLayout that shows muscle weight and fat rate for five body segments (left and right arm,
 * trunk, left and right leg) taken from one SWeight record. Each constructor calls initView. It
 * inflates the layout into this view, binds the fields with ButterKnife, writes placeholder text
 * into every value field and sets the segment labels. setScaleRecord stores a record and calls
 * updateScaleData. That method writes real values only for segments whose muscle weight is above
 * zero and uses placeholders for the rest. All label text comes through getActivityString, so the
 * view's context must be a BaseActivity.
 */
package com.cynorel.movinglife.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.CountMetricalData;
import com.drarebex.weight.db.model.SWeight;

import java.util.Calendar;

import app.util2.FormatConfig;
import app.util2.UnitFormatter;

public class MyBodyAnalysisView extends LinearLayout {
    @BindView(R.id.iv_body)
    ImageView ivBody;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_trunk)
    TextView tvTrunk;
    @BindView(R.id.tv_left_leg)
    TextView tvLeftLeg;
    @BindView(R.id.tv_right_leg)
    TextView tvRightLeg;
    @BindView(R.id.tv_left_bottom_weight)
    TextView tvLeftBottomWeight;
    @BindView(R.id.tv_left_bottom_per)
    TextView tvLeftBottomPer;
    @BindView(R.id.tv_trunk_weight)
    TextView tvTrunkWeight;
    @BindView(R.id.tv_trunk_per)
    TextView tvTrunkPer;
    @BindView(R.id.tv_left_weight)
    TextView tvLeftWeight;
    @BindView(R.id.tv_left_per)
    TextView tvLeftPer;
    @BindView(R.id.tv_right_weight)
    TextView tvRightWeight;
    @BindView(R.id.tv_right_per)
    TextView tvRightPer;
    @BindView(R.id.tv_right_bottom_weight)
    TextView tvRightBottomWeight;
    @BindView(R.id.tv_right_bottom_per)
    TextView tvRightBottomPer;

    /**
     * After initView this holds the result of inflating with this view as root, which is this view
     * itself.
     */
    View contentView;
    /**
     * The last record passed to setScaleRecord; null until then.
     */
    SWeight scaleRecord;

    public MyBodyAnalysisView(Context context) {

        super(context);
        initView();
    }

    public MyBodyAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyBodyAnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds "<fat rate label>: value%". A null, empty, "0" or "0.0" value gets the EMPTY_VALUE
     * placeholder with no percent sign; for example "23.5" gives "<label>: 23.5%". Only those
     * exact zero spellings count as empty, so "0.00" would be shown as given.
     */
    private String formatPercent(String percent) {
        if (TextUtils.isEmpty(percent))
            return getActivityString(R.string.fat_rate) + ": " + FormatConfig.EMPTY_VALUE;
        else {
            if ("0".equals(percent) || "0.0".equals(percent)) {
                return getActivityString(R.string.fat_rate) + ": " + FormatConfig.EMPTY_VALUE;
            } else {
                return getActivityString(R.string.fat_rate) + ": " + percent + "%";
            }
        }
    }

    /**
     * Builds "<muscle label>: value" with no unit added here, so the caller passes an already
     * formatted string. Null and the exact string "0" get the EMPTY_VALUE placeholder; "0.0" does
     * not.
     */
    private String formatWeight(String weight) {
        if ("0".equals(weight) || weight == null) {
            return getActivityString(R.string.muscle) + ": " + FormatConfig.EMPTY_VALUE;
        } else {
            return getActivityString(R.string.muscle) + ": " + weight;
        }
    }

    /**
     * Only the five segment names are set here. The value fields are filled by initView and
     * updateScaleData.
     */
    private void setPartLabels() {
        this.tvLeft.setText(getActivityString(R.string.left_arms));
        this.tvTrunk.setText(getActivityString(R.string.trunk));
        this.tvLeftLeg.setText(getActivityString(R.string.left_leg));
        this.tvRight.setText(getActivityString(R.string.right_arms));
        this.tvRightLeg.setText(getActivityString(R.string.right_leg));
    }

    /**
     * Casts the context to BaseActivity with no check. Inflating this view in any other context
     * throws ClassCastException as soon as initView runs.
     */
    private String getActivityString(int resId) {
        return ((BaseActivity) getContext()).getResourceText(resId);
    }

    /**
     * A null record returns without touching any field, so the view keeps whatever it showed
     * before.
     */
    private void updateScaleData() {
        if (scaleRecord != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scaleRecord.getTimestamp());
            // A zero left-arm fat value means the record has no segment data
            if (scaleRecord.getFatLeftArm() == 0) {
                // Every weight and percent field is reset, so no value from an earlier record
                // stays on screen.
                this.tvLeftWeight.setText(formatWeight(null));
                this.tvLeftPer.setText(formatPercent(null));
                this.tvTrunkWeight.setText(formatWeight(null));
                this.tvTrunkPer.setText(formatPercent(null));
                this.tvLeftBottomWeight.setText(formatWeight(null));
                this.tvLeftBottomPer.setText(formatPercent(null));
                this.tvRightWeight.setText(formatWeight(null));
                this.tvRightPer.setText(formatPercent(null));
                this.tvRightBottomWeight.setText(formatWeight(null));
                this.tvRightBottomPer.setText(formatPercent(null));
            } else {
                // Text is built for all five segments first; whether each one is shown depends
                // only on the muscle-weight checks below.
                String str_LeftArm_Weight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightLeftArm());
                String str_LeftArm_Fat = CountMetricalData.formatPercent(scaleRecord.getFatLeftArm());
                String str_RightArm_Weight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightRightArm());
                String str_RightArm_Fat = CountMetricalData.formatPercent(scaleRecord.getFatRightArm());

                String str_Trunk_Weight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightTrunk());
                String str_Trunk_Fat = CountMetricalData.formatPercent(scaleRecord.getFatTrunk());

                String str_LeftLeg_Weight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightLeftLeg());
                String str_LeftLeg_Fat = CountMetricalData.formatPercent(scaleRecord.getFatLeftLeg());

                String str_RightLeg_Weight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightRightLeg());
                String str_RightLeg_Fat = CountMetricalData.formatPercent(scaleRecord.getFatRightLeg());

                // A segment's fat rate is shown only when its muscle weight is positive. For
                // example, trunk muscle 0 with trunk fat 18 shows placeholders for both trunk
                // fields.
                if (scaleRecord.getMuscleWeightLeftArm() > 0) {
                    this.tvLeftWeight.setText(formatWeight(str_LeftArm_Weight));
                    this.tvLeftPer.setText(formatPercent(str_LeftArm_Fat));
                } else {
                    this.tvLeftWeight.setText(formatWeight(null));
                    this.tvLeftPer.setText(formatPercent(null));
                    this.tvLeftBottomWeight.setText(formatWeight(null));
                    this.tvLeftBottomPer.setText(formatPercent(null));
                }

                if (scaleRecord.getMuscleWeightRightArm() > 0) {
                    this.tvRightWeight.setText(formatWeight(str_RightArm_Weight));
                    this.tvRightPer.setText(formatPercent(str_RightArm_Fat));
                } else {
                    this.tvRightWeight.setText(formatWeight(null));
                    this.tvRightPer.setText(formatPercent(null));
                }

                if (scaleRecord.getMuscleWeightTrunk() > 0) {
                    this.tvTrunkWeight.setText(formatWeight(str_Trunk_Weight));
                    this.tvTrunkPer.setText(formatPercent(str_Trunk_Fat));
                } else {
                    this.tvTrunkWeight.setText(formatWeight(null));
                    this.tvTrunkPer.setText(formatPercent(null));
                }

                // The "bottom" fields hold the legs: left-bottom is the left leg and right-bottom
                // is the right leg, while tvLeft/tvRight hold the arms.
                if (scaleRecord.getMuscleWeightLeftLeg() > 0) {
                    this.tvLeftBottomWeight.setText(formatWeight(str_LeftLeg_Weight));
                    this.tvLeftBottomPer.setText(formatPercent(str_LeftLeg_Fat));
                } else {
                    this.tvLeftBottomWeight.setText(formatWeight(null));
                    this.tvLeftBottomPer.setText(formatPercent(null));
                }

                if (scaleRecord.getMuscleWeightRightLeg() > 0) {
                    this.tvRightBottomWeight.setText(formatWeight(str_RightLeg_Weight));
                    this.tvRightBottomPer.setText(formatPercent(str_RightLeg_Fat));
                } else {
                    this.tvRightBottomWeight.setText(formatWeight(null));
                    this.tvRightBottomPer.setText(formatPercent(null));
                }
            }
        }
    }

    /**
     * Must run before any other method touches the fields, because the binding assigns them; every
     * constructor calls it first.
     */
    void initView() {
        this.contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_body_analysis, this);
        // Binds against the inflated root, which is this view, so the ids must sit inside
        // view_body_analysis.
        ButterKnife.bind(this, this.contentView);
        // These placeholders are what the view shows until setScaleRecord is called with a
        // non-null record.
        this.tvLeftWeight.setText(formatWeight(null));
        this.tvLeftPer.setText(formatPercent(null));
        this.tvTrunkWeight.setText(formatWeight(null));
        this.tvTrunkPer.setText(formatPercent(null));
        this.tvLeftBottomWeight.setText(formatWeight(null));
        this.tvLeftBottomPer.setText(formatPercent(null));
        this.tvRightWeight.setText(formatWeight(null));
        this.tvRightPer.setText(formatPercent(null));
        this.tvRightBottomWeight.setText(formatWeight(null));
        this.tvRightBottomPer.setText(formatPercent(null));
        setPartLabels();
    }

    /**
     * Updates right away, so it should be called on the UI thread like the setText calls it
     * triggers. Passing null stores null but leaves the current text as it is.
     */
    public void setScaleRecord(SWeight scaleRecord) {
        this.scaleRecord = scaleRecord;
        updateScaleData();
    }
}
