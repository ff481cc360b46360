/*
 * Shows a body composition report for one scale record and lets the user share it as an image.
 * initData reads the record, feeds a BhBodyComposition with age, height, weight, sex and, when
 * present, the ten impedance readings stored under key "52", and then fills each BodyDataItemView
 * row. Each row takes its values from that calculator, or from SSFatBeanBIA estimates when body
 * fat is at most 4 or at least 75. initView then fills the profile header and hides the right side
 * of four rows. The record must be set with setScaleRecord before the data methods run, and
 * updateUI runs initData before initView because initView reads the userVo that initData loads.
 * Sharing asks for storage permission, captures llContent to a bitmap and passes the saved file to
 * MyShareUtils, with isShare letting only one share run at a time.
 */
package com.drarebex.senssuncloudv3.activity.detail;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenretor.bhbodycompositionbia270.BhBodyComposition;
import com.zenretor.bhbodycompositionbia270.BuildConfig;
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
import com.drarebex.senssuncloudv3.bean.BIADataBean;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.bean.SSFatBeanBIA;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.customview.BodyDataItemView;
import com.drarebex.senssuncloudv3.customview.MyBodyAnalysisView;
import com.drarebex.senssuncloudv3.utils.CalendarToDate;
import com.drarebex.senssuncloudv3.utils.MyShareUtils;
import com.drarebex.senssuncloudv3.utils.ScaleCoreUtils;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Overrides MyLazyFragment hooks (layout id, title bar id, initView, initData, updateUI,
 * onRightClick). The report rows, the body type grid and the share flow all read the same
 * mScaleRecord, userVo and weightDataBean fields, so those must be set before any of them run.
 */
public class WeightReportSupBIAFragment extends MyLazyFragment {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView and released by
     * unbinder.unbind in onDestroyView, so they may only be touched between those two calls.
     */
    @BindView(R.id.linear_health_score)
    LinearLayout linearHealthScore;
    @BindView(R.id.healthScoreView)
    HealthScoreView healthScoreView;
    /**
     * In the full report this view receives bhBodyAge, the calculated body age, and not a BMI
     * value.
     */
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    /**
     * Shows the result of CountMetricalData.CountAMRbyEight, computed from the calculator's BMR,
     * followed by the kcal unit.
     */
    @BindView(R.id.tv_amr)
    TextView tvAmr;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Current user, loaded by initData from MyApp. initView reads it for the header, so if
     * initView runs first the header lines throw inside its try block and stay unchanged.
     */
    UserVo userVo;

    /**
     * Per-record values held as strings and built in initData. On the out-of-range fat path its
     * bone, hydration and muscle are overwritten with estimates. Most rows parse its getters with
     * Float.valueOf, so those strings must be numeric.
     */
    WeightDataBean weightDataBean;
    @BindView(R.id.btn_skeletalMuscle)
    Button btnSkeletalMuscle;
    @BindView(R.id.tv_skeletalMuscle)
    TextView tvSkeletalMuscle;
    @BindView(R.id.tv_standardWeight)
    TextView tvStandardWeight;
    @BindView(R.id.tv_weightControl)
    TextView tvWeightControl;
    @BindView(R.id.tv_fatControl)
    TextView tvFatControl;
    @BindView(R.id.tv_muscleControl)
    TextView tvMuscleControl;
    @BindView(R.id.tv_basalMetabolism)
    TextView tvBasalMetabolism;

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.tv_leftRight)
    TextView tvLeftRight;
    @BindView(R.id.tv_upperLimb)
    TextView tvUpperLimb;
    @BindView(R.id.tv_lowerLimb)
    TextView tvLowerLimb;
    @BindView(R.id.btn_leftRight)
    Button btnLeftRight;
    @BindView(R.id.btn_upperLimb)
    Button btnUpperLimb;
    @BindView(R.id.btn_lowerLimb)
    Button btnLowerLimb;

    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_health_hint)
    TextView tvHealthHint;

    /**
     * Grid of the nine body type cells. setBodyType gives it its adapter by looking up the same id
     * again.
     */
    @BindView(R.id.bodytypeRange)
    GridView bodytypeRange;
    @BindView(R.id.body_bmi)
    BodyDataItemView bodyBmi;

    @BindView(R.id.body_subFat)
    BodyDataItemView bodysubFat;
    @BindView(R.id.body_hydration)
    BodyDataItemView bodyHydration;
    @BindView(R.id.body_weight)
    BodyDataItemView bodyWeight;
    @BindView(R.id.body_body_fat)
    BodyDataItemView bodyBodyFat;
    @BindView(R.id.body_bone)
    BodyDataItemView bodyBone;
    @BindView(R.id.body_protein)
    BodyDataItemView bodyProtein;
    @BindView(R.id.body_skeletal_muscle)
    BodyDataItemView bodySkeletalMuscle;
    @BindView(R.id.body_lean_body_mass)
    BodyDataItemView bodyLeanBodyMass;
    @BindView(R.id.body_muscle)
    BodyDataItemView bodyMuscle;

    @BindView(R.id.body_visceral_fat_index)
    BodyDataItemView bodyVisceralFatIndex;
    @BindView(R.id.bodyAnalysisView)
    MyBodyAnalysisView bodyAnalysisView;

    /**
     * Disabled, with its image hidden, whenever no body type is available (weight-only report or a
     * body type of 0 or less).
     */
    @BindView(R.id.bodytypeExpandLayout)
    ExpandableLayout bodytypeExpandLayout;
    @BindView(R.id.bodytypeStatus)
    TextView bodytypeStatus;
    @BindView(R.id.bodytypeStatusInfo)
    TextView bodytypeStatusInfo;

    /**
     * Record being reported, read by key through RecordControl.getValue. initData parses several
     * keys without checks, so this must be set through setScaleRecord before initData runs.
     */
    ScaleRecord mScaleRecord;


    /**
     * Only stores the record. Nothing is redrawn until initData and initView, or updateUI, run
     * again.
     */
    public void setScaleRecord(ScaleRecord mScaleRecord) {
        this.mScaleRecord = mScaleRecord;
    }

    /**
     * Creates the fragment with no arguments; the record has to be supplied afterwards with
     * setScaleRecord.
     */
    public static WeightReportSupBIAFragment newInstance() {
        WeightReportSupBIAFragment fragment = new WeightReportSupBIAFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Layout id handed to the base class. It must contain every id bound by the BindView
        // fields above.
        return R.layout.fragment__weight_resport_sup_moving;
    }


    /**
     * Fills the name, gender, age and height header from userVo and the record, then calls
     * setRightHide on the body fat, protein, bone and muscle rows. Any exception in the header
     * steps, such as a null userVo or a non-numeric "02" or "06" value, is caught and printed, so
     * the row hiding still runs.
     */
    @Override
    protected void initView() {

        try {
            tvName.setText(getString(R.string.profile_nickname) + ":" + userVo.getName());
            // Any sex value other than 1 is shown as female here, while initData maps only 1 and 2
            // for the calculator.
            tvGender.setText(getString(R.string.profile_gender) + ":" +
                    (userVo.getSex() == 1 ? getString(R.string.profile_gender_male) : getString(R.string.profile_gender_female)));
            tvAge.setText(getString(R.string.profile_age) + ":" + userVo.getDistanceAge() + " " + getString(R.string.years));

            // Height is not read from the profile here: w ("02") and bmi ("06") feed the formula
            // below. sqrt(w / bmi) is rounded to two decimals and scaled to centimetres, e.g. w =
            // 70, bmi = 22.86 gives 70 / 22.86 ≈ 3.062, sqrt ≈ 1.7499, rounded to 1.75, so 175.0.
            float w = Float.valueOf(RecordControl.getValue(mScaleRecord, "02"));
            float bmi = Float.valueOf(RecordControl.getValue(mScaleRecord, "06"));

            // 由体重和BMI反推身高
            float height = Math.round((float) Math.sqrt(w / bmi) * 100) / 100f * 100;

            // Rounds half-up to one decimal through BigDecimal and turns the result back into text
            // (175.0 stays "175.0") before UnitUtilsV3.getStrHeightByUnit formats it.
            String temp = String.valueOf(new BigDecimal(height).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());

            tvHeight.setText(getString(R.string.profile_height) + ":" + UnitUtilsV3.getStrHeightByUnit(temp));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These four rows get setRightHide each time initView runs. Through updateUI this happens
        // after initData has already set their values.
        bodyBodyFat.setRightHide();
        bodyProtein.setRightHide();
        bodyBone.setRightHide();
        bodyMuscle.setRightHide();

    }

    /**
     * Loads the user and record values, runs the body composition calculator and fills every
     * report row. Order matters: the fat test and estimate fill come first, so the bean's bone,
     * hydration and muscle hold estimates before any row reads them. The calculator gets all its
     * inputs before getBodyComposition, and the rows are filled before setBodyType. Record key
     * "02" and the bean's fat and weight must parse as numbers, because none of those parses is
     * guarded.
     */
    @Override
    public void initData() {
        userVo = MyApp.getCurrentUser(getActivity());

        BIADataBean bia = new BIADataBean();
        // Raw impedance text under key "52". If it is null or "0", the calculator runs without
        // impedance inputs.
        String ppg = RecordControl.getValue(mScaleRecord, "52");

        int age;
        int sex;
        float height1;

        // Used for the weight threshold and, as a double, for the height derivation below. A null
        // or non-numeric "02" value throws here.
        double fWeight = Float.valueOf(RecordControl.getValue(mScaleRecord, "02"));

        weightDataBean = RecordControl.getWeightBean(mScaleRecord, userVo);


        // Filled only when body fat is out of range. Every read of its getters below sits inside a
        // branch of that same fat test.
        SSFatBeanBIA ssFatBeanBIA = new SSFatBeanBIA();

        // 体脂超出范围时用估算值替代
        if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {
            ssFatBeanBIA.setFat(Float.valueOf(weightDataBean.getFat()));
            // The return value is not used. After this call, the rows read bone, moisture,
            // muscles, score, protein, subfat, vfval and skeletal muscle rate from this same
            // ssFatBeanBIA.
            ScaleCoreUtils.AbnormalBIA_Val(ssFatBeanBIA);
            // Overwriting these three strings makes the later hydration, muscle and bone rows,
            // which read weightDataBean, show the estimates too.
            weightDataBean.setBone(String.valueOf(ssFatBeanBIA.getBone()));
            weightDataBean.setHydration(String.valueOf(ssFatBeanBIA.getMoisture())); //水分
            weightDataBean.setMuscle(String.valueOf(ssFatBeanBIA.getMuscles()));
        }

        BhBodyComposition bhBodyComposition = new BhBodyComposition();
        BuildConfig buildConfig = new BuildConfig();

        age = userVo.getDistanceAge();

        {
            bhBodyComposition.bhAge = age;

            // h is the "06" value, the same one initView treats as BMI. A 0 falls back to the
            // profile height, which also avoids dividing by zero. A non-zero h rebuilds the height
            // as in initView, e.g. 70 kg at 22.86 gives 175.0 cm.
            float h = Float.valueOf(RecordControl.getValue(mScaleRecord, "06"));
            if (h == 0) {
                bhBodyComposition.bhHeightCm = Float.valueOf(userVo.getHeight());
            } else {
                // 由体重和BMI反推身高
                height1 = Math.round((float) Math.sqrt(fWeight / h) * 100) / 100f * 100;
                bhBodyComposition.bhHeightCm = height1;
            }
            // The calculator's weight comes from weightDataBean, not from fWeight, so that string
            // must be numeric as well.
            bhBodyComposition.bhWeightKg = Float.valueOf(weightDataBean.getWeightKG());

            //1：男  0：女
            sex = userVo.getSex();
            // Profile sex 2 maps to calculator value 0 and 1 maps to 1. Any other value leaves
            // bhSex at whatever the new BhBodyComposition already held.
            if (sex == 2)
                bhBodyComposition.bhSex = 0;
            else if (sex == 1)
                bhBodyComposition.bhSex = 1;
        }

        // The text goes through JSON.toJSON and toString and is then parsed as an object. All ten
        // keys must hold whole-number strings: a missing key yields null, and Long.valueOf then
        // throws NumberFormatException.
        if (ppg != null && !ppg.equals("0")) {
            JSONObject object = JSON.parseObject(JSON.toJSON(ppg).toString());
            String z1_20k = object.getString("z1_20k");
            String z2_20k = object.getString("z2_20k");
            String z3_20k = object.getString("z3_20k");
            String z4_20k = object.getString("z4_20k");
            String z5_20k = object.getString("z5_20k");
            String z1_100k = object.getString("z1_100k");
            String z2_100k = object.getString("z2_100k");
            String z3_100k = object.getString("z3_100k");
            String z4_100k = object.getString("z4_100k");
            String z5_100k = object.getString("z5_100k");
            bia.setZ1_20k(Long.valueOf(z1_20k));
            bia.setZ2_20k(Long.valueOf(z2_20k));
            bia.setZ3_20k(Long.valueOf(z3_20k));
            bia.setZ4_20k(Long.valueOf(z4_20k));
            bia.setZ5_20k(Long.valueOf(z5_20k));
            bia.setZ1_100k(Long.valueOf(z1_100k));
            bia.setZ2_100k(Long.valueOf(z2_100k));
            bia.setZ3_100k(Long.valueOf(z3_100k));
            bia.setZ4_100k(Long.valueOf(z4_100k));
            bia.setZ5_100k(Long.valueOf(z5_100k));

            // Segment mapping, the same at both frequencies: z1 is the left arm, z2 the right arm,
            // z3 the left leg, z4 the right leg and z5 the trunk. The 100 kHz block below repeats
            // it.
            bhBodyComposition.bhZ20KhzRightArmEnCode = bia.getZ2_20k();
            bhBodyComposition.bhZ20KhzLeftArmEnCode = bia.getZ1_20k();

            bhBodyComposition.bhZ20KhzTrunkEnCode = bia.getZ5_20k();

            bhBodyComposition.bhZ20KhzRightLegEnCode = bia.getZ4_20k();
            bhBodyComposition.bhZ20KhzLeftLegEnCode = bia.getZ3_20k();

            bhBodyComposition.bhZ100KhzRightArmEnCode = bia.getZ2_100k();
            bhBodyComposition.bhZ100KhzLeftArmEnCode = bia.getZ1_100k();
            bhBodyComposition.bhZ100KhzTrunkEnCode = bia.getZ5_100k();
            bhBodyComposition.bhZ100KhzRightLegEnCode = bia.getZ4_100k();
            bhBodyComposition.bhZ100KhzLeftLegEnCode = bia.getZ3_100k();
        }

        // Must run after every bh input field is set. A result of 0 together with a weight of at
        // least 10 selects the full report; any other result, or a lighter weight, gives the
        // weight-only view.
        int iBodyType = bhBodyComposition.getBodyComposition();

        //显示体重的详细信息
        if (weightDataBean.getWeightKG() != null ) {

            ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();

            expandableData.setMode(CountMetricalData.Mode.WEIGHT);
            // The weight row is rated with Mode.BMI. Its status, point and ranges all come from
            // the BMI value, while the row's mode stays WEIGHT.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi()), bhBodyComposition);
            expandableData.setStatusInfo(  getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(resultStatus)) );
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum( weightDataBean.getBmi());
            expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi()), bhBodyComposition));

            bodyWeight.setExpandableData(expandableData);
        }

        //显示 bmi的详细信息
        if (weightDataBean.getBmi() != null) {
            ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
            expandableData.setMode(CountMetricalData.Mode.BMI);

            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi()), bhBodyComposition);

            expandableData.setNum( weightDataBean.getBmi());
            expandableData.setStatusInfo( getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(resultStatus)) );
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum( weightDataBean.getBmi());
            expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BMI, userVo, Float.valueOf(weightDataBean.getBmi()), bhBodyComposition));

            bodyBmi.setExpandableData(expandableData);

        }

        // Right-hand values for the weight and BMI rows are set on both report paths. The BMI row
        // is shown without a unit and not as a weight.
        bodyWeight.setRightValue(weightDataBean.getWeightKG());
        bodyWeight.setMode(CountMetricalData.Mode.WEIGHT);

        bodyBmi.setRightValue(weightDataBean.getBmi());
        bodyBmi.setMode(CountMetricalData.Mode.BMI);
        bodyBmi.isWeight(false);
        bodyBmi.setUnit("");

        // Full report needs body type 0 and a weight not under 10, so exactly 10 qualifies. The
        // else branch shows only weight data and zeroes every body row.
        if (iBodyType == 0 && !(fWeight < 10)) {
            List<TextObject> texts = new ArrayList<>();
            texts.add(new TextObject(getResources().getText(R.string.bodyReport) + "   ", getResources().getColor(com.cynorel.movinglife.R.color.colorEEGray), 16));

            Date date = new Date(mScaleRecord.getTimestamp());
            String strDate = CalendarToDate.ToDateTimeAndLastWeek(getActivity(), date, false);
            texts.add(new TextObject(strDate, getResources().getColor(com.cynorel.movinglife.R.color.colorEEGray), 12));
            // The score comes from the estimate bean when fat is out of range, otherwise from
            // bhBodyScore. The hint text below follows the same choice, so score and hint always
            // match.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {
                healthScoreView.setProgress(ssFatBeanBIA.getScore());
            } else {
                healthScoreView.setProgress(bhBodyComposition.bhBodyScore);
            }
            tvHealthHint.setVisibility(View.VISIBLE);
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {
                tvHealthHint.setText(healthHint(ssFatBeanBIA.getScore()));
            } else {
                tvHealthHint.setText(healthHint(bhBodyComposition.bhBodyScore));
            }

            int bodyAge = bhBodyComposition.bhBodyAge;

            tvBmi.setText(bodyAge + "");

            Weight_Display(userVo, mScaleRecord, true);
/*显示体型分析*/
            bodyAnalysisView.setScaleRecordBIA(mScaleRecord,iBodyType,bhBodyComposition);

            //骨骼肌
            float skeletalMuscleKg = bhBodyComposition.bhSkeletalMuscleKg;
            SkeletalMuscleMass_Display(skeletalMuscleKg);

            //体重管理
            WeightManagement_Display(mScaleRecord, bhBodyComposition);

            int amr;
            // BMR is passed as text because CountAMRbyEight takes a string. Its int result is
            // shown with the kcal unit.
            String bmr =  bhBodyComposition.bhBMR + "";

            amr = CountMetricalData.CountAMRbyEight(bmr, userVo);

            tvAmr.setText(String.valueOf(amr) + " " + getString(R.string.unit_kcal));

            // From here on userVo carries this record's weight, so the remaining
            // StateIndexResultEightBIA and GetRangeEightBIA calls receive it. The weight and BMI
            // rows above were rated before this change.
            userVo.setWeight(weightDataBean.getWeightKG());

            // Fat row: the status text is a MessageFormat pattern whose placeholder gets the fat
            // value with a percent sign, so "22" becomes "22%". Fat of 0 or less zeroes the row
            // instead.
            if ((weightDataBean.getFat() != null && Float.valueOf(weightDataBean.getFat()) > 0)) {

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.FAT);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat()), bhBodyComposition);

                expandableData.setNum( weightDataBean.getFat()+"%");
                expandableData.setStatusInfo(MessageFormat.format(getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)), weightDataBean.getFat() + "%"));
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(weightDataBean.getFat());
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat()), bhBodyComposition));

                bodyBodyFat.setExpandableData(expandableData);

            } else {
                bodyBodyFat.setZero(true);

            }


            //瘦体重
            if(RecordControl.getValue(mScaleRecord, "02")!=null && (Float.valueOf(weightDataBean.getFat())>0)){
                leanBodyWeight = Float.valueOf(RecordControl.getValue(mScaleRecord, "02")) * (1 - Float.valueOf(RecordControl.getValue(mScaleRecord, "03")) / 100f);
                leanBodyWeight = Math.round(leanBodyWeight * 10) / 10f;

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.LEAN_BODY_MASS);

                // The lean mass row is rated in FAT mode against the fat value, and shows the lean
                // mass in the user's weight unit through GetDisplayUnit.
                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat()), bhBodyComposition);

                expandableData.setNum(GetDisplayUnit(String.valueOf(leanBodyWeight)));
                expandableData.setStatusInfo( getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)) );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum(weightDataBean.getFat());
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.FAT, userVo, Float.valueOf(weightDataBean.getFat()), bhBodyComposition));

                bodyLeanBodyMass.setExpandableData(expandableData);

            }else{

                bodyLeanBodyMass.setZero(true);

            }


            // The muscle row uses weightDataBean's muscle, which holds the estimate on the
            // out-of-range path. The point value is reparsed, so "35" is passed as "35.0".
            if ((weightDataBean.getMuscle() != null && Float.valueOf(weightDataBean.getMuscle()) > 0)) {

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.MUSCLE);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.MUSCLE, userVo, Float.valueOf(weightDataBean.getMuscle()), bhBodyComposition);

                expandableData.setStatusInfo( getString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(resultStatus)) );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( Float.valueOf(weightDataBean.getMuscle())+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.MUSCLE, userVo, Float.valueOf(weightDataBean.getMuscle()), bhBodyComposition));

                bodyMuscle.setExpandableData(expandableData);

            } else {
                bodyMuscle.setZero(true);
            }
            // On the estimate path, the estimated bone percentage is turned into kilograms with
            // getWeight before rating: 4 % of 70 kg gives 2.8. On the normal path the test reads
            // the bean's bone, but bhBoneKg is what gets rated and shown.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {

                float boneFloat = getWeight(String.valueOf(ssFatBeanBIA.getBone()), weightDataBean.getWeightKG());

                float bone = ssFatBeanBIA.getBone();

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.BONE);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BONE, userVo, boneFloat, bhBodyComposition);

                expandableData.setStatusInfo( getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)) );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( boneFloat+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BONE, userVo, boneFloat, bhBodyComposition));

                bodyBone.setExpandableData(expandableData);

            } else {
                if ((weightDataBean.getBone() != null && Float.valueOf(weightDataBean.getBone()) > 0)) {


                    float boneKg = bhBodyComposition.bhBoneKg;
                    float boneRate = Float.valueOf(weightDataBean.getBone());

                    ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                    expandableData.setMode(CountMetricalData.Mode.BONE);

                    CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BONE, userVo, boneKg, bhBodyComposition);

                    expandableData.setStatusInfo( getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)) );
                    expandableData.setResultStatus(resultStatus);
                    expandableData.setPointNum( boneKg+""  );
                    expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BONE, userVo, boneKg, bhBodyComposition));

                    bodyBone.setExpandableData(expandableData);

                } else {
                    bodyBone.setZero(true);
                }
            }

            // On the estimate path the estimated protein is shown with a percent sign. On the
            // normal path protein kilograms become a share of body weight: 14 kg of 70 kg gives 14
            // / 70 × 100 = 20.0. A value of 0 or less zeroes the row.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {

                float protein = ssFatBeanBIA.getProtein();

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.PROTEIN);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.PROTEIN, userVo, protein, bhBodyComposition);

                expandableData.setNum( protein+"%");
                expandableData.setStatusInfo(  getString(CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(resultStatus))  );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( protein+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.PROTEIN, userVo, protein, bhBodyComposition));

                bodyProtein.setExpandableData(expandableData);

            } else {
                if (bhBodyComposition.bhProteinKg > 0) {
                    float protein = bhBodyComposition.bhProteinKg / Float.valueOf(weightDataBean.getWeightKG()) * 100;

                    ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                    expandableData.setMode(CountMetricalData.Mode.PROTEIN);

                    CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.PROTEIN, userVo, protein, bhBodyComposition);

                    expandableData.setNum( protein+"%");
                    expandableData.setStatusInfo(  getString(CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(resultStatus))  );
                    expandableData.setResultStatus(resultStatus);
                    expandableData.setPointNum( protein+""  );
                    expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.PROTEIN, userVo, protein, bhBodyComposition));

                    bodyProtein.setExpandableData(expandableData);


                } else {
                    bodyProtein.setZero(true);
                }
            }

            // The sub fat row is made visible on every full report. The estimate path shows the
            // estimate through GetDisplayUnit. The normal path tests bhBodyFatSubCutKg but shows
            // bhBodyFatSubCutRate with the kg unit text.
            bodysubFat.setVisibility(View.VISIBLE);
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {


                float subcutaneouFatRate = ssFatBeanBIA.getSubfat();

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.SUBFAT);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.SUBFAT, userVo, subcutaneouFatRate, bhBodyComposition);

                expandableData.setNum( GetDisplayUnit(String.valueOf(subcutaneouFatRate))  );
                expandableData.setStatusInfo(  getString(CountMetricalData.Mode.SUBFAT.RangeInfoResIndexOf(resultStatus))  );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( subcutaneouFatRate+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.SUBFAT, userVo, subcutaneouFatRate, bhBodyComposition));

                bodysubFat.setExpandableData(expandableData);

            } else {
                if (bhBodyComposition.bhBodyFatSubCutKg > 0) {
                    float subcutaneouFatRate = bhBodyComposition.bhBodyFatSubCutRate;

                    // Half-up rounding to one decimal, e.g. 8.46 becomes 8.5.
                    subcutaneouFatRate = new BigDecimal(subcutaneouFatRate).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                    ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                    expandableData.setMode(CountMetricalData.Mode.SUBFAT);

                    CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.SUBFAT, userVo, subcutaneouFatRate, bhBodyComposition);

                    expandableData.setNum( subcutaneouFatRate+getString(R.string.unit_kg));
                    expandableData.setStatusInfo(  getString(CountMetricalData.Mode.SUBFAT.RangeInfoResIndexOf(resultStatus))  );
                    expandableData.setResultStatus(resultStatus);
                    expandableData.setPointNum( subcutaneouFatRate+""  );
                    expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.SUBFAT, userVo, subcutaneouFatRate, bhBodyComposition));

                    bodysubFat.setExpandableData(expandableData);

                } else {
                    bodysubFat.setZero(true);
                }
            }
            // Visceral fat uses vfval on the estimate path and bhVFAL otherwise. Unlike the other
            // rows, a bhVFAL of 0 or less hides the row with GONE instead of zeroing it.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {

                float visceralFat = ssFatBeanBIA.getVfval();

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.VISCERALFAT);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.VISCERALFAT, userVo, visceralFat, bhBodyComposition);

                expandableData.setNum(  (visceralFat+"")  );
                expandableData.setStatusInfo(  getString(CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(resultStatus))  );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( visceralFat+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.VISCERALFAT, userVo, visceralFat, bhBodyComposition));
                bodyVisceralFatIndex.setExpandableData(expandableData);

            } else {
                if (bhBodyComposition.bhVFAL > 0) {

                    ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                    expandableData.setMode(CountMetricalData.Mode.VISCERALFAT);

                    CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.VISCERALFAT, userVo, bhBodyComposition.bhVFAL, bhBodyComposition);

                    expandableData.setNum(  (bhBodyComposition.bhVFAL+"")  );
                    expandableData.setStatusInfo(  getString(CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(resultStatus))  );
                    expandableData.setResultStatus(resultStatus);
                    expandableData.setPointNum( bhBodyComposition.bhVFAL+""  );
                    expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.VISCERALFAT, userVo, bhBodyComposition.bhVFAL, bhBodyComposition));

                    bodyVisceralFatIndex.setExpandableData(expandableData);

                } else {
                    bodyVisceralFatIndex.setVisibility(View.GONE);
                }
            }


            // Hydration reads weightDataBean on both paths. On the out-of-range path it holds the
            // moisture estimate written at the top of initData.
            if (weightDataBean.getHydration() != null && Float.valueOf(weightDataBean.getHydration()) > 0) {

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.MOISTURE);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.MOISTURE, userVo, Float.valueOf(weightDataBean.getHydration()), bhBodyComposition);

                expandableData.setNum(  weightDataBean.getHydration()+"%"  );
                expandableData.setStatusInfo(  getString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(resultStatus))  );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( weightDataBean.getHydration() );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.MOISTURE, userVo, Float.valueOf(weightDataBean.getHydration()), bhBodyComposition));

                bodyHydration.setExpandableData(expandableData);

            } else {
                bodyHydration.setZero(true);

            }

            // The estimate path uses the estimated rate and labels it with the kg unit. The normal
            // path divides bhSkeletalMuscleKg by body weight: 28 kg of 70 kg gives 40.0, shown
            // with "%". Zero kilograms zeroes the row.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {

                float skeletalMuscle = ssFatBeanBIA.getSkMuscleRate();

                ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                expandableData.setMode(CountMetricalData.Mode.BONEMUSCLE);

                CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BONEMUSCLE, userVo, skeletalMuscle, bhBodyComposition);

                expandableData.setNum(  skeletalMuscle+getString(R.string.unit_kg) );
                expandableData.setStatusInfo(  getString(CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(resultStatus))  );
                expandableData.setResultStatus(resultStatus);
                expandableData.setPointNum( skeletalMuscle+""  );
                expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BONEMUSCLE, userVo, skeletalMuscle, bhBodyComposition));

                bodySkeletalMuscle.setExpandableData(expandableData);

            } else {
                if (bhBodyComposition.bhSkeletalMuscleKg > 0) {
                    float skeletalMuscle = bhBodyComposition.bhSkeletalMuscleKg / Float.valueOf(weightDataBean.getWeightKG()) * 100;

                    ExpandableAdapter.ExpandableData expandableData=new ExpandableAdapter.ExpandableData();
                    expandableData.setMode(CountMetricalData.Mode.BONEMUSCLE);

                    CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResultEightBIA(CountMetricalData.Mode.BONEMUSCLE, userVo, skeletalMuscle, bhBodyComposition);

                    expandableData.setNum(  skeletalMuscle+"%" );
                    expandableData.setStatusInfo(  getString(CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(resultStatus))  );
                    expandableData.setResultStatus(resultStatus);
                    expandableData.setPointNum( skeletalMuscle+""  );
                    expandableData.setRanges(CountMetricalData.GetRangeEightBIA(CountMetricalData.Mode.BONEMUSCLE, userVo, skeletalMuscle, bhBodyComposition));

                    bodySkeletalMuscle.setExpandableData(expandableData);

                } else {
                    bodySkeletalMuscle.setZero(true);
                }
            }

            // Sets each row's left and right texts after its expandable data. On the estimate path
            // fat is shown in red, the percentages come from the estimates, and muscle and bone
            // kilograms come from getWeight on weightDataBean's estimated percentages: 40 % of 70
            // kg gives 28.0.
            if (Float.valueOf(weightDataBean.getFat()) <= 4 || Float.valueOf(weightDataBean.getFat()) >= 75) {
                bodyBodyFat.setLeftValue(weightDataBean.getFat() + "%");
                bodyBodyFat.setRed();
                bodyBodyFat.setMode(CountMetricalData.Mode.FAT);


                float skeletalMuscle = ssFatBeanBIA.getSkMuscleRate();
                bodySkeletalMuscle.setRightHide();
                bodySkeletalMuscle.setLeftValue(skeletalMuscle + "%");

                bodyMuscle.isWeight(true);

                bodyMuscle.setLeftValue(weightDataBean.getMuscle() + "%");

                float muscleFloat = getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG());

                bodyMuscle.setRightValue(muscleFloat + "");
                bodyMuscle.setMode(CountMetricalData.Mode.MUSCLE);


                float protein = ssFatBeanBIA.getProtein();

                bodyProtein.setRightHide();
                bodyProtein.setLeftValue(protein+ "%");


                float bone = ssFatBeanBIA.getBone();
                bodyBone.setLeftValue(bone + "%");
                float boneFloat = getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG());
                bodyBone.setRightValue(boneFloat + "");
                bodyBone.setMode(CountMetricalData.Mode.BONE);


                float moisture = ssFatBeanBIA.getMoisture();
                bodyHydration.setRightValue(moisture + "%");
                bodyHydration.setMode(CountMetricalData.Mode.MOISTURE);

                bodyHydration.isWeight(false);
                bodyHydration.setUnit("");


                float subfat = ssFatBeanBIA.getSubfat();
                bodysubFat.setRightValue(subfat + "");

                // Reads the lean mass stored by the lean row block above; if that block was
                // skipped, it shows the field's earlier value.
                bodyLeanBodyMass.setRightValue(leanBodyWeight + "");

                float visceralFat = ssFatBeanBIA.getVfval();
                bodyVisceralFatIndex.setRightValue(String.valueOf(visceralFat) + "");
                bodyVisceralFatIndex.setUnit("");
                bodyVisceralFatIndex.isWeight(false);

            } else {

                // On the normal path skeletal muscle and protein kilograms become percentages with
                // getPercentage (28 kg of 70 kg gives 40.0). Sub fat kilograms are rounded half-up
                // to one decimal.
                bodyBodyFat.setLeftValue(weightDataBean.getFat() + "%");
                bodyBodyFat.setMode(CountMetricalData.Mode.FAT);


                float skeletalMuscle = bhBodyComposition.bhSkeletalMuscleKg;
                bodySkeletalMuscle.setRightHide();
                bodySkeletalMuscle.setLeftValue(getPercentage(skeletalMuscle + "", weightDataBean.getWeightKG()) + "%");

                bodyMuscle.isWeight(true);

                bodyMuscle.setLeftValue(weightDataBean.getMuscle() + "%");

                float muscleFloat = getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG());

                bodyMuscle.setRightValue(muscleFloat + "");
                bodyMuscle.setMode(CountMetricalData.Mode.MUSCLE);


                float protein = bhBodyComposition.bhProteinKg;
                bodyProtein.setRightHide();
                bodyProtein.setLeftValue(getPercentage(protein + "", weightDataBean.getWeightKG()) + "%");

                bodyBone.setLeftValue(weightDataBean.getBone() + "%");
                float boneFloat = getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG());
                bodyBone.setRightValue(boneFloat + "");
                bodyBone.setMode(CountMetricalData.Mode.BONE);


                bodyHydration.setRightValue(weightDataBean.getHydration() + "%");
                bodyHydration.setMode(CountMetricalData.Mode.MOISTURE);

                bodyHydration.isWeight(false);
                bodyHydration.setUnit("");


                float subfat = bhBodyComposition.bhBodyFatSubCutKg;
                subfat = new BigDecimal(subfat).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                bodysubFat.setRightValue(subfat + "");

                bodyLeanBodyMass.setRightValue(leanBodyWeight + "");

                bodyVisceralFatIndex.setRightValue(bhBodyComposition.bhVFAL + "");
                bodyVisceralFatIndex.setUnit("");
                bodyVisceralFatIndex.isWeight(false);

            }

            // The body type is computed separately from the record keys, and the grid is filled
            // only on the full report.
            setBodyType();
        } else {
            // Weight-only path: the score view gets -1, the hint is hidden, skeletal muscle is
            // rated at 0 and weight management is hidden. Every body row is then zeroed and the
            // body type panel is cleared and disabled.
            OlnyWeight_Display(userVo, mScaleRecord);
            bodysubFat.setZero(true);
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
     * Lean body mass in kg, shared between the lean row block and the value blocks of initData. It
     * starts at 0 and is written only when "02" is present and fat is above 0.
     */
    float leanBodyWeight = 0f;

    /**
     * Turns a percentage of a weight into an amount rounded to one decimal: "20" of "70" gives 0.2
     * × 70 = 14.0, then 140 / 10 = 14.0. Non-numeric text prints the stack trace and returns 0. A
     * null string throws NullPointerException, which reaches the caller.
     */
    float getWeight(String percentage, String weight) {
        try {
            return Math.round((Float.valueOf(percentage) / 100F) * Float.valueOf(weight) * 10) / 10F;
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            return 0F;
        }
    }

    /**
     * Returns one as a percentage of two with one decimal: "28" over "70" gives 0.4 × 1000 = 400,
     * then 400 / 10 = 40.0. Both must parse, since nothing is caught here.
     */
    float getPercentage(String one, String two) {
        return Math.round((Float.valueOf(one) / Float.valueOf(two)) * 1000) / 10F;
    }


    /**
     * Maps a visceral fat state to button text and background. State 0 gets the range-0 text and
     * btn4 background; states 1 to 3 get the range-3 text and btn5 background; any other state
     * leaves the button as it was. These states match the 0–3 results of valueScore_VisceralFat.
     */
    private void setBtnState_VisceralFat(Button btn_visceralFatRate, int state) {
        switch (state) {
            case 0:
                btn_visceralFatRate.setText(getResources().getText(R.string.bodyParameterRange0));
                btn_visceralFatRate.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_btn4_radius_360));
                break;
            case 1:
            case 2:
            case 3:
                btn_visceralFatRate.setText(getResources().getText(R.string.bodyParameterRange3));
                btn_visceralFatRate.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_btn5_radius_360));
                break;
        }
    }

    /**
     * Computes a body type from record keys "03", "11", "02" and "06" plus the user, shows its
     * name and description, and fills the nine-cell grid with the matching cell highlighted. The
     * unchecked cast is for the adapter item in getView.
     */
    @SuppressWarnings("unchecked")
    void setBodyType() {

        int bodyType = CountMetricalData.CountBodyTypeByEight(RecordControl.getValue(mScaleRecord, "03"), RecordControl.getValue(mScaleRecord, "11"), userVo, RecordControl.getValue(mScaleRecord, "02"), RecordControl.getValue(mScaleRecord, "06"));

        // For types 1–9 the title and the description at index bodyType − 1 are shown. A value of
        // 0 or less blanks both and disables the panel; then no grid cell matches, so all nine
        // show their unselected images.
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
            // Descriptions are stored in type order, so type 3 reads index 2.
            bodytypeStatusInfo.setText(((Integer) CountMetricalData.Mode.BODYSTYPE.RangeInfoRes().get(bodyType - 1)).intValue());

        } else {
            bodytypeStatus.setText(" ");
            bodytypeStatusInfo.setText("");
            bodytypeExpandLayout.setEnabled(false);
            bodytypeExpandLayout.hideImage();
        }


        // The two image arrays line up by position: index i is body type i + 1, _fa for normal
        // cells and _tr for the highlighted one.
        final int[] ivImageDissources = {R.drawable.bodyfigure_1_fa, R.drawable.bodyfigure_2_fa, R.drawable.bodyfigure_3_fa,
                R.drawable.bodyfigure_4_fa, R.drawable.bodyfigure_5_fa, R.drawable.bodyfigure_6_fa,
                R.drawable.bodyfigure_7_fa, R.drawable.bodyfigure_8_fa, R.drawable.bodyfigure_9_fa};// 没选中的；
        final int[] ivImagessources = {R.drawable.bodyfigure_1_tr, R.drawable.bodyfigure_2_tr, R.drawable.bodyfigure_3_tr,
                R.drawable.bodyfigure_4_tr, R.drawable.bodyfigure_5_tr, R.drawable.bodyfigure_6_tr,
                R.drawable.bodyfigure_7_tr, R.drawable.bodyfigure_8_tr, R.drawable.bodyfigure_9_tr};
        List<Map<String, Object>> data = new ArrayList<>();
        // 九种体型，当前体型用选中的图片
        for (int i = 0; i < ivImageDissources.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            // Example: bodyType 4 puts the _tr image and isCheck true at index 3 and nowhere else.
            m.put("icon", bodyType - 1 == i ? ivImagessources[i] : ivImageDissources[i]);
            // Cell names come from BODYSTYPE.RangeStr in the same order as the images.
            m.put("name", getString(((CountMetricalData.ResultStatus) CountMetricalData.Mode.BODYSTYPE.RangeStr().get(i)).Value()));
            m.put("isCheck", bodyType - 1 == i);
            data.add(m);
        }
        // SimpleAdapter binds only icon, whose Integer resource goes to the image view, and name.
        // isCheck is left out of from and to, and is applied in getView.
        String[] from = {"icon", "name"};
        int[] to = {R.id.img, com.cynorel.movinglife.R.id.text};
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), data, R.layout.item_bodytype, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The cast works because each map is a LinkedHashMap, which extends HashMap. A map
                // type that is not a HashMap would make this cast throw.
                HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);
                CheckedTextView textView = (CheckedTextView) view.findViewById(com.cynorel.movinglife.R.id.text);
                textView.setChecked((Boolean) map.get("isCheck"));
                return view;
            }
        };

        ((GridView) findViewById(R.id.bodytypeRange)).setAdapter(simpleAdapter);
    }

    /**
     * State 0 gets the range-1 text and btn3 background, 1 gets range-0 and btn4, and 2 gets
     * range-3 and btn5. Any other state leaves the button unchanged.
     */
    private void setBtnState(Button btn_lowerLimb, int state) {
        switch (state) {
            case 0:
                btn_lowerLimb.setText(getResources().getText(R.string.bodyParameterRange1));
                btn_lowerLimb.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_btn3_radius_360));

                break;
            case 1:

                btn_lowerLimb.setText(getResources().getText(R.string.bodyParameterRange0));
                btn_lowerLimb.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_btn4_radius_360));
                break;
            case 2:
                btn_lowerLimb.setText(getResources().getText(R.string.bodyParameterRange3));
                btn_lowerLimb.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_btn5_radius_360));
                break;

        }
    }

    /**
     * Shows the five weight management lines, which WeightManagement_NoDisplay hides, and fills
     * them from the calculator. The ideal weight is shown in the user's unit, the three control
     * values as raw numbers, and BMR with the kcal unit.
     */
    private void WeightManagement_Display(ScaleRecord mScaleRecord, BhBodyComposition bodyComposition) {
        tvStandardWeight.setVisibility(View.VISIBLE);
        tvWeightControl.setVisibility(View.VISIBLE);
        tvFatControl.setVisibility(View.VISIBLE);
        tvMuscleControl.setVisibility(View.VISIBLE);
        tvBasalMetabolism.setVisibility(View.VISIBLE);

        tvStandardWeight.setText(GetDisplayUnit(String.valueOf(bodyComposition.bhIdealWeightKg)));
        tvWeightControl.setText(String.valueOf(bodyComposition.bhWeightKgCon));//体重控制
        tvFatControl.setText(String.valueOf(bodyComposition.bhBodyFatKgCon));
        tvMuscleControl.setText(String.valueOf(bodyComposition.bhMuscleKgCon));
        tvBasalMetabolism.setText(String.valueOf(bodyComposition.bhBMR) + " " + getString(R.string.unit_kcal));
    }

    /**
     * Puts the score area into its no-score state with progress -1, then rates and shows skeletal
     * muscle as 0 kg.
     */
    private void OlnyWeight_Display(UserVo user, ScaleRecord mScaleRecord) {
        healthScoreView.setProgress(-1);
        tvHealthHint.setVisibility(View.GONE);
        Weight_Display(user, mScaleRecord, false);
/*骨骼肌*/
        SkeletalMuscleMass_Display(0);

/*体重管理*/
        WeightManagement_NoDisplay();
    }

    /**
     * Binds the annotated fields to the view built by the base class, so those fields exist once
     * this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    /**
     * Loads the user setting and picks unit text and a weight range from GlobalV3.sysUnit. 0 gives
     * Kg 20–150; 1 and 2 give lb 44.09–330.69, the kg bounds times about 2.2046; any other value
     * gives the "g" entry 40–300, twice the kg bounds. The profile height and "02" are parsed, and
     * non-numeric text throws.
     */
    private void Weight_Display(final UserVo user, ScaleRecord mScaleRecord, boolean canExpandCollapse) {
        int sysUnit;

        UserSetRepository.getUserSetForUserId(getActivity());
        sysUnit = GlobalV3.sysUnit;

        final String[] mUnitsText = {"Kg", "lb", "lb", "g",};

        float[][] mRanges = {
                {20, 150},
                {44.09f, 330.69f},
                {44.09f, 330.69f},
                {40f, 300f},
        };

        final String weight = RecordControl.getValue(mScaleRecord, "02");
        String tempWeight = UnitUtilsV3.getWeightByUnitWithoutUnit(weight);
        final String displayWeight = "" + UnitUtilsV3.getWeightByUnit(weight);
        Float.valueOf(user.getHeight());
        Float.valueOf(RecordControl.getValue(mScaleRecord, "02"));

        String unitText;
        float minWeight;
        float maxWeight;
        if (sysUnit == 0) {
            unitText = mUnitsText[0];
            minWeight = mRanges[0][0];
            maxWeight = mRanges[0][1];
        } else if (sysUnit == 1) {
            unitText = mUnitsText[1];
            minWeight = mRanges[1][0];
            maxWeight = mRanges[1][1];
        } else if (sysUnit == 2) {
            unitText = mUnitsText[2];
            minWeight = mRanges[2][0];
            maxWeight = mRanges[2][1];
        } else {
            unitText = mUnitsText[3];
            minWeight = mRanges[3][0];
            maxWeight = mRanges[3][1];
        }
    }

    /**
     * Formats a kilogram text in the unit from GlobalV3.sysUnit through a CountWeightV2 built with
     * "KG" and the record's "45" value. 0 gives kg, 1 gives lb, 2 gives stones then pounds, and 3
     * gives getJinWeight with unit_g and no space. A null input or an unknown unit returns "". It
     * uses mContext, so the fragment needs a context.
     */
    public String GetDisplayUnit(String weight) {
        String result = "";
        if (weight == null) {
            return "";
        }
        UserSetRepository.getUserSetForUserId(getActivity());

        CountWeightV2 countWeight = new CountWeightV2(weight, "KG", RecordControl.getValue(mScaleRecord, "45"));

        int sysUnit = GlobalV3.sysUnit;
        switch (sysUnit) {

            case 0://kg
                result = countWeight.getKgWeight() + " " + mContext.getResources().getString(R.string.unit_kg);
                break;
            case 1://lb
                result = countWeight.getLbWeight() + " " + mContext.getResources().getString(com.cynorel.movinglife.R.string.unit_lb);
                break;
            case 2: {//st:lb
                // The pound part is shown without a sign through Math.abs, so a getStlbWeight of
                // "-3.5" shows as 3.5.
                String stLb = "" + Math.abs(Float.valueOf(countWeight.getStlbWeight()));
                result = countWeight.getStWeight() + mContext.getResources().getString(R.string.unit_st) + " " + stLb
                        + mContext.getResources().getString(com.cynorel.movinglife.R.string.unit_lb);
                break;
            }
            case 3://斤
                result = String.valueOf(countWeight.getJinWeight() + mContext.getString(R.string.unit_g));
                break;
        }

        return result;
    }

    /**
     * Same conversion as GetDisplayUnit but without unit labels. Kg and lb values get a trailing
     * space, stones and pounds are joined by ":" without Math.abs, and jin is returned as the bare
     * value.
     */
    private String GetDisplayUnitWeight(String weight) {
        String result = "";
        if (weight == null) {
            return "";
        }
        UserSetRepository.getUserSetForUserId(getActivity());

        CountWeightV2 countWeight = new CountWeightV2(weight, "KG", RecordControl.getValue(mScaleRecord, "45"));

        int sysUnit = GlobalV3.sysUnit;
        switch (sysUnit) {

            case 0://kg
                result = countWeight.getKgWeight() + " ";
                break;
            case 1://lb
                result = countWeight.getLbWeight() + " ";
                break;
            case 2://st:lb
                result = countWeight.getStWeight() + ":" + countWeight.getStlbWeight();
                break;
            case 3://斤
                result = String.valueOf(countWeight.getJinWeight());
                break;
        }

        return result;
    }


    /**
     * Rates skeletal muscle kilograms with Base_SkeletalMuscleScore, then shows the number without
     * unit labels and sets the matching button state.
     */
    private void SkeletalMuscleMass_Display(float bhSkeletalMuscleKg) {
        int state = CountMetricalData.Base_SkeletalMuscleScore(userVo, bhSkeletalMuscleKg).state;

        tvSkeletalMuscle.setText(GetDisplayUnitWeight(String.valueOf(bhSkeletalMuscleKg)));

        setBtnState(btnSkeletalMuscle, state);
    }

    /**
     * Hides the five weight management lines for the weight-only report.
     */
    private void WeightManagement_NoDisplay() {

        tvStandardWeight.setVisibility(View.GONE);
        tvWeightControl.setVisibility(View.GONE);
        tvFatControl.setVisibility(View.GONE);
        tvMuscleControl.setVisibility(View.GONE);
        tvBasalMetabolism.setVisibility(View.GONE);

    }

    /**
     * The English locale makes the decimal separator a dot on any device, with one decimal rounded
     * half-up: 3.14159 gives "3.1".
     */
    private String stringFormat(float weight) {
        return String.format(Locale.ENGLISH, "%.1f", weight);
    }

    /**
     * True while a capture and share is running. Set in initShare's create block and cleared in
     * onNext, so a second tap during a share emits nothing.
     */
    boolean isShare;

    /**
     * Asks for write-storage permission through RxPermissions. Only a granted result for that
     * permission name starts initShare, and both denial cases show the same toast. The one-element
     * array lets the lambda set a flag, since a captured local must be effectively final.
     */
    @SuppressLint("CheckResult")
    void sharePic() {
        boolean[] mpermission = {false};

        RxPermissions rxPermissions1 = new RxPermissions(getActivity());
        rxPermissions1.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(permission -> {
                    if (permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        mpermission[0] = true;
                    }
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (mpermission[0]) {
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

    /**
     * The title bar's right action runs the base handling first, then starts the share flow.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        sharePic();
    }

    /**
     * Holds the captured llContent image between initShare's create block and its onNext, where it
     * is saved and then recycled.
     */
    Bitmap bitmapTotal = null;


    /**
     * Draws the view into an ARGB_8888 bitmap of its current size over a white fill, so
     * transparent parts come out white. A view whose width or height is 0 gives null.
     */
    public Bitmap CaptureScreen(View view) {

        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            //填充背景
            canvas.drawColor(Color.parseColor("#FFFFFF"));
            view.draw(canvas);
            return bitmap;
        }
        return null;

    }

    /**
     * Stacks foreground below background on a white canvas. Width is the background width plus 40
     * dp, and height is both heights plus 20 dp. Background sits at (20 dp, 20 dp), foreground 12
     * dp from the left, right below it. If 20 dp is 40 px, a 1000×2000 background and a 1000×300
     * foreground give 1080×2340, with the foreground at y 2040–2340.
     */
    Bitmap combineBitmaps(Bitmap background, Bitmap foreground) {

        int w = background.getWidth() + DensityUtils.dp2px(getActivity(), 40f);
        int h = background.getHeight() + foreground.getHeight() + DensityUtils.dp2px(getActivity(), 20f);


        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        //填充背景
        cv.drawColor(Color.parseColor("#FFFFFF"));

        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);

        cv.drawBitmap(background, DensityUtils.dp2px(getActivity(), 20f), DensityUtils.dp2px(getActivity(), 20f), mPaint);
        // 前景画在背景下方
        cv.drawBitmap(foreground, DensityUtils.dp2px(getActivity(), 12f), background.getHeight() + DensityUtils.dp2px(getActivity(), 20f), mPaint);
        // Both inputs are recycled here, so callers must not draw or read them after this call.
        background.recycle();
        foreground.recycle();

        return newBitmap;
    }

    /**
     * Refreshes the whole report; initData comes first because initView reads the userVo it loads.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        initData();
        initView();
    }

    /**
     * Capture runs inside the create block, so it uses llContent's size at subscription time. A
     * width of 0 leaves bitmapTotal null, and onNext then only clears isShare.
     */
    void initShare() {

        // When a share is already running, nothing is captured or emitted and onNext does not
        // run for this call. Capture, saving and sharing all run on the main thread.
        Observable.create((Observable.OnSubscribe<Subscriber>) subscriber -> {
            if (isShare) {
                return;
            }
            isShare = true;
            // Cleared first so a bitmap from an earlier share is never saved again.
            bitmapTotal = null;
            if (llContent.getWidth() > 0) {
                bitmapTotal = CaptureScreen(llContent);
            }
            subscriber.onNext(subscriber);
            subscriber.onCompleted();

        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber(dialogAction, getActivity()) {

                    @Override
                    public void onNext(Object o) {

                        // The isRecycled test skips a bitmap already recycled. After saving, the
                        // first two entries of the returned array go to MyShareUtils.shareFile,
                        // and the bitmap is then recycled.
                        if (bitmapTotal != null && !bitmapTotal.isRecycled()) {
                            String[] filePathName = BitmapUtil.SaveBitmapToSd(getActivity(), bitmapTotal);

                            MyShareUtils.shareFile(getActivity(), filePathName[0], filePathName[1]);
                            bitmapTotal.recycle();
                        }
                        isShare = false;
                    }
                });


    }

    /**
     * Places a value against [a9_l, a9_r): inside gives 1, below gives 0, above gives 2. A value
     * equal to a9_r reaches the final else and gives 0; with l = 18.5 and r = 24, 24 scores 0 and
     * 24.1 scores 2. NaN also gives 0.
     */
    private static int valueScore(float weight_kg, float a9_l, float a9_r) {

        if (weight_kg >= a9_l && weight_kg < a9_r) {
            return 1;
        } else if (weight_kg < a9_l) {
            return 0;
        } else if (weight_kg > a9_r) {
            return 2;
        } else {
            return 0;
        }

    }

    /**
     * Visceral fat bands: below 5 is 0, 5 to under 10 is 1, 10 to under 15 is 2, and 15 or above
     * (NaN too) is 3. For example, 9.5 gives 1.
     */
    private static int valueScore_VisceralFat(float visceralFatIndex) {

        if (visceralFatIndex < 5)
            return 0;
        else if (visceralFatIndex < 10F)
            return 1;
        else if (visceralFatIndex < 15F)
            return 2;
        else
            return 3;
    }

    /**
     * Score bands: below 60 gives the range1 text, 60 to under 75 range2, 75 to under 85 range3,
     * and 85 or above range4; 72 gives range2. NaN matches no band and returns "".
     */
    private String healthHint(float healthScore) {
        String value = "";
        if (healthScore < 60f) {
            value = getResources().getString(R.string.bodyHealthDetailRange1);
        } else if (healthScore >= 60f && healthScore < 75f) {
            value = getResources().getString(R.string.bodyHealthDetailRange2);
        } else if (healthScore >= 75f && healthScore < 85f) {
            value = getResources().getString(R.string.bodyHealthDetailRange3);
        } else if (healthScore >= 85f) {
            value = getResources().getString(R.string.bodyHealthDetailRange4);
        }
        return value;
    }

    /**
     * Id of the bound tbTitle view, handed to the base class.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    /**
     * Base teardown runs first, then the ButterKnife bindings are released; bound views must not
     * be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
