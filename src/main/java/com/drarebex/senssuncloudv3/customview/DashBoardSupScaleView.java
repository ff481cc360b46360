/*
 * Inflates a dashboard of body-composition readouts and fills it from one scale record.
 * setScaleRecord gets the current user, has RecordControl turn the record into a WeightDataBean,
 * and passes the record to the body-analysis child view. It then writes a value and a status badge
 * for each metric, classifying each one against the user through CountMetricalData. Fat,
 * hydration, muscle and bone show "- -" and hide their badge when a value is missing or not above
 * zero. Muscle and bone are classified in kilograms worked out from their percentage of body
 * weight. Taps on the six metric rows and on the details text all reach the one listener given to
 * setOnDetailClickListener.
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
import butterknife.OnClick;

import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.ui.adapter.ExpandableAdapter;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;

import java.text.MessageFormat;

public class DashBoardSupScaleView extends LinearLayout {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.body_analysis)
    MyBodyAnalysisView bodyAnalysis;
    @BindView(R.id.tv_weight_value)
    WeightTextView tvWeightValue;
    @BindView(R.id.tv_weight_name)
    TextView tvWeightName;
    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;
    @BindView(R.id.tv_bmi_value)
    WeightTextView tvBmiValue;
    @BindView(R.id.tv_bmi_status)
    TextView tvBmiStatus;
    @BindView(R.id.tv_fat_value)
    WeightTextView tvFatValue;
    @BindView(R.id.tv_fat_status)
    TextView tvFatStatus;
    @BindView(R.id.tv_hydration_value)
    WeightTextView tvHydrationValue;
    @BindView(R.id.tv_hydration_status)
    TextView tvHydrationStatus;
    @BindView(R.id.tv_muscle_value)
    WeightTextView tvMuscleValue;
    @BindView(R.id.tv_muscle_status)
    TextView tvMuscleStatus;
    @BindView(R.id.tv_bone_value)
    WeightTextView tvBoneValue;
    @BindView(R.id.tv_bone_status)
    TextView tvBoneStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    /**
     * Root returned by inflate; because the layout is attached to this view, inflate returns this
     * view itself.
     */
    View view;
    /**
     * Derived from scaleRecord together with mUser, and read by every metric block in
     * setScaleRecord.
     */
    WeightDataBean weightDataBean;
    /**
     * Current user, fetched again on each non-null setScaleRecord; the classification thresholds
     * depend on this user.
     */
    UserVo mUser;
    MetricalData metricalData;
    ScaleRecord scaleRecord;
    /**
     * One listener shared by the details text and by the six metric rows routed through
     * onViewClicked.
     */
    View.OnClickListener onClickListener;

    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.ll_bmi)
    LinearLayout llBmi;
    @BindView(R.id.ll_fat)
    LinearLayout llFat;
    @BindView(R.id.ll_moisture)
    LinearLayout llMoisture;
    @BindView(R.id.muscle)
    LinearLayout muscle;
    @BindView(R.id.bone)
    LinearLayout bone;

    public DashBoardSupScaleView(Context context) {
        super(context);
        init();
    }

    public DashBoardSupScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashBoardSupScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every constructor runs this, so the bound fields exist before any setter is called.
     * Inflating with this view as parent attaches the layout's children directly, and bind must
     * come after inflate so the ids it looks up are present.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_sup_scale, this);
        ButterKnife.bind(this, view);

    }


    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
        // Set before the null check, so the label appears even when no record is given.
        tvWeightName.setText(getContext().getString(R.string.profile_bodyMass));
        // Skipped for a null record, so these fields keep what an earlier call stored. On a first
        // call with null they stay null, and the method returns right after updating bodyAnalysis.
        if (scaleRecord != null) {
            mUser = MyApp.getCurrentUser(getContext());
            weightDataBean = RecordControl.getWeightBean(scaleRecord, mUser);
            metricalData = new MetricalData(mUser, scaleRecord);
        }

        // The child view receives the record even when it is null.
        bodyAnalysis.setScaleRecord(scaleRecord);
        if (weightDataBean == null) {
            return;
        }

        // The weight and BMI texts are both set only when a weight is present.
        if (weightDataBean.getWeightKG() != null) {
            tvWeightValue.setText(weightDataBean.getWeightKG());
            tvBmiValue.setText(weightDataBean.getBmi());

            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();
            data.setMode(CountMetricalData.Mode.WEIGHT);
            // The weight badge is classified from the BMI value under Mode.BMI; only the info text
            // resource comes from Mode.WEIGHT's table.
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi()));
            data.setStatusInfo(getContext().getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(temp).intValue()));
            data.setResultStatus(temp);
            data.setPointNum(weightDataBean.getBmi());
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi())));
            setStatus(temp, tvWeightStatus);
        }

        // BMI is classified under Mode.BMI with the same value, so its badge shows the same status
        // as the weight badge.
        if (weightDataBean.getBmi() != null) {

            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();
            data.setMode(CountMetricalData.Mode.BMI);
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi()));
            data.setNum(weightDataBean.getBmi());
            data.setStatusInfo(getContext().getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(temp).intValue()));
            data.setResultStatus(temp);
            data.setPointNum(weightDataBean.getBmi());
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi())));
            setStatus(temp, tvBmiStatus);

        }

        // The fat string must parse to a float above zero; "0" or null falls to the placeholder
        // branch.
        if (weightDataBean.getFat() != null && Float.valueOf(weightDataBean.getFat()) > 0) {
            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();
            data.setMode(CountMetricalData.Mode.FAT);
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.FAT, mUser, Float.valueOf(weightDataBean.getFat()));
            data.setNum(weightDataBean.getFat() + "%");
            // MessageFormat puts the value with "%" appended into the resource's {0} placeholder;
            // fat "21.5" becomes "21.5%".
            data.setStatusInfo(MessageFormat.format(getContext().getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(temp).intValue()), weightDataBean.getFat() + "%"));
            data.setResultStatus(temp);
            data.setPointNum(weightDataBean.getFat());
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.FAT, mUser, Float.valueOf(weightDataBean.getFat())));

            setStatus(temp, tvFatStatus);

            tvFatValue.setText(weightDataBean.getFat() + "%");
            tvFatStatus.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between records.
            tvFatValue.setText("- -");
            tvFatStatus.setVisibility(View.INVISIBLE);
        }
//帅气、活力、强健、都需要水分

        if (weightDataBean.getHydration() != null && Float.valueOf(weightDataBean.getHydration()) > 0) {
            // The hydration label shows the raw string without "%", while the detail number adds
            // it.
            tvHydrationValue.setText(weightDataBean.getHydration());
            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();

            data.setMode(CountMetricalData.Mode.MOISTURE);
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MOISTURE, mUser, Float.valueOf(weightDataBean.getHydration()));
            data.setNum(weightDataBean.getHydration() + "%");
            data.setStatusInfo(getContext().getString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(temp).intValue()));
            data.setResultStatus(temp);
            data.setPointNum(weightDataBean.getHydration());
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.MOISTURE, mUser, Float.valueOf(weightDataBean.getHydration())));
            setStatus(temp, tvHydrationStatus);
            tvHydrationStatus.setVisibility(View.VISIBLE);
        } else {
            tvHydrationValue.setText("- -");
            tvHydrationStatus.setVisibility(View.INVISIBLE);
        }

//健美、英武、孔武、有力、都需要肌肉含量
        if (weightDataBean.getMuscle() != null && Float.valueOf(weightDataBean.getMuscle()) > 0) {
            // Rounds the muscle value to one decimal: "38.46" gives 384.6, which rounds to 385 and
            // divides back to 38.5.
            tvMuscleValue.setText("" + Math.round(Float.valueOf(weightDataBean.getMuscle()) * 10) / 10f);
            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();
            data.setMode(CountMetricalData.Mode.MUSCLE);
            // Muscle is classified in kilograms from getWeight, not as the percentage shown in the
            // label.
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MUSCLE, mUser, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()));
            data.setStatusInfo(getContext().getString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(temp).intValue()));
            data.setResultStatus(temp);
            data.setPointNum(getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()) + "");
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.MUSCLE, mUser, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG())));
            setStatus(temp, tvMuscleStatus);
            tvMuscleStatus.setVisibility(View.VISIBLE);
        } else {
            tvMuscleValue.setText("- -");
            tvMuscleStatus.setVisibility(View.INVISIBLE);
        }
//强筋支骨、铁骨铮铮都需要骨骼
        if (weightDataBean.getBone() != null && Float.valueOf(weightDataBean.getBone()) > 0) {
            // Bone is rounded the same way as muscle; "2.96" gives 29.6, then 30, then 3.0.
            tvBoneValue.setText("" + Math.round(Float.valueOf(weightDataBean.getBone()) * 10) / 10f);

            ExpandableAdapter.ExpandableData data = new ExpandableAdapter.ExpandableData();
            data.setMode(CountMetricalData.Mode.BONE);
            // Like muscle, bone is classified by its kilogram value rather than its percentage.
            CountMetricalData.ResultStatus temp = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BONE, mUser, getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()));
            data.setStatusInfo(getContext().getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(temp).intValue()));
            data.setResultStatus(temp);
            data.setPointNum(getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()) + "");
            data.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BONE, mUser, getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG())));
            setStatus(temp, tvBoneStatus);
            tvBoneStatus.setVisibility(View.VISIBLE);
        } else {
            tvBoneValue.setText("- -");
            tvBoneStatus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Converts a percentage of body weight to kilograms rounded to 0.1. For example, percent "40"
     * and weight "70" give 28.0 via 280/10f, and "3.7" with "65" gives 2.405, then 24, then 2.4.
     */
    float getWeight(String percent, String weight) {
        //百分之多少 *总体重 转化为kg
        int result = 0;
        // If either string is not a number, the exception is printed, result stays 0, and the
        // method returns 0.0.
        try {
            result = Math.round((Float.valueOf(percent) / 100 * Float.valueOf(weight)) * 10);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result / 10f;
    }

    /**
     * Used for every metric's badge despite the parameter name. The ResultStatus supplies both the
     * background drawable and the text.
     */
    void setStatus(CountMetricalData.ResultStatus temp, TextView tvBmiStatus) {
        tvBmiStatus.setBackground(ContextCompat.getDrawable(getContext(), temp.BackgroundRes()));
        tvBmiStatus.setText(temp.Value());
    }

    /**
     * The listener is stored for onViewClicked and attached directly to the details text.
     */
    public void setOnDetailClickListener(View.OnClickListener onDetailClickListener) {
        this.onClickListener = onDetailClickListener;
        tvDetails.setOnClickListener(onDetailClickListener);
    }

    /**
     * Passes the tapped row itself, so the listener can tell the six rows apart by view id.
     */
    @OnClick({R.id.ll_weight, R.id.ll_bmi, R.id.ll_fat, R.id.ll_moisture, R.id.muscle, R.id.bone})
    public void onViewClicked(View view) {
        onClickListener.onClick(view);
    }
}
