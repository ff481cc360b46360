/*
 * Shows per-segment muscle mass and fat rate for the arms, trunk and legs in the
 * custom_body_analysis_moving layout, following the same steps as MyBodyAnalysisView but with
 * setScaleRecord as its only public input. The record is kept in scaleRecord. updateUI rebuilds
 * impedance values from it through MetricalData, picks a 4- or 8-electrode mode, requests a
 * CSBiasAPI result from MetricalData.setUserInfo and formats each segment through addMuscleStr and
 * addFatStr. Missing, zero or non-positive values become a "- -" placeholder.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solbevio.bias.v331.CSBiasAPI;

import com.google.gson.Gson;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountMetricalData;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.util.LOG;

import java.util.Calendar;

public class MyMovingBodyAnalysisView extends LinearLayout {

    public MyMovingBodyAnalysisView(Context context) {
        super(context);
        init();
    }

    public MyMovingBodyAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyMovingBodyAnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static final String TAG = "MyBodyAnalysisView";
    @BindView(R.id.iv_body)
    ImageView ivBody;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_trunk)
    TextView tvTrunk;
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
     * Because the layout is inflated into this view, it is the same object as the view itself, and
     * it is the source handed to ButterKnife.
     */
    View view;
    /**
     * Last computed result; it is overwritten on every updateUI run and checked for null before
     * any field is read.
     */
    CSBiasAPI.CSBiasV331Resp cSBiasResp;
    /**
     * Read by updateUI and by the unit conversion of each muscle value; while it is null, updateUI
     * leaves the views untouched.
     */
    ScaleRecord scaleRecord;

    /**
     * Binding must happen before any text is written, because the view fields stay null until
     * ButterKnife.bind returns; all constructors lead here, so placeholders show from the start.
     */
    void init(){
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_body_analysis_moving,this);
        ButterKnife.bind(this,view);
        tvLeftWeight.setText(addMuscleStr(null));
        tvLeftPer.setText(addFatStr(null));
        tvTrunkWeight.setText(addMuscleStr(null));
        tvTrunkPer.setText(addFatStr(null));
        tvLeftBottomWeight.setText(addMuscleStr(null));
        tvLeftBottomPer.setText(addFatStr(null));
        tvRightWeight.setText(addMuscleStr(null));
        tvRightPer.setText(addFatStr(null));
        tvRightBottomWeight.setText(addMuscleStr(null));
        tvRightBottomPer.setText(addFatStr(null));
    }

    /**
     * Null and exactly "0" become the placeholder; other strings, including "", are appended after
     * the label unchanged.
     */
    private String addMuscleStr(String value){
       if("0".equals(value)||value==null){
           return getContext().getString(R.string.bodyMuscle)+": "+"- -";
       }else {
           return getContext().getString(R.string.bodyMuscle)+": "+ value;
       }
    }
    /**
     * Null, "", "0" and "0.0" become the placeholder; anything else is shown with a trailing
     * percent sign, so "21.3" gives "<label>: 21.3%".
     */
    private String addFatStr(String value){
        if(TextUtils.isEmpty(value)){
            return getContext().getString(R.string.bodyFatRate)+": "+"- -";
        }else if("0".equals(value)||"0.0".equals(value)){
            return getContext().getString(R.string.bodyFatRate)+": "+"- -";
        } else {
            return getContext().getString(R.string.bodyFatRate)+": "+value+"%";
        }

    }
    /**
     * The only way to feed in data; each call recomputes everything from the record's impedance
     * fields.
     */
    public void setScaleRecord(ScaleRecord record) {
        this.scaleRecord = record;
        updateUI();
    }


    private void updateUI(){
        if(scaleRecord!=null){
            LOG.e(TAG, "updateUI: "+new Gson().toJson(scaleRecord));
            UserVo user = MyApp.getCurrentUser(this.getContext());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(scaleRecord.getTimestamp());
            MetricalData data = new MetricalData(user, scaleRecord);
            float Z12 = Float.valueOf(data.getZ12());
            float Z13 = Float.valueOf(data.getZ13());
            float Z14 = Float.valueOf(data.getZ14());
            float Z23 = Float.valueOf(data.getZ23());
            float Z24 = Float.valueOf(data.getZ24());
            float ZK = Float.valueOf(data.getZuKang());
            // The value stored under key "02" is parsed as a float and used as the weight
            // argument.
            double weight = Float.valueOf(RecordControl.getValue(scaleRecord, "02")).floatValue();
            // Only the overall impedance present: 4-electrode mode, otherwise 8-electrode mode
            if ((int) (ZK) == 0 || (int) (Z12) != 0 || (int) (Z13) != 0 || (int) (Z14) != 0 || (int) (Z23) != 0) {
                // Worked example: ZK = 512.7 with Z12, Z13, Z14 and Z23 all between -1 and 1
                // truncates those four to 0 and takes the 4 branch; ZK = 0.6 truncates to 0 and
                // lands here regardless of the others. Z24 is not tested.
                cSBiasResp = MetricalData.setUserInfo(user, weight, 8, Z12, Z13, Z14, Z23, Z24, ZK);
            } else {
                cSBiasResp = MetricalData.setUserInfo(user, weight, 4, Z12, Z13, Z14, Z23, Z24, ZK);
            }
            float par = 0;
            // Resets all ten views and returns, otherwise values from a previous record would
            // remain.
            if(cSBiasResp==null || cSBiasResp.data==null) {
                tvLeftWeight.setText(addMuscleStr(null));
                tvLeftPer.setText(addFatStr(null));
                tvTrunkWeight.setText(addMuscleStr(null));
                tvTrunkPer.setText(addFatStr(null));
                tvLeftBottomWeight.setText(addMuscleStr(null));
                tvLeftBottomPer.setText(addFatStr(null));
                tvRightWeight.setText(addMuscleStr(null));
                tvRightPer.setText(addFatStr(null));
                tvRightBottomWeight.setText(addMuscleStr(null));
                tvRightBottomPer.setText(addFatStr(null));
                return;
            }
            // Formatting runs for every segment up front: muscle strings depend on the user's unit
            // setting and the record, and fat strings depend only on stringFormat.
            String lammStr = CountMetricalData.GetDisplayUnit(String.valueOf(cSBiasResp.data.lamm), GlobalV3.getUserSet(getContext()),scaleRecord, getContext());
            String lafpStr = CountMetricalData.stringFormat((float) (cSBiasResp.data.lafp));

            String rammStr = CountMetricalData.GetDisplayUnit(String.valueOf(cSBiasResp.data.ramm), GlobalV3.getUserSet(getContext()),scaleRecord, getContext());
            String rafpStr = CountMetricalData.stringFormat((float) (cSBiasResp.data.rafp));

            String tammStr = CountMetricalData.GetDisplayUnit(String.valueOf(cSBiasResp.data.tmm), GlobalV3.getUserSet(getContext()),scaleRecord, getContext());
            String tafpStr = CountMetricalData.stringFormat((float) (cSBiasResp.data.tfp));

            String llammStr = CountMetricalData.GetDisplayUnit(String.valueOf(cSBiasResp.data.llmm), GlobalV3.getUserSet(getContext()),scaleRecord, getContext());
            String llafpStr = CountMetricalData.stringFormat((float) (cSBiasResp.data.llfp));

            String rlammStr = CountMetricalData.GetDisplayUnit(String.valueOf(cSBiasResp.data.rlmm), GlobalV3.getUserSet(getContext()),scaleRecord, getContext());
            String rlafpStr = CountMetricalData.stringFormat((float) (cSBiasResp.data.rlfp));


            // Left arm. Its else branch also blanks the left-leg pair, which the left-leg check
            // below writes again in either branch.
            if(cSBiasResp.data.lamm>par){
                tvLeftWeight.setText(addMuscleStr(lammStr));
                tvLeftPer.setText(addFatStr(lafpStr));
            }else {
                tvLeftWeight.setText(addMuscleStr(null));
                tvLeftPer.setText(addFatStr(null));
                tvLeftBottomWeight.setText(addMuscleStr(null));
                tvLeftBottomPer.setText(addFatStr(null));
            }

            if(cSBiasResp.data.ramm>par){
                tvRightWeight.setText(addMuscleStr(rammStr));
                tvRightPer.setText(addFatStr(rafpStr));
            }else {
                tvRightWeight.setText(addMuscleStr(null));
                tvRightPer.setText(addFatStr(null));
            }


            // Trunk; the values are shown only when its muscle mass is above zero.
            if(cSBiasResp.data.tmm>par ){
                tvTrunkWeight.setText(addMuscleStr(tammStr));
                tvTrunkPer.setText(addFatStr(tafpStr));
            }else {
                tvTrunkWeight.setText(addMuscleStr(null));
                tvTrunkPer.setText(addFatStr(null));
            }


            if((cSBiasResp.data.llmm>par )){
                tvLeftBottomWeight.setText(addMuscleStr(llammStr));
                tvLeftBottomPer.setText(addFatStr(llafpStr));
            }else {
                tvLeftBottomWeight.setText(addMuscleStr(null));
                tvLeftBottomPer.setText(addFatStr(null));
            }

            // Right leg; each segment is decided on its own, so a blank segment does not clear the
            // others.
            if( cSBiasResp.data.rlmm>par){
                tvRightBottomWeight.setText(addMuscleStr(rlammStr));
                tvRightBottomPer.setText(addFatStr(rlafpStr));
            }else {
                tvRightBottomWeight.setText(addMuscleStr(null));
                tvRightBottomPer.setText(addFatStr(null));
            }
        }
    }
}
