/*
 * Shows a dashboard card with weight, BMI, body fat, hydration, muscle and bone readings taken
 * from one scale record. Every constructor runs init, which inflates the layout into this view and
 * binds the child views, so the bound fields are set before any setter can touch them.
 * setScaleRecord loads the current user, derives a WeightDataBean and a MetricalData from the
 * record, then fills each value and its status badge through setStatus. getWeight turns percentage
 * readings into kilograms for rating muscle and bone. setOnDetailClickListener hands taps on the
 * details text to the caller.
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

import com.cynorel.movinglife.view.DrawableTextView;
public class DashBoardMovingSupScaleView extends LinearLayout {

    public DashBoardMovingSupScaleView(Context context) {
        super(context);
        init();
    }

    public DashBoardMovingSupScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashBoardMovingSupScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * These fields stay null until init's ButterKnife.bind call, so no method that reads them may
     * run before a constructor finishes.
     */
    @BindView(R.id.body_analysis)
    MyMovingBodyAnalysisView bodyAnalysis;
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
    @BindView(R.id.ll_top)
    LinearLayout llTop;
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
    DrawableTextView tvDetails;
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
    View view;
    /**
     * These four values persist between calls to setScaleRecord and are overwritten only when a
     * non-null record arrives.
     */
    ScaleRecord scaleRecord;
    UserVo mUser;
    WeightDataBean weightDataBean;
    MetricalData metricalData;
    View.OnClickListener onClickListener;

    /**
     * Passing this as the root attaches the inflated children directly to this LinearLayout, so
     * bind can find them by id within view.
     */
    void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dashboard_sup_scale_moving, this);
        ButterKnife.bind(this, view);
    }

    public void setScaleRecord(final ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;

        // The label is set on every call, even for a null record, so it shows before any data
        // does.
        tvWeightName.setText(getContext().getString(R.string.profile_bodyMass));

        // With a null record, the user, bean and MetricalData from an earlier call are kept, and
        // the checks below keep filling the views from that earlier bean.
        if (scaleRecord != null) {
            mUser = MyApp.getCurrentUser(getContext());
            weightDataBean = RecordControl.getWeightBean(scaleRecord, mUser);
            metricalData = new MetricalData(mUser, scaleRecord);
        }
        // The body-analysis child always gets the record, null included, before the early return
        // below.
        bodyAnalysis.setScaleRecord(scaleRecord);
        // Leaves every value view untouched when no record has ever produced a bean, or when
        // RecordControl returned null for the current one.
        if (weightDataBean == null) {
            return;
        }

        // Weight has no range of its own here: its status badge is rated in BMI mode from the BMI
        // string. That string must parse as a float whenever weight is present, because
        // Float.valueOf throws on null or non-numeric text.
        if (weightDataBean.getWeightKG() != null) {
            tvWeightValue.setText(weightDataBean.getWeightKG());
            tvBmiValue.setText(weightDataBean.getBmi());
            ExpandableAdapter.ExpandableData weightData = new ExpandableAdapter.ExpandableData();
            weightData.setMode(CountMetricalData.Mode.WEIGHT);
            // The weight status is rated by the BMI value
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI,
                    mUser, Float.valueOf(weightDataBean.getBmi()));
            weightData.setStatusInfo(getContext().getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(resultStatus)));
            weightData.setResultStatus(resultStatus);
            weightData.setPointNum(weightDataBean.getBmi());
            weightData.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi())));

            setStatus(resultStatus, tvWeightStatus);
        }

        if (weightDataBean.getBmi() != null) {
            ExpandableAdapter.ExpandableData bmiData = new ExpandableAdapter.ExpandableData();
            bmiData.setMode(CountMetricalData.Mode.BMI);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI,
                    mUser, Float.valueOf(weightDataBean.getBmi()));
            bmiData.setNum(weightDataBean.getBmi());
            bmiData.setStatusInfo(getContext().getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(resultStatus)));
            bmiData.setResultStatus(resultStatus);
            bmiData.setPointNum(weightDataBean.getBmi());
            bmiData.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, mUser, Float.valueOf(weightDataBean.getBmi())));

            setStatus(resultStatus, tvBmiStatus);
        }

        // A fat reading of zero, a negative value or a missing value shows "- -". The badge
        // becomes INVISIBLE rather than GONE, so the row keeps its width. Non-numeric text throws
        // NumberFormatException here, since nothing catches it.
        if (weightDataBean.getFat() != null && Float.valueOf(weightDataBean.getFat()) > 0) {
            ExpandableAdapter.ExpandableData fatData = new ExpandableAdapter.ExpandableData();
            fatData.setMode(CountMetricalData.Mode.FAT);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.FAT,
                    mUser, Float.valueOf(weightDataBean.getFat()));
            fatData.setNum(weightDataBean.getFat() + "%");
            // MessageFormat puts the fat value plus "%" (for example "22.5%") into any {0}
            // placeholder in the localized range text.
            fatData.setStatusInfo(MessageFormat.format(getContext().getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)), weightDataBean.getFat() + "%"));
            fatData.setResultStatus(resultStatus);
            fatData.setPointNum(weightDataBean.getFat());
            tvFatValue.setText(weightDataBean.getFat() + "%");
            fatData.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.FAT,
                    mUser, Float.valueOf(weightDataBean.getFat())));

            setStatus(resultStatus, tvFatStatus);
            tvFatStatus.setVisibility(VISIBLE);
        } else {
            tvFatValue.setText("- -");
            tvFatStatus.setVisibility(INVISIBLE);
        }

        if (weightDataBean.getHydration() != null && Float.valueOf(weightDataBean.getHydration()) > 0) {
            // Hydration is shown as the raw string with no "%" suffix, unlike fat.
            tvHydrationValue.setText(weightDataBean.getHydration());
            ExpandableAdapter.ExpandableData moistureData = new ExpandableAdapter.ExpandableData();
            moistureData.setMode(CountMetricalData.Mode.MOISTURE);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MOISTURE,
                    mUser, Float.valueOf(weightDataBean.getHydration()));
            moistureData.setNum(weightDataBean.getHydration() + "%");
            moistureData.setStatusInfo(getContext().getString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(resultStatus)));
            moistureData.setResultStatus(resultStatus);
            moistureData.setPointNum(weightDataBean.getHydration());
            moistureData.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.MOISTURE, mUser, Float.valueOf(weightDataBean.getHydration())));

            setStatus(resultStatus, tvHydrationStatus);
            tvHydrationStatus.setVisibility(VISIBLE);
        } else {
            tvHydrationValue.setText("- -");
            tvHydrationStatus.setVisibility(INVISIBLE);
        }

        if (weightDataBean.getMuscle() != null && Float.valueOf(weightDataBean.getMuscle()) > 0) {
            // The display rounds to one decimal: 45.67 becomes Math.round(456.7) = 457, then 457 /
            // 10f = 45.7. The status is rated separately on the kilogram value from getWeight,
            // which treats the reading as a percentage of body weight.
            tvMuscleValue.setText("" + Math.round(Float.valueOf(weightDataBean.getMuscle()) * 10) / 10f);
            ExpandableAdapter.ExpandableData muscleData = new ExpandableAdapter.ExpandableData();
            muscleData.setMode(CountMetricalData.Mode.MUSCLE);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MUSCLE,
                    mUser, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()));
            muscleData.setStatusInfo(getContext().getString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(resultStatus)));
            muscleData.setResultStatus(resultStatus);
            muscleData.setPointNum(getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()) + "");
            muscleData.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.MUSCLE, mUser, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG())));

            setStatus(resultStatus, tvMuscleStatus);
            tvMuscleStatus.setVisibility(VISIBLE);
        } else {
            tvMuscleValue.setText("- -");
            tvMuscleStatus.setVisibility(INVISIBLE);
        }

        if (weightDataBean.getBone() != null && Float.valueOf(weightDataBean.getBone()) > 0) {
            // Bone uses the same scheme as muscle: a one-decimal display of the raw reading, and a
            // rating, point and ranges computed from getWeight.
            tvBoneValue.setText("" + Math.round(Float.valueOf(weightDataBean.getBone()) * 10) / 10f);
            ExpandableAdapter.ExpandableData boneDate = new ExpandableAdapter.ExpandableData();
            boneDate.setMode(CountMetricalData.Mode.BONE);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BONE,
                    mUser, getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()));
            boneDate.setStatusInfo(getContext().getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)));
            boneDate.setResultStatus(resultStatus);
            boneDate.setPointNum(getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()) + "");
            boneDate.setRanges(CountMetricalData.GetRangeEight(CountMetricalData.Mode.BONE, mUser,
                    getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG())));

            setStatus(resultStatus, tvBoneStatus);
            tvBoneStatus.setVisibility(VISIBLE);
        } else {
            tvBoneValue.setText("- -");
            tvBoneStatus.setVisibility(INVISIBLE);
        }
    }

    /**
     * Both the badge colour and its text come from the ResultStatus, so every row with the same
     * status looks the same.
     */
    void setStatus(CountMetricalData.ResultStatus resultStatus, TextView textView) {
        textView.setBackground(ContextCompat.getDrawable(getContext(), resultStatus.BackgroundRes()));
        textView.setText(resultStatus.Value());
    }

    // Converts a percentage of the body weight into kilograms, rounded to one decimal
    float getWeight(String dataString, String weightString) {
        // Worked example: 40 percent of 70.5 kg gives 40 / 100 * 70.5 * 10 = 282.0. Math.round
        // makes that 282, and 282 / 10f = 28.2. Text that does not parse returns 0. A null string
        // is not caught, because Float.valueOf throws NullPointerException for it.
        try {
            int weight = Math.round(Float.valueOf(dataString)
                    / 100 * Float.valueOf(weightString) * 10);
            return weight / 10f;
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            return 0;
        }
    }

    /**
     * The listener is stored and attached only to the details text. Taps on the six metric rows go
     * to onViewClicked instead.
     */
    public void setOnDetailClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        tvDetails.setOnClickListener(onClickListener);
    }

    /**
     * The binding class routes taps on these six rows here, passing the row that was tapped, so
     * its id tells the rows apart.
     */
    @OnClick({R.id.ll_weight, R.id.ll_bmi, R.id.ll_fat, R.id.ll_moisture, R.id.muscle, R.id.bone})
    public void onViewClicked(View view) {
    }
}
