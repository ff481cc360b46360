/*
 * Builds a body-composition report for one scale record. initData reads values from the
 * ScaleRecord by string keys, builds a WeightDataBean and a bias response through
 * MetricalData.setUserInfo, and fills the data rows, health score, body type grid and
 * weight-control figures. initView writes the user's profile header. A record takes a weight-only
 * path when its basal metabolism and four muscle values are all zero, when key 18 is empty, or
 * when its weight is below 20. setScaleRecord must come before initData, and updateUI runs
 * initData before initView because the header reads the userVo that initData loads. The title
 * bar's right click requests storage permission; when it is granted, the code captures llContent,
 * saves the bitmap and shares it.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import solbevio.bias.v331.CSBiasAPI;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.common.Relative.HealthScoreView;
import com.drarebex.movinglife.compatible.db.repository.UserSetRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.adapter.ExpandableAdapter;
import com.cynorel.movinglife.view.ExpandableLayout;
import com.drarebex.senssuncloudv2.widget.TextObject;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.customview.BodyDataItemView;
import com.drarebex.senssuncloudv3.customview.MyBodyAnalysisView;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.MyShareUtils;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView. The remaining
 * fields hold the state that one initData run builds for the record on screen.
 */
public class WeightReportSupFragment extends MyLazyFragment {
    @BindView(R.id.linear_health_score)
    LinearLayout linearHealthScore;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    //健康得分
    @BindView(R.id.healthScoreView)
    HealthScoreView healthScoreView;
    @BindView(R.id.tv_health_hint)
    TextView tvHealthHint;
    // 体型
    @BindView(R.id.bodytypeStatus)
    TextView bodytypeStatus;
    @BindView(R.id.bodytypeStatusInfo)
    TextView bodytypeStatusInfo;
    @BindView(R.id.bodytypeExpandLayout)
    ExpandableLayout bodytypeExpandLayout;
    @BindView(R.id.bodytypeRange)
    GridView bodytypeRange;
    //身体数据
    @BindView(R.id.body_weight)
    BodyDataItemView bodyWeight;
    @BindView(R.id.body_bmi)
    BodyDataItemView bodyBmi;
    @BindView(R.id.body_body_fat)
    BodyDataItemView bodyBodyFat;
    @BindView(R.id.body_skeletal_muscle)
    BodyDataItemView bodySkeletalMuscle;
    @BindView(R.id.body_muscle)
    BodyDataItemView bodyMuscle;
    @BindView(R.id.body_protein)
    BodyDataItemView bodyProtein;
    @BindView(R.id.body_bone)
    BodyDataItemView bodyBone;
    @BindView(R.id.body_hydration)
    BodyDataItemView bodyHydration;
    @BindView(R.id.body_lean_body_mass)
    BodyDataItemView bodyLeanBodyMass;
    @BindView(R.id.body_visceral_fat_index)
    BodyDataItemView bodyVisceralFatIndex;

    // 身体机能
    @BindView(R.id.tv_amr)
    TextView tvAmr;

    //局部肌肉水平
    @BindView(R.id.btn_upperLimb)
    Button btnUpperLimb;
    @BindView(R.id.tv_upperLimb)
    TextView tvUpperLimb;
    @BindView(R.id.btn_leftRight)
    Button btnLeftRight;
    @BindView(R.id.tv_leftRight)
    TextView tvLeftRight;
    @BindView(R.id.btn_lowerLimb)
    Button btnLowerLimb;
    @BindView(R.id.tv_lowerLimb)
    TextView tvLowerLimb;
    @BindView(R.id.btn_skeletalMuscle)
    Button btnSkeletalMuscle;
    @BindView(R.id.tv_skeletalMuscle)
    TextView tvSkeletalMuscle;

    //体重，脂肪，肌肉控制
    @BindView(R.id.tv_basalMetabolism)
    TextView tvBasalMetabolism;
    @BindView(R.id.tv_standardWeight)
    TextView tvStandardWeight;
    @BindView(R.id.tv_weightControl)
    TextView tvWeightControl;
    @BindView(R.id.tv_fatControl)
    TextView tvFatControl;
    @BindView(R.id.tv_muscleControl)
    TextView tvMuscleControl;

    @BindView(R.id.bodyAnalysisView)
    MyBodyAnalysisView bodyAnalysisView;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;

    /**
     * Result of MetricalData.setUserInfo for the current record. initData reads its data block
     * only when result is 0, and WeightManagement_Display reads sbw, fc, mc and bmr from it, so
     * that method is only valid on that branch.
     */
    CSBiasAPI.CSBiasV331Resp cSBiasResp;


    /**
     * Reloaded from MyApp.getCurrentUser at the start of each initData. initView and every grading
     * call in initData take it as the profile for ranges and status.
     */
    UserVo userVo;

    /**
     * Lean mass in kg, rounded to one decimal. It is a field, so each full-report run either
     * recomputes it or resets it to 0 before the lean mass row shows it.
     */
    float leanBodyWeight = 0.f;

    Unbinder unbinder;

    /**
     * Record on screen. Every reading is fetched from it through RecordControl.getValue with a
     * two-character key.
     */
    ScaleRecord scaleRecord;

    /**
     * Tells the base fragment which view is the title bar; its right action arrives in
     * onRightClick, which starts sharing.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment__weight_resport_sup_moving;
    }

    @Override
    protected void initView() {
        // Any exception while building the header, for example from a null userVo, is printed and
        // swallowed, so the row setup after the try block still runs.
        try {
            tvName.setText(getString(R.string.profile_nickname)+":"+userVo.getName());
            // Only sex value 1 shows the male label; every other value, including 0, shows the
            // female label.
            tvGender.setText(getString(R.string.profile_gender)+":"+(userVo.getSex()==1?getString(R.string.profile_gender_male):getString(R.string.profile_gender_female)));
            tvAge.setText(getString(R.string.profile_age)+":"+userVo.getDistanceAge() + " " + getString(R.string.years));
            tvHeight.setText(getString(R.string.profile_height)+":"+UnitUtilsV3.getStrHeightByUnit(userVo.getHeightNoNull()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These four rows start with their right-hand value hidden. initData still sets right
        // values on muscle, protein and bone later, so what shows depends on BodyDataItemView.
        bodyBodyFat.setRightHide();
        bodyProtein.setRightHide();
        bodyBone.setRightHide();
        bodyMuscle.setRightHide();

    }


    /**
     * Must be called before initData, which reads every reading from this record; the fragment
     * never loads a record on its own.
     */
    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
    }

    @Override
    public void initData() {
        // The user is fetched again on each run, so a refresh through updateUI grades against the
        // current profile.
        userVo = MyApp.getCurrentUser(getActivity());
        // 查询体重数据
        // 肌肉水平
        String bl_upperLimb = RecordControl.getValue(scaleRecord,"46");
        String bl_leftRight = RecordControl.getValue(scaleRecord,"47");
        String bl_lowerLimb = RecordControl.getValue(scaleRecord,"48");
        String bl_skeletalMuscle = RecordControl.getValue(scaleRecord, "50");
        String visceralFatLevel = RecordControl.getValue(scaleRecord, "51");

        // Each reading stays 0 when its value is null or empty. Float.valueOf is not guarded
        // against non-numeric text, so such a value throws out of initData.
        float upperLimb = 0;
        float leftRight = 0;
        float lowerLimb = 0;
        float skeletalMuscle = 0;
        float fatLevel = 0;

        if (bl_upperLimb != null && !bl_upperLimb.equals("")) {
            upperLimb = Float.valueOf(bl_upperLimb);
        }

        if (bl_leftRight != null && !bl_leftRight.equals("")) {
            leftRight = Float.valueOf(bl_leftRight);
        }

        if (bl_lowerLimb != null && !bl_lowerLimb.equals("")) {
            lowerLimb = Float.valueOf(bl_lowerLimb);
        }

        if (bl_skeletalMuscle != null && !bl_skeletalMuscle.equals("")) {
            skeletalMuscle = Float.valueOf(bl_skeletalMuscle);
        }

        if (visceralFatLevel != null && !visceralFatLevel.equals("")) {
            fatLevel = Float.valueOf(visceralFatLevel);
        }

        // 基础代谢
        String bl_basalMetabolism = RecordControl.getValue(scaleRecord,"18");
        // Stays 0 when key 18 is missing or empty. The weight-only test below also checks the raw
        // string directly, so an empty key 18 always selects that path.
        double basalMetabolism = 0l;
        if (bl_basalMetabolism != null && !bl_basalMetabolism.equals("")) {
            basalMetabolism = Double.valueOf(bl_basalMetabolism);
        }

        String bl_age = RecordControl.getValue(scaleRecord,"03");
        String bl_limbScore = RecordControl.getValue(scaleRecord,"04");

        float age = 0;
        if (bl_age != null && !bl_age.equals("")) {
            age = Float.valueOf(bl_age);
        }

        float limbScore = 0;
        if (bl_limbScore != null && !bl_limbScore.equals("")) {
            limbScore = Float.valueOf(bl_limbScore);
        }

        String tmp = "1:"+upperLimb+","+leftRight+","+lowerLimb+","+skeletalMuscle+","+fatLevel;

        // Key 02 is parsed without a null or empty check, so initData requires a weight in the
        // record before any row is filled.
        double weight = Float.valueOf(RecordControl.getValue(scaleRecord,"02"));
        // The bean supplies the strings behind the weight, BMI, fat, muscle, bone and hydration
        // rows. Its getters return strings that are parsed again at each use.
        weightDataBean = RecordControl.getWeightBean(scaleRecord,userVo);

        // The weight row is graded with BMI mode and the BMI value, and its status text comes from
        // the WEIGHT mode's resource for that status. Only the mode stored on the data is WEIGHT,
        // and no number is set on it.
        if (null != weightDataBean.getWeightKG()) {
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
            expandableData.setMode(CountMetricalData.Mode.WEIGHT);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI,
                    userVo, Float.valueOf(weightDataBean.getBmi()));
            expandableData.setStatusInfo(
                    getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(weightDataBean.getBmi());
            expandableData.setRanges(
                    CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi())));
            bodyWeight.setExpandableData(expandableData);
        }

        // Same grading as the weight row, by BMI mode and BMI value, but here the BMI string is
        // also set as the shown number.
        if (null != weightDataBean.getBmi()) {
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
            expandableData.setMode(CountMetricalData.Mode.BMI);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BMI,
                    userVo, Float.valueOf(weightDataBean.getBmi()));
            expandableData.setNum(weightDataBean.getBmi());
            expandableData.setStatusInfo(
                    getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(weightDataBean.getBmi());
            expandableData.setRanges(
                    CountMetricalData.GetRangeEight(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi())));
            bodyBmi.setExpandableData(expandableData);
        }
        // These right values and modes are set even when the blocks above were skipped, so a null
        // weight or BMI string is passed to the row views as it is.
        bodyWeight.setRightValue(weightDataBean.getWeightKG());
        bodyWeight.setMode(CountMetricalData.Mode.WEIGHT);
        bodyBmi.setRightValue(weightDataBean.getBmi());
        bodyBmi.setMode(CountMetricalData.Mode.BMI);
        bodyBmi.isWeight(false);
        bodyBmi.setUnit("");


        // Weight-only path. It is taken when basal metabolism and all four muscle values are
        // exactly 0, when key 18 is missing or empty, or when the weight is under 20. For example,
        // a 15 kg record with full readings still lands here. The path clears the score, zeroes
        // every composition row, blanks the body type and returns before the bias call.
        if ((basalMetabolism == 0
                && upperLimb == 0 && leftRight == 0 && lowerLimb == 0 && skeletalMuscle == 0)
                || bl_basalMetabolism == null
                || bl_basalMetabolism.equals("")
                || weight<20) {
            OlnyWeight_Display(userVo, scaleRecord);
            bodyMuscle.setZero(true);
            bodyBodyFat.setZero(true);
            bodyBone.setZero(true);
            bodyHydration.setZero(true);
            bodySkeletalMuscle.setZero(true);
            bodyProtein.setZero(true);
            bodyLeanBodyMass.setZero(true);
            bodyVisceralFatIndex.setZero(true);
            bodytypeStatus.setText(" ");
            bodytypeStatusInfo.setText("");
            bodytypeExpandLayout.setEnabled(false);
            bodytypeExpandLayout.hideImage();
            return;
        }
        // Mode 4 is used when metabolism is non-zero and the four limb and skeletal values all
        // truncate to 0; otherwise mode 8. The int casts differ from the float test above. With
        // readings 0.4, 0, 0, 0 and metabolism 1500, the record passes that test and then takes
        // mode 4 here.
        if ((int) basalMetabolism != 0
                && (int) upperLimb == 0 && (int) leftRight == 0 && (int) lowerLimb == 0 && (int) skeletalMuscle == 0) {
            cSBiasResp = MetricalData.setUserInfo(userVo, weight, 4,
                    upperLimb,leftRight,lowerLimb,skeletalMuscle,fatLevel,basalMetabolism);
        }else {
            cSBiasResp = MetricalData.setUserInfo(userVo, weight, 8,
                    upperLimb,leftRight,lowerLimb,skeletalMuscle,fatLevel,basalMetabolism);
        }

        // A result other than 0 zeroes the same rows as the weight-only path. It does not reset
        // the score view or hide the management views, so those keep whatever an earlier run left.
        if (cSBiasResp.result == 0) {

            List<TextObject> list = new ArrayList<>();
            list.add(new TextObject(getResources().getText(R.string.bodyReport) + "   ", getResources().getColor(com.cynorel.movinglife.R.color.colorEEGray), 16));
            list.add(new TextObject(CalendarToDate.ToDateTimeAndLastWeek(getActivity(),
                    new Date(scaleRecord.getTimestamp()), false), getResources().getColor(com.cynorel.movinglife.R.color.colorEEGray), 12));
            // The response's sbc score feeds both the score view and the band text chosen by
            // healthHint.
            healthScoreView.setProgress(cSBiasResp.data.sbc);

            tvHealthHint.setVisibility(View.VISIBLE);
            tvHealthHint.setText(healthHint(cSBiasResp.data.sbc));

            // Body age is computed from the key 03 and key 11 values plus the response's vfr and
            // the user profile. The result is written into tvBmi.
            int bodyAge = CountMetricalData.CountBodyAgeByEight(RecordControl.getValue(scaleRecord,"03"),
                    RecordControl.getValue(scaleRecord,"11"),(float)cSBiasResp.data.vfr,userVo);
            tvBmi.setText("" + bodyAge);
            int age2 = userVo.getDistanceAge();
            // Weight_Display gets true here and false on the weight-only path. The two calls after
            // it take smm, sbw, fc, mc and bmr from the same response.
            Weight_Display(userVo, scaleRecord, true);
            bodyAnalysisView.setScaleRecord(scaleRecord);
            SkeletalMuscleMass_Display((float)cSBiasResp.data.smm);//骨骼肌
            WeightManagement_Display(scaleRecord);//体重管理
            // bmr is passed as a string, CountAMRbyEight returns a string, and that is parsed back
            // so stringFormat can print it with one decimal.
            tvAmr.setText(stringFormat(Float.valueOf(CountMetricalData.CountAMRbyEight("" + cSBiasResp.data.bmr, userVo))) + " " + getString(R.string.unit_kcal));

            // Stores the kg weight string on the userVo object that every grading call below
            // receives.
            userVo.setWeight(weightDataBean.getWeightKG());

            // 脂肪
            if (weightDataBean.getFat() != null && Float.valueOf(weightDataBean.getFat()) > 0) {
                // The fat row is filled only for a positive fat percentage. Its status text is
                // built by MessageFormat, which places the fat value with a percent sign into the
                // status resource string.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.FAT);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.FAT,
                        userVo, Float.valueOf(weightDataBean.getFat()));
                expandableData.setNum(weightDataBean.getFat() + "%");
                expandableData.setStatusInfo(MessageFormat.format(
                        getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)), weightDataBean.getFat() + "%"));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(weightDataBean.getFat());
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat())));
                bodyBodyFat.setExpandableData(expandableData);
            } else {
                bodyBodyFat.setZero(true);
            }

            // Lean mass is the key 02 weight times (1 − key 03 value / 100), rounded to one
            // decimal. For example, 70 and 20 give 70 × 0.8 = 56.0. The row's status, point and
            // ranges are graded by FAT mode with the fat percentage, not by the lean mass.
            if (RecordControl.getValue(scaleRecord,"02") != null && weightDataBean.getFat() != null && Float.valueOf(weightDataBean.getFat()) > 0) {
                leanBodyWeight = Float.valueOf(RecordControl.getValue(scaleRecord,"02")) * (1 - (Float.valueOf(RecordControl.getValue(scaleRecord,"03")) / 100));
                leanBodyWeight = Math.round(leanBodyWeight * 10f) / 10f;
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.LEAN_BODY_MASS);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.FAT,
                        userVo, Float.valueOf(weightDataBean.getFat()));
                expandableData.setNum(leanBodyWeight+getString(R.string.unit_kg));
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(weightDataBean.getFat());
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat())));
                bodyLeanBodyMass.setExpandableData(expandableData);
            } else {
                // The reset keeps a value from an earlier run off the lean mass row this time.
                leanBodyWeight = 0.f;
                bodyLeanBodyMass.setZero(true);
            }

            //肌肉
            if (weightDataBean.getMuscle() != null && Float.valueOf(weightDataBean.getMuscle()) > 0) {
                // Muscle is graded as a mass: getWeight turns the percentage into kg. For example,
                // 40% of 70 kg gives 28.0, and that mass is used for status, point and ranges.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.MUSCLE);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MUSCLE,
                        userVo, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()));
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()) + "");
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.MUSCLE, userVo, getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG())));
                bodyMuscle.setExpandableData(expandableData);
            } else {
                bodyMuscle.setZero(true);
            }

            //骨盐量
            if (weightDataBean.getBone() != null && Float.valueOf(weightDataBean.getBone()) > 0) {
                // Bone is graded like muscle, by the mass derived from its percentage and the kg
                // weight.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.BONE);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BONE,
                        userVo, getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()));
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG())+"");
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.BONE, userVo, getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG())));
                bodyBone.setExpandableData(expandableData);
            } else {
                bodyBone.setZero(true);
            }
            //蛋白质
            if (cSBiasResp.data.pp > 0) {
                // Protein comes from the response's pp field, not from weightDataBean. It is
                // graded and shown as a percentage.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.PROTEIN);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.PROTEIN,
                        userVo, (float)cSBiasResp.data.pp);
                expandableData.setNum(cSBiasResp.data.pp + "%");
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(cSBiasResp.data.pp+"");
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.PROTEIN, userVo, (float)cSBiasResp.data.pp));
                bodyProtein.setExpandableData(expandableData);
            } else {
                bodyProtein.setZero(true);
            }


            //内脏脂肪等级
            if (cSBiasResp.data.vfr > 0) {
                // For visceral fat, a vfr of 0 or less hides the whole row instead of zeroing it,
                // unlike every other row here.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.VISCERALFAT);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.VISCERALFAT,
                        userVo, (float)cSBiasResp.data.vfr);
                expandableData.setNum(cSBiasResp.data.vfr + "");
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(cSBiasResp.data.vfr+"");
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.VISCERALFAT, userVo, (float)cSBiasResp.data.vfr));
                bodyVisceralFatIndex.setExpandableData(expandableData);
            } else {
                bodyVisceralFatIndex.setVisibility(View.GONE);
            }
            // Hydration is graded directly as a percentage and, unlike muscle and bone, is not
            // converted to a mass.
            if (weightDataBean.getHydration() != null && Float.valueOf(weightDataBean.getHydration()) > 0) {
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.MOISTURE);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.MOISTURE,
                        userVo, Float.valueOf(weightDataBean.getHydration()));
                expandableData.setNum(weightDataBean.getHydration() + "%");
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(weightDataBean.getHydration());
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.MOISTURE, userVo, Float.valueOf(weightDataBean.getHydration())));
                bodyHydration.setExpandableData(expandableData);
            } else {
                bodyHydration.setZero(true);
            }


            if (cSBiasResp.data.smm > 0) {
                // Skeletal muscle uses the response's smm, graded directly in kg, so it never
                // passes through getWeight.
                ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.BONEMUSCLE);
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEight(CountMetricalData.Mode.BONEMUSCLE,
                        userVo, (float)cSBiasResp.data.smm);
                expandableData.setNum(cSBiasResp.data.smm+getString(R.string.unit_kg));
                expandableData.setStatusInfo(
                        getString(CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(resultStatus)));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(cSBiasResp.data.smm+"");
                expandableData.setRanges(
                        CountMetricalData.GetRangeEight(CountMetricalData.Mode.BONEMUSCLE, userVo, (float)cSBiasResp.data.smm));
                bodySkeletalMuscle.setExpandableData(expandableData);
            } else {
                bodySkeletalMuscle.setZero(true);
            }
            // The left and right values from here on are set whatever branches ran above, so a
            // zeroed row still gets text. String concatenation turns a null bean value into the
            // literal text null.
            bodyBodyFat.setLeftValue(weightDataBean.getFat() + "%");
            bodyBodyFat.setMode(CountMetricalData.Mode.FAT);

            bodySkeletalMuscle.setRightHide();
            // Shows the skeletal muscle share: smm over the kg weight as a percentage with one
            // decimal. For example, 30 and 70 give round(428.57) = 429, which is 42.9.
            bodySkeletalMuscle.setLeftValue(getPercentage("" + cSBiasResp.data.smm, weightDataBean.getWeightKG()) + "%");
            bodyMuscle.isWeight(true);
            bodyMuscle.setLeftValue(weightDataBean.getMuscle() + "%");
            bodyMuscle.setRightValue("" + getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()));
            bodyMuscle.setMode(CountMetricalData.Mode.MUSCLE);

            bodyProtein.setLeftValue(cSBiasResp.data.pp + "%");
            // Protein mass reuses getWeight on the response's percentage, the same conversion used
            // for muscle and bone.
            bodyProtein.setRightValue("" + getWeight("" + cSBiasResp.data.pp, weightDataBean.getWeightKG()));
            bodyBone.setLeftValue(weightDataBean.getBone() + "%");
            bodyBone.setRightValue("" + getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()));
            bodyBone.setMode(CountMetricalData.Mode.BONE);

            bodyHydration.setRightValue(weightDataBean.getHydration() + "%");
            bodyHydration.setMode(CountMetricalData.Mode.MOISTURE);
            bodyHydration.isWeight(false);
            bodyHydration.setUnit("");

            // leanBodyWeight is a field; when this run skipped the lean mass branch it was reset
            // to 0 there.
            bodyLeanBodyMass.setRightValue(leanBodyWeight+"");

            // The vfr text is set even when the row was hidden above, so the row shows it only if
            // it is made visible again.
            bodyVisceralFatIndex.setRightValue(cSBiasResp.data.vfr+"");
            bodyVisceralFatIndex.setUnit("");
            bodyVisceralFatIndex.isWeight(false);
            // Body type is computed last and only on a successful response. The other two paths
            // blank its views without calling this method.
            setBodyType();
        }  else {
            // A failed bias call zeroes the composition rows and disables the body type section in
            // the same way as the weight-only path.
            bodyMuscle.setZero(true);
            bodyBodyFat.setZero(true);
            bodyBone.setZero(true);
            bodyHydration.setZero(true);
            bodySkeletalMuscle.setZero(true);
            bodyProtein.setZero(true);
            bodyLeanBodyMass.setZero(true);
            bodyVisceralFatIndex.setZero(true);
            bodytypeStatus.setText(" ");
            bodytypeStatusInfo.setText("");
            bodytypeExpandLayout.setEnabled(false);
            bodytypeExpandLayout.hideImage();

        }
    }


    /**
     * Converts a percentage of a weight into a mass with one decimal: round(p / 100 × w × 10) /
     * 10. For example, 25 and 70 give round(175) = 175, which is 17.5. Unparsable text yields 0.
     * Float.valueOf throws NullPointerException on null, which this catch does not handle.
     */
    float getWeight(String propor, String weight) {
        float rt = 0;
        try {
            rt = Math.round(Float.valueOf(propor) / 100f * Float.valueOf(weight) * 10f);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            rt = 0;
        }
        return rt / 10;
    }

    /**
     * Returns weight as a percentage of weight2 with one decimal. Nothing guards the division: a
     * zero divisor gives Infinity or NaN, which Math.round maps to Integer.MAX_VALUE or 0.
     */
    float getPercentage(String weight, String weight2) {
        float rt = Math.round(Float.valueOf(weight) / Float.valueOf(weight2) * 1000f);
        return rt / 10;
    }

    /**
     * 内脏脂肪等级
     */
    private void setBtnState_VisceralFat(Button btn_levelN, int visceralFatLevel) {
        // Level 0 gets the range-0 text and style, and levels 1, 2 and 3 share the range-3 text
        // and style. Any other level leaves the button unchanged. valueScore_VisceralFat returns
        // only 0 to 3.
        switch (visceralFatLevel) {
            case 0:
                btn_levelN.setText(getResources().getText(R.string.bodyParameterRange0));
                btn_levelN.setBackground(
                        ContextCompat.getDrawable(getActivity(), R.drawable.round_btn4_radius_360));
                break;
            case 1:
            case 2:
            case 3:
                btn_levelN.setText(getResources().getText(R.string.bodyParameterRange3));
                btn_levelN.setBackground(
                        ContextCompat.getDrawable(getActivity(), R.drawable.round_btn5_radius_360));
                break;
        }
    }

    /**
     * 体型
     */
    void setBodyType() {
        // Body types 1 to 9 each select a label. The info text is taken from BODYSTYPE's info list
        // at index bodyType − 1, so type 1 reads index 0. A type of 0 or below blanks both texts,
        // disables the expandable section and hides its image.
        int bodyType =  CountMetricalData.CountBodyTypeByEight(RecordControl.getValue(scaleRecord,"03"),
                RecordControl.getValue(scaleRecord,"11"), userVo, RecordControl.getValue(scaleRecord,"02"));
        if (bodyType > 0) {
            switch (bodyType) {
                case 1:
                    bodytypeStatus.setText(R.string.bodyFigure1);
                    break;
                case 2:
                    bodytypeStatus.setText(R.string.bodyFigure2);
                    break;
                case 3:
                    bodytypeStatus.setText(R.string.bodyFigure3);
                    break;
                case 4:
                    bodytypeStatus.setText(R.string.bodyFigure4);
                    break;
                case 5:
                    bodytypeStatus.setText(R.string.bodyFigure5);
                    break;
                case 6:
                    bodytypeStatus.setText(R.string.bodyFigure6);
                    break;
                case 7:
                    bodytypeStatus.setText(R.string.bodyFigure7);
                    break;
                case 8:
                    bodytypeStatus.setText(R.string.bodyFigure8);
                    break;
                case 9:
                    bodytypeStatus.setText(R.string.bodyFigure9);
                    break;
            }
            bodytypeStatusInfo.setText(
                    ((Integer) CountMetricalData.Mode.BODYSTYPE.RangeInfoRes().get(bodyType - 1)).intValue());
        } else {
            bodytypeStatus.setText(" ");
            bodytypeStatusInfo.setText("");
            bodytypeExpandLayout.setEnabled(false);
            bodytypeExpandLayout.hideImage();
        }
        // The grid always lists nine entries, one per type. The entry at bodyType − 1 gets the tr
        // icon and is marked checked, and the others get the fa icons. With a type of 0 or below
        // nothing matches, so no entry is checked.
        int[] bodyType_faIcon = new int[] {R.drawable.bodyfigure_1_fa, R.drawable.bodyfigure_2_fa,
                R.drawable.bodyfigure_3_fa, R.drawable.bodyfigure_4_fa, R.drawable.bodyfigure_5_fa,
                R.drawable.bodyfigure_6_fa, R.drawable.bodyfigure_7_fa, R.drawable.bodyfigure_8_fa,
                R.drawable.bodyfigure_9_fa};
        int[] bodyType_trIcon = new int[] {R.drawable.bodyfigure_1_tr, R.drawable.bodyfigure_2_tr,
                R.drawable.bodyfigure_3_tr, R.drawable.bodyfigure_4_tr, R.drawable.bodyfigure_5_tr,
                R.drawable.bodyfigure_6_tr, R.drawable.bodyfigure_7_tr, R.drawable.bodyfigure_8_tr,
                R.drawable.bodyfigure_9_tr};
        List<Map<String, Object>> bodyTypes = new ArrayList<>();

        for (int i = 0; i < bodyType_faIcon.length; i++) {
            Map<String, Object> bodyType_map = new LinkedHashMap<>();
            bodyType_map.put("icon", (bodyType - 1) == i ? bodyType_trIcon[i] : bodyType_faIcon[i]);
            bodyType_map.put("name",getString(((CountMetricalData.ResultStatus) CountMetricalData.Mode.BODYSTYPE.RangeStr().get(i)).Value()));
            bodyType_map.put("isCheck", (bodyType - 1) == i);
            bodyTypes.add(bodyType_map);
        }
        String[] from_first = new String[] {"icon", "name"};
        int[] to_second = new int[] {R.id.img, R.id.text};
        // The adapter binds icon and name only. isCheck is not among the from keys, so getView
        // reads it from the item map and sets the check state itself. The cast to HashMap holds
        // because LinkedHashMap extends HashMap.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), bodyTypes, R.layout.item_bodytype, from_first, to_second) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);
                CheckedTextView myTextView = view.findViewById(R.id.text);
                myTextView.setChecked((Boolean) map.get("isCheck"));
                return view;
            }
        };

        // Looks up the grid by the same id as the bound bodytypeRange field and replaces its
        // adapter on every call.
        GridView grid = (GridView) findViewById(R.id.bodytypeRange);
        grid.setAdapter(simpleAdapter);
    }

    /**
     * States 0, 1 and 2 each select a text and background style. Any other state leaves the button
     * unchanged. valueScore returns exactly these three codes.
     */
    private void setBtnState(Button btn_level1, int i) {
        switch (i) {
            case 0:
                btn_level1.setText(getResources().getText(R.string.bodyParameterRange1));
                btn_level1.setBackground(
                        ContextCompat.getDrawable(getActivity(), R.drawable.round_btn3_radius_360));
                break;
            case 1:
                btn_level1.setText(getResources().getText(R.string.bodyParameterRange0));
                btn_level1.setBackground(
                        ContextCompat.getDrawable(getActivity(), R.drawable.round_btn4_radius_360));
                break;
            case 2:
                btn_level1.setText(getResources().getText(R.string.bodyParameterRange3));
                btn_level1.setBackground(
                        ContextCompat.getDrawable(getActivity(), R.drawable.round_btn5_radius_360));
                break;
        }
    }

    /**
     * Shows the five management views and fills them from the bias response, so it needs a
     * response with result 0. Weight control is the standard weight minus the measured key 02
     * weight. For example, 65 and 70 give −5.0, shown in the user's unit. The parameter shadows
     * the scaleRecord field.
     */
    private void WeightManagement_Display(ScaleRecord scaleRecord) {
        tvStandardWeight.setVisibility(View.VISIBLE);
        tvWeightControl.setVisibility(View.VISIBLE);
        tvFatControl.setVisibility(View.VISIBLE);
        tvMuscleControl.setVisibility(View.VISIBLE);
        tvBasalMetabolism.setVisibility(View.VISIBLE);
        tvStandardWeight.setText(GetDisplayUnit(String.valueOf(cSBiasResp.data.sbw)));

        float tmpWeight =  Float.valueOf(RecordControl.getValue(scaleRecord,"02"));
        float tmpStandardWeight = (float) cSBiasResp.data.sbw;
        float weightC = tmpStandardWeight - tmpWeight;
        tvWeightControl.setText(GetDisplayUnit(String.valueOf(weightC)));
        tvFatControl.setText(GetDisplayUnit(String.valueOf(cSBiasResp.data.fc)));
        tvMuscleControl.setText(GetDisplayUnit(String.valueOf(cSBiasResp.data.mc)));
        tvBasalMetabolism.setText(stringFormat(cSBiasResp.data.bmr) + " " + getString(R.string.unit_kcal));
    }

    /**
     * No arguments are attached, so the record has to be supplied later through setScaleRecord.
     */
    public static WeightReportSupFragment newInstance() {
        return new WeightReportSupFragment();
    }

    /**
     * Converts a kg string to the user's unit, with a label chosen by GlobalV3.sysUnit.
     * UserSetRepository.getUserSetForUserId is called before that unit is read. Stone mode prints
     * stones followed by the absolute remainder in pounds. A sysUnit outside 0 to 3 returns an
     * empty string. Key 45 is passed to CountWeightV2 along with the KG source unit.
     */
    public String GetDisplayUnit(String weight) {
        String rst = "";
        if (weight == null) {
            return "";
        }
        UserSetRepository.getUserSetForUserId(getActivity());
        CountWeightV2 countWeightV2 = new CountWeightV2(weight, "KG", RecordControl.getValue(scaleRecord,"45"));
        // 0: kg, 1: lb, 2: st, 3: jin
        switch (GlobalV3.sysUnit) {
            case 0:
                rst = countWeightV2.getKgWeight() + " " + mContext.getResources().getString(R.string.unit_kg);
                break;
            case 1:
                rst = countWeightV2.getLbWeight() + " " + mContext.getResources().getString(R.string.unit_lb);
                break;
            case 2:
                String stlb_stlb = Math.abs(Float.valueOf(countWeightV2.getStlbWeight())) + "";
                rst = countWeightV2.getStWeight() + mContext.getResources().getString(R.string.unit_st) + " " + stlb_stlb + mContext.getResources().getString(R.string.unit_lb);
                break;
            case 3:
                String sgweight = countWeightV2.getJinWeight() + "";
                rst = sgweight + mContext.getString(R.string.unit_g);
                break;
        }
        return rst;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by the base class. The Unbinder kept here is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Four bands: below 60, 60 to under 75, 75 to under 85, and 85 or more. For example, 74.9
     * falls in band 2 and 75 in band 3. A NaN score matches no band and returns an empty string.
     */
    private String healthHint(float score) {
        String rst = "";
        if (score < 60) {
            rst = getResources().getString(R.string.bodyHealthDetailRange1);
        } else if (score >= 60 && score < 75) {
            rst = getResources().getString(R.string.bodyHealthDetailRange2);
        } else if (score >= 75 && score < 85) {
            rst = getResources().getString(R.string.bodyHealthDetailRange3);
        } else if (score >= 85) {
            rst = getResources().getString(R.string.bodyHealthDetailRange4);
        }
        return rst;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on the view having been created
        // through that method.
        unbinder.unbind();
    }

    /**
     * The score view gets −1 and the hint is hidden. Skeletal muscle is shown as 0 with the state
     * that 0 yields, and the management views are hidden.
     */
    private void OlnyWeight_Display(UserVo userInfo, ScaleRecord scaleRecord) {
        // 是否显示分数
        healthScoreView.setProgress(-1);
        tvHealthHint.setVisibility(View.GONE);
        Weight_Display(userInfo, scaleRecord, false);
        SkeletalMuscleMass_Display(0);
        WeightManagement_NoDisplay();
    }

    /**
     * The state from Base_SkeletalMuscleScore picks the button text and style in setBtnState. The
     * mass is shown in the user's unit without a label.
     */
    private void SkeletalMuscleMass_Display(float skeletalMuscleMass) {
        int skeletalMuscleState = CountMetricalData.Base_SkeletalMuscleScore(userVo, skeletalMuscleMass).state;
        tvSkeletalMuscle.setText(GetDisplayUnitWeight(String.valueOf(skeletalMuscleMass)));
        setBtnState(btnSkeletalMuscle, skeletalMuscleState);
    }

    /**
     * Picks a unit label and a range pair for sysUnit 0, 1, 2 or any other value. kg uses 20 to
     * 150, lb and st share 44.09 to 330.69, and the fallback uses 40 to 300. The height and key 02
     * weight are parsed with Float.valueOf, which throws on null.
     */
    private void Weight_Display(UserVo userVo, ScaleRecord scaleRecord, boolean isScaleMeasured) {
        UserSetRepository.getUserSetForUserId(getActivity());
        int tmp = GlobalV3.sysUnit;
        String[] unitStr = new String[] {
                "Kg",
                "lb",
                "lb", // for unit st
                "g",
        };


        float[][] BMIrang = new float[][] {
                new float[] { 20f, 150f },
                new float[] { 44.09f, 330.69f },
                new float[] { 44.09f, 330.69f },
                new float[] { 40f, 300f },

        };
        String currentUnit = unitStr[0];
        float lowerRange = 0f;
        float uppperRange = 0f;
        String unitWeight = UnitUtilsV3.getWeightByUnitWithoutUnit(RecordControl.getValue(scaleRecord,"02"));

        String weightText = ""+UnitUtilsV3.getWeightByUnit(RecordControl.getValue(scaleRecord,"02"));


        float bmi = Float.valueOf(userVo.getHeight()),
                weight2 = Float.valueOf(RecordControl.getValue(scaleRecord,"02"));
        // 0: kg, 1: lb, 2: st, otherwise jin
        if (tmp == 0) {
            currentUnit = unitStr[0];
            lowerRange = BMIrang[0][0];
            uppperRange = BMIrang[0][1];

        } else if (tmp == 1) {
            currentUnit = unitStr[1];
            lowerRange = BMIrang[1][0];
            uppperRange = BMIrang[1][1];
        } else if (tmp == 2) {
            currentUnit = unitStr[2];
            lowerRange = BMIrang[2][0];
            uppperRange = BMIrang[2][1];
        } else {
            currentUnit = unitStr[3];
            lowerRange = BMIrang[3][0];
            uppperRange = BMIrang[3][1];
        }


    }

    // 获取显示单位
    private String GetDisplayUnitWeight(String weight) {
        String rst = "";
        if (weight == null) {
            return "";
        }
        UserSetRepository.getUserSetForUserId(getActivity());
        CountWeightV2 countWeightV2 = new CountWeightV2(weight, "KG", RecordControl.getValue(scaleRecord,"45"));
        switch (GlobalV3.sysUnit) {
            case 0:
                rst = countWeightV2.getKgWeight() + " ";
                break;
            case 1:
                rst = countWeightV2.getLbWeight() + " ";
                break;
            case 2:
                rst = countWeightV2.getStWeight() + ":" + countWeightV2.getStlbWeight();
                break;
            case 3:
                rst = String.valueOf(countWeightV2.getJinWeight());
                break;
        }
        return rst;
    }

    /**
     * Hides exactly the five views that WeightManagement_Display makes visible.
     */
    private void WeightManagement_NoDisplay() {
        tvStandardWeight.setVisibility(View.GONE);
        tvWeightControl.setVisibility(View.GONE);
        tvFatControl.setVisibility(View.GONE);
        tvMuscleControl.setVisibility(View.GONE);
        tvBasalMetabolism.setVisibility(View.GONE);
    }

    /**
     * Locale.ENGLISH keeps a dot as the decimal separator on every device locale. For example,
     * 1534.26 prints as 1534.3.
     */
    private String stringFormat(float data) {
        return String.format(Locale.ENGLISH, "%.1f", data);
    }

    @SuppressLint("CheckResult")
    void sharePic() {
        // A one-element array, so the lambda below can set a flag.
        final boolean[] isWriteFile = {false};
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested name. Only a granted write permission
        // starts initShare, and both kinds of denial show the same refusal toast.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Permission permission) -> {
                    if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        isWriteFile[0] = true;
                    }
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (isWriteFile[0]) {
                            initShare();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        toast(R.string.permissions_refuse);
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        toast(R.string.permissions_refuse);
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right title bar action always starts the permission request, which leads on to
        // sharing.
        sharePic();
    }

    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size. A view with zero width or
     * height, such as one not yet laid out, returns null.
     */
    public Bitmap CaptureScreen(View view) {
        int wid = view.getWidth();
        int hig = view.getHeight();
        if (wid > 0 && hig > 0) {
            Bitmap screebBitmap = Bitmap.createBitmap(wid, hig, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screebBitmap);
            canvas.drawColor(Color.parseColor("#FFFFFF"));

            view.draw(canvas);

            return screebBitmap;
        } else {
            return null;
        }
    }

    /**
     * Stacks bitmap under bitmap1 on a white canvas that is 40 dp wider than bitmap1 and 20 dp
     * taller than both together. bitmap1 is drawn at (20 dp, 20 dp) and bitmap at x = 12 dp just
     * below it. Both inputs are recycled, so callers must not use them afterwards.
     */
    Bitmap bb(Bitmap bitmap1, Bitmap bitmap) {
        Bitmap result =
                Bitmap.createBitmap(bitmap1.getWidth() + DensityUtils.dp2px(getActivity(), 40), bitmap1.getHeight() + bitmap.getHeight(
                        ) + DensityUtils.dp2px(getActivity(), 20),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawColor(Color.parseColor("#FFFFFF"));

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap1, DensityUtils.dp2px(getActivity(), 20), DensityUtils.dp2px(getActivity(), 20), paint);
        canvas.drawBitmap(bitmap, DensityUtils.dp2px(getActivity(), 12), bitmap1.getHeight() + DensityUtils.dp2px(getActivity(),20), paint);
        bitmap1.recycle();
        bitmap.recycle();
        return result;
    }


    @Override
    public void updateUI() {
        // initData runs before initView, so the header reads the user loaded by this refresh.
        super.updateUI();
        initData();
        initView();
    }

    /**
     * Capture handed from the emitter to onNext. It is recycled there once the file has been
     * shared.
     */
    Bitmap bitmapTotal = null;
    boolean isShare = false;
    /**
     * The isShare flag lets only one share run at a time. A call made while a share is pending
     * captures and emits nothing. Capture, saving and sharing all run on the main thread.
     */
    void initShare() {

        // The emitted value is the subscriber itself. onNext ignores it and works only from
        // bitmapTotal.
        Observable.create(subscriber -> {
            if (isShare) {
                return;
            }

            isShare = true;
            // A zero width means llContent has no size yet, so bitmapTotal is null and onNext
            // skips saving.
            bitmapTotal = (llContent.getWidth() > 0) ? CaptureScreen(llContent) : null;
            subscriber.onNext(subscriber);
            subscriber.onCompleted();

        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(dialogAction,getActivity()){

                    @Override
                    public void onNext(Object o) {
                        if (bitmapTotal != null && !bitmapTotal.isRecycled()) {
                            // The first two entries of the array from SaveBitmapToSd are passed on
                            // to shareFile.
                            String paths[] = BitmapUtil.SaveBitmapToSd(getActivity(), bitmapTotal);
                            MyShareUtils.shareFile(getActivity(), paths[0], paths[1]);
                            bitmapTotal.recycle();
                        }
                        // Cleared whether or not a bitmap was saved, so the next share can start
                        // after this onNext.
                        isShare = false;
                    }
                });
    }

    /**
     * Returns 0 below lower, 1 for lower ≤ value < upper, and 2 above upper. A value equal to
     * upper gives 0. For example, with 18.5 and 24: 20 gives 1, 24 gives 0 and 30 gives 2.
     */
    private static int valueScore(float value, float lower, float upper) {
        byte score = 0;
        if (value >= lower && value < upper) {
            score = 1;
        } else if (!(value < lower) && value > upper) {
            score = 2;
        }

        return score;
    }

    /**
     * Bands five wide: under 5 gives 0, under 10 gives 1, under 15 gives 2, and anything else
     * gives 3. For example, 9.9 gives 1 and 15 gives 3.
     */
    private static int valueScore_VisceralFat(float value) {
        byte level = 0;
        if (value < 5f) {
            level = 0;
        } else if (value < 10f) {
            level = 1;
        } else if (value < 15f) {
            level = 2;
        } else {
            level = 3;
        }

        return level;
    }


    /**
     * Assigned from RecordControl.getWeightBean in each initData run, before any row reads it.
     */
    WeightDataBean weightDataBean;

}
