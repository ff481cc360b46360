/*
 * Shows a body-scale reading as a card: the newest ScaleRecord's weight, BMI and fat with status
 * labels and the gap to the user's target weight, plus the change since the previous record. The
 * constructors inflate the layout into this LinearLayout and bind the view fields, and every other
 * method writes to those fields. setData makes the first list element scaleRecord and the second
 * lastRecord, then updateUI builds WeightDataBean objects for the current user through
 * RecordControl and fills the main, status and difference views. A null or empty list shows "- -"
 * placeholders instead, and setStatus sets the connection label on its own.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LocalConfig.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.cynorel.movinglife.view.DrawableTextView;
import com.cynorel.movinglife.view.FontNumTextView;
public class MovingScaleView extends LinearLayout {
    /**
     * Root returned by inflate; because this view is passed as the parent, this is the view
     * itself.
     */
    View view;
    @BindView(R.id.tv_weight)
    WeightTextView tvWeight;
    @BindView(R.id.tvTarget)
    TextView tvTarget;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sub_body_weight)
    FontNumTextView tvSubBodyWeight;
    @BindView(R.id.tv_sub_body_bmi)
    FontNumTextView tvSubBodyBmi;
    @BindView(R.id.tv_sub_body_fat)
    FontNumTextView tvSubBodyFat;
    @BindView(R.id.tv_sub_fat_status)
    DrawableTextView tvSubFatStatus;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_body_weight)
    FontNumTextView tvBodyWeight;
    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;
    @BindView(R.id.tv_body_bmi)
    FontNumTextView tvBodyBmi;
    @BindView(R.id.tv_bmi_status)
    TextView tvBmiStatus;
    @BindView(R.id.tv_body_fat)
    FontNumTextView tvBodyFat;
    @BindView(R.id.tv_fat_status)
    TextView tvFatStatus;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_measure)
    TextView tvMeasure;
    /**
     * The record shown in the main area and the one the differences are measured against;
     * lastRecord is null when setData got fewer than two records.
     */
    ScaleRecord scaleRecord, lastRecord;
    OnClickListener onClickListener;
    List<ScaleRecord> scaleRecords;

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is stored and forwarded only from llDetail and tvMeasure, and the clicked
        // child arrives as v, so the caller can tell the two apart by id.
        this.onClickListener = onClickListener;

        llDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the captured parameter, not the field, and a later call replaces both
                // wrappers.
                onClickListener.onClick(v);
            }
        });
        tvMeasure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });

    }

    /**
     * Each constructor ends in init, so the bound fields are set before any other method can run.
     */
    public MovingScaleView(Context context) {
        super(context);
        init();
    }

    public MovingScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovingScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // Inflating with this as the parent attaches the layout's children to this LinearLayout;
        // bind must come after it so the @BindView fields can find those children.
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_moving_scale, this);
        ButterKnife.bind(this, view);
    }

    public void setData(List<ScaleRecord> scaleRecords) {
        this.scaleRecords = scaleRecords;
        if (this.scaleRecords != null && !this.scaleRecords.isEmpty()) {
            scaleRecord = this.scaleRecords.get(0);
            // lastRecord must be set before setScaleRecord, because updateUI reads it to decide
            // whether to fill the difference row; with one element it is nulled so a record from
            // an earlier call is not compared.
            if (this.scaleRecords.size() > 1) {
                lastRecord = this.scaleRecords.get(1);
            } else {
                lastRecord = null;
                clearSub();
            }
            setScaleRecord(scaleRecord);
        } else {
            // A null or empty list leaves scaleRecord and lastRecord as they were and only resets
            // the views.
            updateNull();
        }
    }

    /**
     * Can be called alone to show another record; it keeps whatever lastRecord the last setData
     * left, so differences compare against that record.
     */
    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
        updateUI();
    }

    void updateNull() {
        tvWeight.setText("- -");
        tvWeight.clear();
        tvLastTime.setText("");
        tvTime.setText("");
        tvTarget.setText("- -");
        // INVISIBLE keeps the label's space in the layout, so the card does not shift when data
        // returns.
        tvTarget.setVisibility(INVISIBLE);
        clearSub();

        tvBodyWeight.setText("- -");
        tvBodyBmi.setText("- -");
        tvBodyFat.setText("- -");
        tvWeightStatus.setVisibility(INVISIBLE);
        tvBmiStatus.setVisibility(INVISIBLE);
        tvFatStatus.setVisibility(INVISIBLE);
    }

    private void clearSub() {
        tvSubBodyWeight.setText("- -");
        tvSubBodyBmi.setText("- -");
        tvSubBodyFat.setText("- -");
    }

    void updateUI() {
        // With a null scaleRecord nothing on the card changes.
        if (scaleRecord != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default3DFTIME);
            String lastTime = simpleDateFormat.format(new Date(scaleRecord.getTimestamp()));
            tvTime.setText(lastTime);
            WeightDataBean weightDataBean = RecordControl.getWeightBean(scaleRecord, MyApp.getCurrentUser(getContext()));
            try {
                // The value under key "45" becomes GlobalV3.sysDivision; if it is not an integer
                // the exception is printed, the previous value is kept, and that value is still
                // saved to preferences on the next line.
                GlobalV3.sysDivision = Integer.valueOf(RecordControl.getValue(scaleRecord, "45"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            PreferencesUtils.saveConfig(getContext(), "member", "SynDivision", GlobalV3.sysDivision, 1, true);
            tvWeight.setText(weightDataBean.getWeightKG());
            String targetweight = GlobalV3.getUserTarget(getContext()).getTargetWeight();
            // The target row is hidden when the measured weight or the target parses to zero; a
            // non-numeric string here throws NumberFormatException, which is not caught.
            if (Float.valueOf(weightDataBean.getWeightKG()) == 0 || Float.valueOf(targetweight) == 0) {
                tvTarget.setVisibility(View.INVISIBLE);
            } else {
                // The gap is rounded to two decimals: 70.456 against a target of 65 gives 5.456,
                // times 100 is 545.6, rounded to 546, so v = 5.46.
                float v = (float) (Math.round((Float.valueOf(weightDataBean.getWeightKG()) - Float.valueOf(targetweight)) * 100)) / 100;
                tvTarget.setText(getContext().getString(R.string.targetCompare) + ":" + UnitUtilsV3.getStrWeightByUnit(v + ""));
                if (Float.valueOf(targetweight) == 0) {
                    tvTarget.setText("- -");
                    tvTarget.setVisibility(View.INVISIBLE);
                } else {
                    tvTarget.setVisibility(View.VISIBLE);
                    // A positive gap gets an up arrow and anything else a down arrow with the
                    // absolute value; an exact zero is then rewritten without an arrow. For
                    // example, 64.2 against 65 gives v = -0.8, shown as "▼" with 0.8.
                    if (v > 0) {
                        tvTarget.setText(getContext().getString(R.string.targetCompare) + ": ▲" + UnitUtilsV3.getStrWeightByUnit(v + ""));
                    } else {
                        tvTarget.setText(getContext().getString(R.string.targetCompare) + ": ▼" + UnitUtilsV3.getStrWeightByUnit((Math.abs(v)) + ""));
                    }
                    if (v == 0) {
                        tvTarget.setText(getContext().getString(R.string.targetCompare) + ": " + UnitUtilsV3.getStrWeightByUnit((Math.abs(v)) + ""));
                    }
                    tvTarget.setTextColor(ContextCompat.getColor(getContext(), com.cynorel.movinglife.R.color.white));
                }
            }
            // checkZero catches only the exact string "0", so a value such as "0.0" is shown as it
            // is.
            tvBodyWeight.setText(UnitUtilsV3.getStrWeightByUnit(checkZero(weightDataBean.getWeightKG())));
            tvBodyBmi.setText(checkZero(weightDataBean.getBmi()));
            tvBodyFat.setText(checkZero(weightDataBean.getFat()) + "%");
            // Status labels are worked out from scaleRecord's raw values, not from weightDataBean.
            initStatus();
            // The difference row and the "compare with" time are filled only when there is a
            // previous record; otherwise both are cleared.
            if (lastRecord != null)

            {
                WeightDataBean lastWeightBean = RecordControl.getWeightBean(lastRecord, MyApp.getCurrentUser(getContext()));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(MyApp.default3DFTIME);
                String lastTime2 = simpleDateFormat2.format(new Date(lastRecord.getTimestamp()));
                tvLastTime.setText(getContext().getString(R.string.compareWith) + " " + lastTime2);
                initSub(weightDataBean, lastWeightBean);
            } else {
                tvLastTime.setText("");
                clearSub();
            }
        }

    }

    /**
     * Subtracts the previous values from the current ones. BMI and fat are rounded to two
     * decimals, while the weight difference goes unrounded to getStrWeightByUnit.
     */
    private void initSub(WeightDataBean weightDataBean, WeightDataBean lastWeightBean) {
        float v = Float.valueOf(weightDataBean.getWeightKG()) - Float.valueOf(lastWeightBean.getWeightKG());
        float b = Float.valueOf(weightDataBean.getBmi()) - Float.valueOf(lastWeightBean.getBmi());
        float f = Float.valueOf(weightDataBean.getFat()) - Float.valueOf(lastWeightBean.getFat());
        // Example: BMI 22.35 against 22.1 gives about 0.25 in float, times 100 rounds to 25, so
        // 0.25 is shown.
        float ai = (float) (Math.round(b * 100)) / 100;
        float af = (float) (Math.round(f * 100)) / 100;
        tvSubBodyWeight.setText(UnitUtilsV3.getStrWeightByUnit(v+""));
        tvSubBodyBmi.setText(ai + "");
        tvSubBodyFat.setText(af + "%");
        // These checks run after the texts are set and override them: if either side's value is
        // zero, that difference shows "- -" instead of a misleading delta.
        if (Float.valueOf(weightDataBean.getBmi()) == 0 || Float.valueOf(lastWeightBean.getBmi()) == 0) {
            tvSubBodyBmi.setText("- -");
        }
        if (Float.valueOf(weightDataBean.getFat()) == 0 || Float.valueOf(lastWeightBean.getFat()) == 0) {
            tvSubBodyFat.setText("- -");
        }
        if (Float.valueOf(weightDataBean.getWeightKG()) == 0 || Float.valueOf(lastWeightBean.getWeightKG()) == 0) {
            tvSubBodyWeight.setText("- -");
        }
    }


    /**
     * Fat status comes from the value under key "03" with Mode.FAT and BMI status from key "06"
     * with Mode.BMI; each result supplies both a background drawable and a text.
     */
    private void initStatus() {
        CountMetricalData.ResultStatus statusResultFat = CountMetricalData.StateIndexResult(CountMetricalData.Mode.FAT,
                MyApp.getCurrentUser(getContext()), Float.valueOf(RecordControl.getValue(scaleRecord, "03")));
        CountMetricalData.ResultStatus statusResultBmi = CountMetricalData.StateIndexResult(CountMetricalData.Mode.BMI,
                MyApp.getCurrentUser(getContext()), Float.valueOf(RecordControl.getValue(scaleRecord, "06")));
        // The weight label takes its background and text from the BMI result, so it always matches
        // tvBmiStatus.
        tvWeightStatus.setBackground(ContextCompat.getDrawable(getContext(), statusResultBmi.BackgroundRes()));
        tvWeightStatus.setText(statusResultBmi.Value());
        tvBmiStatus.setBackground(ContextCompat.getDrawable(getContext(), statusResultBmi.BackgroundRes()));
        tvBmiStatus.setText(statusResultBmi.Value());
        tvFatStatus.setBackground(ContextCompat.getDrawable(getContext(), statusResultFat.BackgroundRes()));
        tvFatStatus.setText(statusResultFat.Value());
        // Each label is hidden when its raw value parses to zero: fat uses key "03", weight key
        // "02" and BMI key "06".
        if (Float.valueOf(RecordControl.getValue(scaleRecord, "03")) == 0) {
            tvFatStatus.setVisibility(INVISIBLE);
        } else {
            tvFatStatus.setVisibility(VISIBLE);
        }
        if (Float.valueOf(RecordControl.getValue(scaleRecord, "02")) == 0) {
            tvWeightStatus.setVisibility(INVISIBLE);
        } else {
            tvWeightStatus.setVisibility(VISIBLE);
        }
        if (Float.valueOf(RecordControl.getValue(scaleRecord, "06")) == 0) {
            tvBmiStatus.setVisibility(INVISIBLE);
        } else {
            tvBmiStatus.setVisibility(VISIBLE);
        }
    }

    /**
     * Maps the exact string "0" to the "- -" placeholder and returns every other string unchanged.
     */
    private String checkZero(String num) {
        if ("0".equals(num)) {
            return "- -";
        }
        return num;
    }


    /**
     * The text follows connected, but visibility depends only on GlobalV3.isHasScale, so the text
     * is updated even while the label is hidden.
     */
    public void setStatus(boolean connected) {
        if (connected) {
            tvStatus.setText(R.string.status_connected);
        } else {
            tvStatus.setText(R.string.status_disconnected);
        }
        if (GlobalV3.isHasScale) {
            tvStatus.setVisibility(VISIBLE);
        } else {
            tvStatus.setVisibility(INVISIBLE);

        }
    }

}
