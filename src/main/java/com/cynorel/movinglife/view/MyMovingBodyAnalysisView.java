/*
 * Shows muscle weight and fat percentage for five body segments (left and right arm, trunk, left
 * and right leg) from a weight record, each under a fixed segment label. initView inflates the
 * layout into this view, binds the fields, writes placeholders into every value field and then
 * calls refreshLabels. refreshLabels sets the labels and background and re-applies the current
 * record through setScaleRecord. refreshData then rewrites the value fields, and formatWeight and
 * formatFatPercent turn missing or zero values into the placeholder text.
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

public class MyMovingBodyAnalysisView extends LinearLayout {

    View rootView;
    @BindView(R.id.main_layout)
    View mainLayout;

    @BindView(R.id.tv_trunk_weight)
    TextView tvTrunkWeight;
    @BindView(R.id.tv_trunk_per)
    TextView tvTrunkPer;

    @BindView(R.id.tv_left_bottom_weight)
    TextView tvLeftBottomWeight;
    @BindView(R.id.tv_left_bottom_per)
    TextView tvLeftBottomPer;

    @BindView(R.id.tv_right_bottom_weight)
    TextView tvRightBottomWeight;
    @BindView(R.id.tv_right_bottom_per)
    TextView tvRightBottomPer;


    @BindView(R.id.tv_left_weight)
    TextView tvLeftWeight;
    @BindView(R.id.tv_left_per)
    TextView tvLeftPer;

    @BindView(R.id.tv_right_weight)
    TextView tvRightWeight;
    @BindView(R.id.tv_right_per)
    TextView tvRightPer;

    @BindView(R.id.tv_trunk)
    TextView tvTrunk;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_left_leg)
    TextView tvLeftLeg;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_leg)
    TextView tvRightLeg;

    @BindView(R.id.iv_body)
    ImageView ivBody;

    public MyMovingBodyAnalysisView(Context context) {
        super(context);
        initView();
    }

    public MyMovingBodyAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyMovingBodyAnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Colours the inner main layout rather than this view itself, so it relies on mainLayout,
     * which is bound in initView.
     */
    @Override
    public void setBackgroundColor(int color) {
        mainLayout.setBackgroundColor(color);
    }

    /**
     * Last record passed to setScaleRecord, kept so that refreshLabels can redraw it; null until a
     * record is set.
     */
    SWeight scaleRecord;

    /**
     * Inflating with this as the root attaches the layout directly to this view. The binding must
     * happen before any field is touched. The placeholders make each value field read as its label
     * followed by the empty value until a record arrives.
     */
    void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(2131558509, this);
        ButterKnife.bind(this, rootView);
        tvLeftWeight.setText(formatWeight(null));
        tvLeftPer.setText(formatFatPercent(null));

        tvTrunkWeight.setText(formatWeight(null));
        tvTrunkPer.setText(formatFatPercent(null));

        tvLeftBottomWeight.setText(formatWeight(null));
        tvLeftBottomPer.setText(formatFatPercent(null));

        tvRightWeight.setText(formatWeight(null));
        tvRightPer.setText(formatFatPercent(null));

        tvRightBottomWeight.setText(formatWeight(null));
        tvRightBottomPer.setText(formatFatPercent(null));
        refreshLabels();
    }


    /**
     * Casts the context to BaseActivity, so any other context fails with ClassCastException. It
     * ends by re-applying the stored record, so a later call redraws the values as well as the
     * labels. During initView the record is still null, and refreshData leaves the placeholders in
     * place.
     */
    void refreshLabels() {
        BaseActivity baseActivity = (BaseActivity) getContext();

        mainLayout.setBackgroundColor(baseActivity.getResourceDimension(2131099752));

        tvLeft.setText(baseActivity.getResourceText(2131886307));
        tvTrunk.setText(baseActivity.getResourceText(2131886375));
        tvLeftLeg.setText(baseActivity.getResourceText(2131886306));

        tvRight.setText(baseActivity.getResourceText(2131886364));
        tvRightLeg.setText(baseActivity.getResourceText(2131886363));

        setScaleRecord(scaleRecord);
    }

    /**
     * Returns the label text followed by ': ' and the value; null or the exact string '0' gives
     * the placeholder instead. For example, '72.5' gives label + ': 72.5', while '0.0' is shown as
     * it is because only '0' is matched.
     */
    private String formatWeight(String weight) {
        if (weight != null && !"0".equals(weight)) {
           return ((BaseActivity) getContext()).getResourceText(2131886328) + ": " + weight ;
        } else {
            return ((BaseActivity) getContext()).getResourceText(2131886328) + ": " + FormatConfig.EMPTY_VALUE;
        }
    }

    /**
     * TextUtils.isEmpty covers both null and ''. Those, and the strings '0' and '0.0', yield the
     * placeholder. Any other value gets a '%' suffix, so '18.3' becomes label + ': 18.3%'.
     */
    private String formatFatPercent(String value) {
        if (TextUtils.isEmpty(value)) {
           return ((BaseActivity) getContext()).getResourceText(2131886271) + ": " + FormatConfig.EMPTY_VALUE;
        } else if ("0".equals(value) || "0.0".equals(value)) {
            return ((BaseActivity) getContext()).getResourceText(2131886271) + ": " + FormatConfig.EMPTY_VALUE;
        } else {
            return ((BaseActivity) getContext()).getResourceText(2131886271) + ": " + value + "%";
        }
    }

    /**
     * Stores the record and redraws at once. Passing null keeps whatever the fields already show,
     * because refreshData does nothing for null.
     */
    public void setScaleRecord(SWeight scaleRecord) {
        this.scaleRecord = scaleRecord;
        refreshData();

    }

    private void refreshData() {
        if (scaleRecord != null) {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(scaleRecord.getTimestamp());

            // A left-arm fat value of exactly 0 is taken to mean the record has no segment data,
            // so every segment gets placeholders whatever its other values are.
            if (scaleRecord.getFatLeftArm() == 0.f) {
                tvLeftWeight.setText(formatWeight(null));
                tvLeftPer.setText(formatFatPercent(null));

                tvTrunkWeight.setText(formatWeight(null));
                tvTrunkPer.setText(formatFatPercent(null));

                tvLeftBottomWeight.setText(formatWeight(null));
                tvLeftBottomPer.setText(formatFatPercent(null));

                tvRightWeight.setText(formatWeight(null));
                tvRightPer.setText(formatFatPercent(null));

                tvRightBottomWeight.setText(formatWeight(null));
                tvRightBottomPer.setText(formatFatPercent(null));

            } else {
                // The formatted strings are computed up front but are used only for segments whose
                // muscle weight is positive. A formatted '0' or '0.0' still becomes the
                // placeholder inside the two helpers.
                String muscleLeft = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightLeftArm());
                String fatLeft = CountMetricalData.formatPercent(scaleRecord.getFatLeftArm());
                String muscleRight = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightRightArm());
                String fatRight = CountMetricalData.formatPercent(scaleRecord.getFatRightArm());


                String muscleTrunk = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightTrunk());
                String fatTrunk = CountMetricalData.formatPercent(scaleRecord.getFatTrunk());

                String muscleLeftLeg = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightLeftLeg());
                String fatLeftLeg = CountMetricalData.formatPercent(scaleRecord.getFatLeftLeg());
                String muscleRightLeg = UnitFormatter.formatWeightDefault(scaleRecord.getMuscleWeightRightLeg());
                String fatRightLeg = CountMetricalData.formatPercent(scaleRecord.getFatRightLeg());


                // Each segment is decided by its own muscle weight: a positive value shows weight
                // and fat, and anything else shows placeholders. For example, trunk 25.1 with
                // right leg 0 shows the trunk figures and a blank right leg.
                if (scaleRecord.getMuscleWeightLeftArm() > 0) {
                    tvLeftWeight.setText(formatWeight(muscleLeft));
                    tvLeftPer.setText(formatFatPercent(fatLeft));
                } else {
                    tvLeftWeight.setText(formatWeight(null));
                    tvLeftPer.setText(formatFatPercent(null));
                    tvLeftBottomWeight.setText(formatWeight(null));
                    tvLeftBottomPer.setText(formatFatPercent(null));
                }
                if (scaleRecord.getMuscleWeightRightArm() > 0) {
                    tvRightWeight.setText(formatWeight(muscleRight));
                    tvRightPer.setText(formatFatPercent(fatRight));

                } else {
                    tvRightWeight.setText(formatWeight(null));
                    tvRightPer.setText(formatFatPercent(null));
                }

                if (scaleRecord.getMuscleWeightTrunk() > 0) {
                    tvTrunkWeight.setText(formatWeight(muscleTrunk));
                    tvTrunkPer.setText(formatFatPercent(fatTrunk));
                } else {
                    tvTrunkWeight.setText(formatWeight(null));
                    tvTrunkPer.setText(formatFatPercent(null));
                }

                // When the left-leg muscle weight is not positive, the left-leg fields get
                // placeholders.
                if (scaleRecord.getMuscleWeightLeftLeg() > 0) {
                    tvLeftBottomWeight.setText(formatWeight(muscleLeftLeg));
                    tvLeftBottomPer.setText(formatFatPercent(fatLeftLeg));
                } else {
                    tvLeftBottomWeight.setText(formatWeight(null));
                    tvLeftBottomPer.setText(formatFatPercent(null));
                }
                if (scaleRecord.getMuscleWeightRightLeg() > 0) {
                    tvRightBottomWeight.setText(formatWeight(muscleRightLeg));
                    tvRightBottomPer.setText(formatFatPercent(fatRightLeg));
                } else {

                    tvRightBottomWeight.setText(formatWeight(null));
                    tvRightBottomPer.setText(formatFatPercent(null));

                }
            }

        }
    }

}
