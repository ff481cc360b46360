/*
 * Shows a body-composition report for one scale record and compares it with the previous record of
 * the same user. A caller hands in the record through setScaleRecord; updateUI then runs initData,
 * which loads the user, looks up the earlier record, builds a MetricalData and fills the change
 * arrows, the expandable rows and the body-type grid through setData. After that, initView writes
 * the plain values into the same rows, reusing the metricalData and leanBodyWeight fields that
 * initData set. A tap on the title bar's right item asks for storage permission, captures the
 * content layout as a bitmap, saves it and shares the file.
 */
package com.drarebex.senssuncloudv3.activity.detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.adapter.ExpandableAdapter;
import com.cynorel.movinglife.view.ExpandableLayout;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.customview.BodyDataItemView;
import com.cynorel.movinglife.view.FontNumTextView;
import com.drarebex.senssuncloudv3.customview.WeightTextView;
import com.drarebex.senssuncloudv3.utils.MyShareUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.util.Bitmap.BitmapUtil;
import app.util2.DensityUtils;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every BodyDataItemView row gets two kinds of input: the expandable status data set in setData,
 * and the left/right values and units set in initView. Rows whose value is missing or not above
 * zero are marked zero or hidden.
 */
public class WeightReportFragment extends MyLazyFragment {

    /**
     * The record being reported. While it is null, initView and initData return without touching
     * any view.
     */
    ScaleRecord scaleRecord;
    /**
     * The earlier record used for the change figures. It stays null when the repository returns
     * fewer than two records, and then the comparison block is skipped.
     */
    ScaleRecord lastScaleRecord;
    /**
     * Read again from MyApp on each initData call and passed to every range and status lookup that
     * depends on the user.
     */
    UserVo mUser;
    @BindView(R.id.tv_date)
    FontNumTextView tvDate;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.img_weight)
    AppCompatImageView imgWeight;
    @BindView(R.id.tv_weight)
    WeightTextView tvWeight;
    @BindView(R.id.img_bmi)
    AppCompatImageView imgBmi;
    @BindView(R.id.tv_bmi)
    WeightTextView tvBmi;
    @BindView(R.id.img_fate_rate)
    AppCompatImageView imgFateRate;
    @BindView(R.id.tv_body_fate_rate)
    WeightTextView tvBodyFateRate;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    /**
     * Built from the user and scaleRecord in initData, before setData and initView read it, so
     * both need initData to have run first.
     */
    MetricalData metricalData;
    @BindView(R.id.body_weight)
    BodyDataItemView bodyWeight;
    @BindView(R.id.body_body_fat)
    BodyDataItemView bodyBodyFat;
    @BindView(R.id.body_age)
    BodyDataItemView bodyAge;
    @BindView(R.id.body_muscle)
    BodyDataItemView bodyMuscle;
    @BindView(R.id.body_protein)
    BodyDataItemView bodyProtein;
    @BindView(R.id.body_bone)
    BodyDataItemView bodyBone;
    @BindView(R.id.body_bmi)
    BodyDataItemView bodyBmi;
    @BindView(R.id.body_hydration)
    BodyDataItemView bodyHydration;
    @BindView(R.id.body_lean_body_mass)
    BodyDataItemView bodyLeanBodyMass;
    @BindView(R.id.body_sub_fat)
    BodyDataItemView bodySubFat;
    @BindView(R.id.body_skeletal_muscle)
    BodyDataItemView bodySkeletalMuscle;
    @BindView(R.id.body_visceral_fat_index)
    BodyDataItemView bodyVisceralFatIndex;
    @BindView(R.id.bodytypeExpandLayout)
    ExpandableLayout bodytypeExpandLayout;
    @BindView(R.id.bodytypeRange)
    GridView bodytypeRange;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_basalMetabolism)
    TextView tvBasalMetabolism;
    @BindView(R.id.tv_amr)
    TextView tvAmr;
    @BindView(R.id.bodytypeStatus)
    TextView bodytypeStatus;
    @BindView(R.id.bodytypeStatusInfo)
    TextView bodytypeStatusInfo;
    /**
     * Lean mass in kilograms, rounded to one decimal. setData writes it, setting it to 0 when
     * weight or fat is missing, and initView displays it.
     */
    float leanBodyWeight = 0;
    @BindView(R.id.ll_heart_rate)
    LinearLayout llHeartRate;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.linear_weight)
    LinearLayout linearWeight;
    /**
     * Holds the screenshot between the capture step and the save step of initShare. It is recycled
     * once it has been shared.
     */
    Bitmap bitmapTotal = null;
    /**
     * Blocks a second share while one is still running. It is set when capture starts and cleared
     * in onNext.
     */
    boolean isShare;
    /**
     * Comes from ButterKnife in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected void initView() {
        // With no record there is nothing to show, so every bound view keeps its layout defaults.
        if (scaleRecord == null) {
            return;
        }

        // These four rows show a percentage on the left, and their right side is hidden.
        bodyBodyFat.setRightHide();
        bodyMuscle.setRightHide();
        bodyProtein.setRightHide();
        bodyBone.setRightHide();

        // The record timestamp is in epoch milliseconds and is formatted with the app-wide pattern
        // from MyApp.
        long time = scaleRecord.getTimestamp();
        SimpleDateFormat yearFormat = new SimpleDateFormat(MyApp.default1DFTIME);
        tvCurrentTime.setText(yearFormat.format(new Date(time)));
        // The bean supplies the weight, fat, muscle, bone, BMI, BMR, AMR and hydration strings.
        // Protein, body age, subcutaneous fat, skeletal muscle and visceral fat come from
        // metricalData instead.
        WeightDataBean weightDataBean = RecordControl.getWeightBean(scaleRecord, mUser);

        bodyWeight.setRightValue(weightDataBean.getWeightKG());
        bodyWeight.setMode(CountMetricalData.Mode.WEIGHT);

        bodyBodyFat.setLeftValue(weightDataBean.getFat() + "%");
        bodyBodyFat.setMode(CountMetricalData.Mode.FAT);

        bodyAge.setRightValue(metricalData.getBodyAge());
        bodyAge.setMode(CountMetricalData.Mode.BODYSAGE);
        bodyAge.isWeight(false);
        bodyAge.setUnit("");

        bodyMuscle.setLeftValue(weightDataBean.getMuscle() + "%");
        // The muscle mass comes from getWeight. For example, 40% of 62 kg gives 24.8 kg.
        bodyMuscle.setRightValue("" + getWeight(weightDataBean.getMuscle(), weightDataBean.getWeightKG()));
        bodyMuscle.setMode(CountMetricalData.Mode.MUSCLE);

        bodyProtein.setLeftValue(metricalData.getProtein() + "%");
        // This row has no setMode call, unlike the muscle and bone rows next to it.
        bodyProtein.setRightValue("" + getWeight(metricalData.getProtein(), weightDataBean.getWeightKG()));

        bodyBone.setLeftValue(weightDataBean.getBone() + "%");
        bodyBone.setRightValue("" + getWeight(weightDataBean.getBone(), weightDataBean.getWeightKG()));
        bodyBone.setMode(CountMetricalData.Mode.BONE);

        bodyBmi.setRightValue(weightDataBean.getBmi());
        bodyBmi.setMode(CountMetricalData.Mode.BMI);
        bodyBmi.isWeight(false);
        bodyBmi.setUnit("");
        // The kcal text is set only for a positive BMR, so a zero leaves the layout's text in
        // place. AMR follows the same rule below.
        if (Float.valueOf(weightDataBean.getBmr()) > 0)
            tvBasalMetabolism.setText(weightDataBean.getBmr() + " " + getString(R.string.unit_kcal));
        bodyHydration.setRightValue(weightDataBean.getHydration() + "%");
        bodyHydration.setMode(CountMetricalData.Mode.MOISTURE);
        bodyHydration.isWeight(false);
        bodyHydration.setUnit("");
        if (Float.valueOf(weightDataBean.getAmr()) > 0)
            tvAmr.setText(weightDataBean.getAmr() + " " + getString(R.string.unit_kcal));
        // The subcutaneous fat value keeps the row's default unit, while skeletal muscle below is
        // shown as a bare percentage with the unit cleared.
        bodySubFat.setRightValue(metricalData.getSubfat());
        bodySkeletalMuscle.setRightValue(metricalData.getBoneMuscle() + "%");
        bodySkeletalMuscle.setUnit("");
        bodySkeletalMuscle.isWeight(false);

        // This depends on setData having run during initData. Otherwise it shows the field's
        // initial 0.
        bodyLeanBodyMass.setRightValue("" + leanBodyWeight);

        bodyVisceralFatIndex.setRightValue(metricalData.getVisceralFat());
        bodyVisceralFatIndex.setUnit("");
        bodyVisceralFatIndex.isWeight(false);

        // The row is hidden when the record has no value under this key or the value parses to
        // zero. Any other number is shown as its raw string.
        String heartRate = RecordControl.getValue(scaleRecord, "171");
        if (heartRate == null || Float.valueOf(heartRate) == 0) {
            llHeartRate.setVisibility(View.GONE);
        } else {
            llHeartRate.setVisibility(View.VISIBLE);
            tvHeartRate.setText(heartRate);
        }
    }

    @Override
    protected void initData() {
        // The user is loaded before the record check, so mUser is set even when there is no record
        // to show.
        mUser = MyApp.getCurrentUser(getActivity());
        if (scaleRecord != null) {
            // Asks for at most two records whose timestamps fall between 0 and this record's
            // timestamp. When exactly two come back, the one at index 1 is used as the previous
            // record.
            List<ScaleRecord> scaleRecords = ScaleRecordRepository.getScaleRecordForSignDateBetween(getActivity(), 0L, scaleRecord.Timestamp, "02", 1, true, 2);
            if (scaleRecords.size() == 2) {
                lastScaleRecord = scaleRecords.get(1);
            }
            // setData reads the finished object, so it must be built before that call.
            metricalData = new MetricalData(true, mUser, scaleRecord);
            setData();
            if (lastScaleRecord != null) {
                long time = lastScaleRecord.getTimestamp();
                SimpleDateFormat yearFormat = new SimpleDateFormat(MyApp.default1DFTIME);
                // The label joins the "compared" string with the previous record's date, in the
                // same format as the current date.
                tvLastTime.setText(getString(R.string.compared) + " " + yearFormat.format(new Date(time)));
                WeightDataBean weightDataBean = RecordControl.getWeightBean(lastScaleRecord, mUser);
                // Weights are parsed from the bean strings. A string that is not a number throws
                // NumberFormatException here.
                float lastWeight = Float.valueOf(weightDataBean.getWeightKG());
                float currentWeight = Float.valueOf(metricalData.getWeightKG());
                float weightOffset = Math.abs(currentWeight - lastWeight);
                // Rounds the difference to three decimals. For example, 0.12349 becomes 123.49,
                // then 123, then 0.123.
                weightOffset = Math.round(weightOffset * 1000) / 1000f;
                // All three arrows are made visible first. The zero checks below can then hide
                // each one again.
                imgWeight.setVisibility(View.VISIBLE);
                imgBmi.setVisibility(View.VISIBLE);
                imgFateRate.setVisibility(View.VISIBLE);

                // ic_triangle1 marks a rise. Equal or lower values take the else branch and get
                // ic_triangle with a minus sign, and an exact tie is then turned into "0" by the
                // next check.
                if (currentWeight > lastWeight) {
                    imgWeight.setImageResource(R.mipmap.ic_triangle1);
                    tvWeight.setText("" + weightOffset);
                } else {
                    imgWeight.setImageResource(R.mipmap.ic_triangle);
                    tvWeight.setText("-" + weightOffset);
                }
                // The offset was already rounded, so differences under 0.0005 kg count as zero.
                // The plain "0" is shown without the weight unit.
                if (weightOffset == 0) {
                    tvWeight.setText("0");
                    tvWeight.setWeight(false);
                    tvWeight.setUnit("");
                    imgWeight.setVisibility(View.INVISIBLE);
                }
                // This runs after the tie check, so a missing weight on either side shows "- -"
                // even when the offset is zero.
                if (lastWeight == 0 || currentWeight == 0) {
                    tvWeight.setText("- -");
                    tvWeight.setWeight(false);
                    tvWeight.setUnit("");
                    imgWeight.setVisibility(View.INVISIBLE);
                }

                float lastBmi = Float.valueOf(weightDataBean.getBmi());
                float currentBmi = Float.valueOf(metricalData.getBmi());
                // The difference is scaled by 100 so it can be rounded to two decimals at display
                // time. For example, 22.456 against 22.1 gives 35.6, which rounds to 36 and shows
                // as 0.36.
                float bmiOffset = Math.abs(currentBmi - lastBmi) * 100f;
                if (currentBmi > lastBmi) {
                    imgBmi.setImageResource(R.mipmap.ic_triangle1);
                    tvBmi.setText("" + Math.round(bmiOffset) / 100f);
                } else {
                    imgBmi.setImageResource(R.mipmap.ic_triangle);
                    tvBmi.setText("-" + Math.round(bmiOffset) / 100f);
                }
                // The tie test uses the unrounded offset, so only exactly equal BMIs show "0".
                if (bmiOffset == 0) {
                    tvBmi.setText("0");
                    imgBmi.setVisibility(View.INVISIBLE);
                }
                if (lastBmi == 0 || currentBmi == 0) {
                    tvBmi.setText("- -");
                    imgBmi.setVisibility(View.INVISIBLE);
                }

                // A record with no fat counts as 0, which shows "- -" below.
                float lastFat = weightDataBean.getFat() == null ? 0 : Float.valueOf(weightDataBean.getFat());
                float currentFat = metricalData.getFat() == null ? 0 : Float.valueOf(metricalData.getFat());
                // Same two-decimal scheme as BMI. For example, 21.3% against 20.0% gives 130,
                // which shows as 1.3 with the "%" unit.
                float fatOffset = Math.abs(currentFat - lastFat) * 100f;
                if (currentFat > lastFat) {
                    imgFateRate.setImageResource(R.mipmap.ic_triangle1);
                    tvBodyFateRate.setText("" + Math.round(fatOffset) / 100f);
                    tvBodyFateRate.setUnit("%");
                } else {
                    imgFateRate.setImageResource(R.mipmap.ic_triangle);
                    tvBodyFateRate.setText("-" + Math.round(fatOffset) / 100f);
                    tvBodyFateRate.setUnit("%");
                }
                if (fatOffset == 0) {
                    tvBodyFateRate.setText("0");
                    imgFateRate.setVisibility(View.INVISIBLE);
                }
                // A missing fat value was turned into 0 above, so it lands here and shows "- -".
                if (lastFat == 0 || currentFat == 0) {
                    tvBodyFateRate.setText("- -");
                    imgFateRate.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Takes no arguments, so setScaleRecord must be called before the data loads, or the fragment
     * shows nothing.
     */
    public static WeightReportFragment newInstance() {
        WeightReportFragment fragment = new WeightReportFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding happens afterwards so that every
        // @BindView field points into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the view references, so the setters must not
        // run once the view has been destroyed.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Every @BindView id, and the id looked up in setBodyType, has to exist in this layout.
        return R.layout.fragment_weightreport;
    }

    @Override
    protected int getTitleBarId() {
        // The base class uses this id to find the title bar, whose right click starts a share
        // through onRightClick.
        return R.id.tb_title;
    }

    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
    }

    /**
     * 设置各个值
     */
    private void setData() {
        // The weight row's status, pointer and ranges all come from the BMI scale, while its info
        // text uses the weight mode's resource for that BMI status.
        if (metricalData.getWeightKG() != null) {                    //体重
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.WEIGHT);
            // Float.valueOf on the BMI runs inside the weight check, so this block also needs a
            // parsable BMI string.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(getActivity(), CountMetricalData.Mode.BMI, Float.valueOf(metricalData.getBmi()));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.WEIGHT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getBmi());
            expandableData.setRanges(CountMetricalData.GetRange(getActivity(), CountMetricalData.Mode.BMI));
            bodyWeight.setExpandableData(expandableData);
        }

        if (metricalData.getBmi() != null) {                    //BMI
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.BMI);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(getActivity(), CountMetricalData.Mode.BMI, Float.valueOf(metricalData.getBmi()));
            expandableData.setNum(metricalData.getBmi());
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.BMI.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getBmi());
            expandableData.setRanges(CountMetricalData.GetRange(getActivity(), CountMetricalData.Mode.BMI));
            bodyBmi.setExpandableData(expandableData);
        }

        // A fat value of zero or below is treated as missing, and the row is flagged zero instead
        // of getting expandable data.
        if (metricalData.getFat() != null && Float.valueOf(metricalData.getFat()) > 0) {        //体脂率
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.FAT);
            // Fat status and ranges depend on the user and on the device id of the measurement, so
            // the same percentage can be rated differently on different devices.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.FAT, mUser, metricalData.getDeviceId(), Float.valueOf(metricalData.getFat()));
            expandableData.setNum(metricalData.getFat() + "%");
            // MessageFormat puts the fat percentage with its "%" sign into the placeholder of the
            // status text resource.
            expandableData.setStatusInfo(MessageFormat.format(getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)), metricalData.getFat() + "%"));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getFat());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.FAT, mUser, metricalData.getDeviceId()));
            bodyBodyFat.setExpandableData(expandableData);
        } else {
            bodyBodyFat.setZero(true);
        }

        if (metricalData.getMuscles() != null && Float.valueOf(metricalData.getMuscles()) > 0) {
            //肌肉率
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.MUSCLE);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.MUSCLE, mUser, metricalData.getDeviceId(), Float.valueOf(metricalData.getMuscles()));
            expandableData.setNum(metricalData.getMuscles() + "%");
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.MUSCLE.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getMuscles());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.MUSCLE, mUser, metricalData.getDeviceId()));
            bodyMuscle.setExpandableData(expandableData);
        } else {
            bodyMuscle.setZero(true);
        }

        if (metricalData.getMuscleWeight() != null && Float.valueOf(metricalData.getMuscleWeight()) > 0) {
            //肌肉重量
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.MUSCLEWEIGHT);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.MUSCLEWEIGHT, mUser, metricalData.getDeviceId(), Float.valueOf(metricalData.getMuscles()));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.MUSCLEWEIGHT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getMuscles());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.MUSCLE, mUser, metricalData.getDeviceId()));
        }
        //骨量
        if (metricalData.getBone() != null && Float.valueOf(metricalData.getBone()) > 0) {
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.BONE);
            // The mass is percentage over 100 times weight, rounded to one decimal. For example,
            // 4% of 60 kg gives 2.4 kg.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.BONE, mUser, getWeight(metricalData.getBone(), metricalData.getWeightKG()), Float.valueOf(metricalData.getWeightKG()));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.BONE.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(getWeight(metricalData.getBone(), metricalData.getWeightKG()) + "");
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.BONE, mUser, Float.valueOf(metricalData.getWeightKG())));
            bodyBone.setExpandableData(expandableData);
        } else {
            bodyBone.setZero(true);
        }

        if (metricalData.getMoisture() != null && Float.valueOf(metricalData.getMoisture()) > 0) {
            //水分
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.MOISTURE);
            // Moisture, protein, subcutaneous fat, skeletal muscle and visceral fat are rated from
            // the user and the value alone, with no device id.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.MOISTURE, mUser, Float.valueOf(metricalData.getMoisture()));
            expandableData.setNum(metricalData.getMoisture() + "%");
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.MOISTURE.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getMoisture());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.MOISTURE, mUser));
            bodyHydration.setExpandableData(expandableData);
        } else {
            bodyHydration.setZero(true);
        }

        if (metricalData.getProtein() != null && Float.valueOf(metricalData.getProtein()) > 0) {
            //蛋白质
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.PROTEIN);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.PROTEIN, mUser, Float.valueOf(metricalData.getProtein()));
            expandableData.setNum(metricalData.getProtein() + "%");
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.PROTEIN.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getProtein());
            // Protein ranges take no user, unlike the other rows.
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.PROTEIN));
            bodyProtein.setExpandableData(expandableData);
        } else {
            bodyProtein.setZero(true);
        }

        if (metricalData.getSubfat() != null && Float.valueOf(metricalData.getSubfat()) > 0) {
            //皮下脂肪
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.SUBFAT);
            //皮下脂肪量/weight*100%  这里是大约的值
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.SUBFAT, mUser, Float.valueOf(metricalData.getSubfat()) / Float.valueOf(metricalData.getWeightKG()) * 100);
            // The row text shows the raw value in kilograms, while the pointer uses the percentage
            // computed above.
            expandableData.setNum(metricalData.getSubfat() + getString(R.string.unit_kg));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.SUBFAT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(Float.valueOf(metricalData.getSubfat()) / Float.valueOf(metricalData.getWeightKG()) * 100 + "");
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.SUBFAT, mUser));
            bodySubFat.setExpandableData(expandableData);
        } else {
            bodySubFat.setZero(true);
        }

        if (metricalData.getBoneMuscle() != null && Float.valueOf(metricalData.getBoneMuscle()) > 0) {
            //骨骼肌
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.BONEMUSCLE);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.BONEMUSCLE, mUser, Float.valueOf(metricalData.getBoneMuscle()));
            // The text turns the skeletal muscle percentage into kilograms through getWeight,
            // while the status and pointer keep the percentage.
            expandableData.setNum(getWeight(metricalData.getBoneMuscle(), metricalData.getWeightKG()) + getString(R.string.unit_kg));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.BONEMUSCLE.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getBoneMuscle());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.BONEMUSCLE, mUser));
            bodySkeletalMuscle.setExpandableData(expandableData);
        } else {
            bodySkeletalMuscle.setZero(true);
        }

        if (metricalData.getVisceralFat() != null && Float.valueOf(metricalData.getVisceralFat()) > 0) {
            //内脏脂肪
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.VISCERALFAT);
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.VISCERALFAT, mUser, Float.valueOf(metricalData.getVisceralFat()));
            expandableData.setNum(metricalData.getVisceralFat());
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.VISCERALFAT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getVisceralFat());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.VISCERALFAT, mUser));
            bodyVisceralFatIndex.setExpandableData(expandableData);
        } else {
            // Unlike the other rows, which are flagged zero, this one is removed from the layout
            // when the value is missing.
            bodyVisceralFatIndex.setVisibility(View.GONE);
        }

        // Body age is shown only when the record has a value under key "02" and a positive fat
        // percentage. This is the same condition the lean mass block below checks.
        if (RecordControl.getValue(scaleRecord, "02") == null || metricalData.getFat() == null || !(Float.valueOf(metricalData.getFat()) > 0)) {
            bodyAge.setVisibility(View.GONE);
        }

        //去脂体重
        if (RecordControl.getValue(scaleRecord, "02") != null && metricalData.getFat() != null && Float.valueOf(metricalData.getFat()) > 0) {
            // Multiplies the record's "02" value by one minus the "03" value over 100. For
            // example, 70 and 20 give 70 × 0.8 = 56.
            leanBodyWeight = Float.valueOf(RecordControl.getValue(scaleRecord, "02")) * (1 - Float.valueOf(RecordControl.getValue(scaleRecord, "03")) / 100);
            // Rounds to one decimal. For example, 56.04 becomes 560.4, then 560, then 56.0.
            leanBodyWeight = Math.round(leanBodyWeight * 10) / 10f;
            ExpandableAdapter.ExpandableData expandableData = new ExpandableAdapter.ExpandableData();    //修改数据
            expandableData.setMode(CountMetricalData.Mode.LEAN_BODY_MASS);
            // The lean mass row reuses the fat status, info text, pointer and ranges, and only its
            // number is the lean mass in kilograms.
            CountMetricalData.ResultStatus resultStatus = CountMetricalData.StateIndexResult(CountMetricalData.Mode.FAT, mUser, metricalData.getDeviceId(), Float.valueOf(metricalData.getFat()));
            expandableData.setNum(leanBodyWeight + getString(R.string.unit_kg));
            expandableData.setStatusInfo(getString(CountMetricalData.Mode.FAT.RangeInfoResIndexOf(resultStatus)));
            expandableData.setResultStatus(resultStatus);
            expandableData.setPointNum(metricalData.getFat());
            expandableData.setRanges(CountMetricalData.GetRange(CountMetricalData.Mode.FAT, mUser, metricalData.getDeviceId()));
            bodyLeanBodyMass.setExpandableData(expandableData);
        } else {
            // The reset matters because updateUI can run setData again for a record without fat,
            // and initView would otherwise show the old lean mass.
            leanBodyWeight = 0;
            bodyLeanBodyMass.setZero(true);
        }

        // Runs last, after every row is filled, to set the status texts and rebuild the body-type
        // grid.
        setBodyType();                                //体质分析，可展开
    }

    void setBodyType() {
        // Integer.valueOf needs an integer string here, while the check below parses the same
        // string as a float.
        int bodysType = metricalData.getBodyType() != null ? Integer.valueOf(metricalData.getBodyType()) : 0;
        // Types 1 through 9 each get their own title, and the info text is read from the list at
        // index type − 1. With no type, or a type of zero or below, both texts are cleared and the
        // expandable section is disabled with its image hidden.
        if (metricalData.getBodyType() != null && Float.valueOf(metricalData.getBodyType()) > 0) {

            switch (bodysType) {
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
            // RangeInfoRes returns a list of string resource ids, and the entry is cast back to an
            // Integer so that setText(int) picks the resource overload.
            bodytypeStatusInfo.setText(((Integer) CountMetricalData.Mode.BODYSTYPE.RangeInfoRes().get(bodysType - 1)).intValue());
        } else {
            bodytypeStatus.setText("");
            bodytypeStatusInfo.setText("");
            bodytypeExpandLayout.setEnabled(false);
            bodytypeExpandLayout.hideImage();
        }

        // The two arrays run in parallel, one unselected and one selected drawable per type, in
        // type order. Their length sets the number of grid cells.
        int[] unSelectRessource = {R.drawable.bodyfigure_1_fa, R.drawable.bodyfigure_2_fa, R.drawable.bodyfigure_3_fa, R.drawable.bodyfigure_4_fa, R.drawable.bodyfigure_5_fa, R.drawable.bodyfigure_6_fa, R.drawable.bodyfigure_7_fa, R.drawable.bodyfigure_8_fa, R.drawable.bodyfigure_9_fa};
        int[] selectRessource = {R.drawable.bodyfigure_1_tr, R.drawable.bodyfigure_2_tr, R.drawable.bodyfigure_3_tr, R.drawable.bodyfigure_4_tr, R.drawable.bodyfigure_5_tr, R.drawable.bodyfigure_6_tr, R.drawable.bodyfigure_7_tr, R.drawable.bodyfigure_8_tr, R.drawable.bodyfigure_9_tr};

        ArrayList<Map<String, Object>> lstData = new ArrayList<>();
        for (int i = 0; i < unSelectRessource.length; i++) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Only the cell at index bodysType − 1 gets the selected drawable. With bodysType 0,
            // no cell matches and every cell shows its unselected image.
            map.put("icon", ((bodysType - 1) == i) ? selectRessource[i] : unSelectRessource[i]);
            // The cell names come from the mode's RangeStr list at the same index, so that list
            // must have at least as many entries as the drawable arrays.
            CountMetricalData.ResultStatus resultStatus = (CountMetricalData.ResultStatus) CountMetricalData.Mode.BODYSTYPE.RangeStr().get(i);
            map.put("name", getString(resultStatus.Value()));
            // Stored as a Boolean so that getView can cast it back and set the checked state.
            map.put("isCheck", (bodysType - 1 == i));
            lstData.add(map);
        }

        String[] from = {"icon", "name"};
        // SimpleAdapter binds the "icon" key to the image view and the "name" key to the text
        // view, by position in the two arrays.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), lstData,
                R.layout.item_bodytype, from, new int[]{R.id.img, com.cynorel.movinglife.R.id.text}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base getView fills the icon and name first. The override then adds the
                // checked state, which SimpleAdapter does not bind by itself.
                View view = super.getView(position, convertView, parent);
                // The items are LinkedHashMaps, which are HashMaps, so the cast holds.
                HashMap map = (HashMap) getItem(position);
                CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(com.cynorel.movinglife.R.id.text);
                checkedTextView.setChecked((Boolean) map.get("isCheck"));
                return view;
            }
        };

        // The grid is looked up by id through the base class rather than through the bound field.
        GridView gridView = (GridView) findViewById(R.id.bodytypeRange);
        gridView.setAdapter(simpleAdapter);
    }

    //返回 2.3%
    float getPercentage(String num, String allNum) {
        // Returns the share as a percentage with one decimal. For example, 45 of 200 gives 0.225,
        // which times 1000 is 225 and then 22.5.
        return Math.round((Float.valueOf(num) / Float.valueOf(allNum)) * 1000f) / 10f;
    }

    float getWeight(String percentage, String allWeiht) {
        try {
            // For example, "18.5" and "62" give 0.185 × 62 = 11.47, which times 10 rounds to 115
            // and becomes 11.5.
            return Math.round(((Float.valueOf(percentage) / 100f) * Float.valueOf(allWeiht)) * 10f) / 10f;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached only when a string cannot be parsed, so callers show 0 for bad numbers instead
        // of crashing.
        return 0;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Sharing starts only after the base class has handled the click.
        sharePic();
    }

    @SuppressLint("CheckResult")
    void sharePic() {
        // A one-element array lets the callback change the flag, since captured locals must stay
        // effectively final.
        boolean[] storageRequested = {false};
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // requestEach emits one Permission per requested name, so the callback runs once for the
        // storage permission.
        rxPermission.requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    storageRequested[0] = true;
                }
                // The share starts only when the emitted permission is the storage one and it is
                // granted. A denial shows the same toast whether or not the rationale flag is set.
                if (permission.granted) {
                    if (storageRequested[0]) initShare();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    toast(R.string.permissions_refuse);
                } else {
                    toast(R.string.permissions_refuse);
                }
            }
        });
    }

    public Bitmap CaptureScreen(View view) {
        // A view that has not been laid out has no size to draw, so there is no bitmap and the
        // caller gets null.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mBitmap);
        // The canvas is filled white first, so transparent parts of the view come out white in the
        // saved image.
        c.drawColor(Color.parseColor("#FFFFFF"));
        view.draw(c);
        return mBitmap;
    }

    //自定义拼图
    Bitmap bb(Bitmap bitMap, Bitmap bitMap2) {
        // Without an activity there is no context for the dp conversion, and the inputs are left
        // as they are.
        if (getActivity() == null) return null;
        // The width adds 20 dp to the first bitmap for 10 dp of margin on each side. The height
        // stacks both bitmaps plus 30 dp: 20 dp above and 10 dp below.
        Bitmap bitmap = Bitmap.createBitmap(bitMap.getWidth() + DensityUtils.dp2px(getActivity(), 20), bitMap.getHeight() + bitMap2.getHeight() + DensityUtils.dp2px(getActivity(), 10 * 3), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);//填充整个Canvas
        canvas.drawBitmap(bitMap, DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), 10 * 2), paint);
        // The second bitmap starts right where the first one ends, with no gap between them.
        canvas.drawBitmap(bitMap2, DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), 10 * 2) + bitMap.getHeight(), paint);
        // Both inputs are recycled once they have been drawn, so callers must not use them after
        // this call.
        bitMap.recycle();
        bitMap2.recycle();
        return bitmap;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // initData runs before initView because initView reads metricalData and leanBodyWeight,
        // which initData fills in.
        initData();
        initView();
    }

    void initShare() {
        final Observable<Subscriber> observable = Observable.create(subscriber -> {
            // A share that is already running makes this return without emitting, so onNext does
            // not run for the second request.
            if (isShare) return;
            isShare = true;
            // A width of zero means the content has not been laid out. The bitmap is then set to
            // null and onNext skips the save.
            if (llContent.getWidth() > 0) {
                bitmapTotal = CaptureScreen(llContent);                         //截屏生成图片
            } else {
                bitmapTotal = null;
            }
            // The emitted item is only a trigger, and onNext does not read it.
            subscriber.onNext(subscriber);
            subscriber.onCompleted();
        });

        // Capture, saving and sharing all run on the main thread.
        observable.subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(dialogAction).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomSubscriber(dialogAction, getActivity()) {
            @Override
            public void onNext(Object o) {
                // The recycle check keeps a bitmap that has already been shared from being saved
                // again.
                if (bitmapTotal != null && !bitmapTotal.isRecycled()) {
                    String[] path = BitmapUtil.SaveBitmapToSd(getActivity(), bitmapTotal);
                    // SaveBitmapToSd returns two strings, and both are passed on to shareFile.
                    MyShareUtils.shareFile(getActivity(), path[0], path[1]);
                    bitmapTotal.recycle();
                }
                // The flag is cleared whether or not a bitmap was saved, so a failed capture does
                // not block later shares.
                isShare = false;
            }
        });
    }
}
