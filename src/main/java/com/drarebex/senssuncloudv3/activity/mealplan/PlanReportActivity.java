/*
 * Shows the outcome of a weight plan: the plan period and a verdict that compares start, target
 * and final weight. initData picks the plan, either the one named by the planId extra from local
 * storage or the latest local plan. It may refresh that plan from the server, or fill in a missing
 * final weight from the newest scale record and upload it. Each path ends in updateUI, which reads
 * only the lastWeightPlan field, so that field must be set before it runs.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.dbgreendao.util.EntityComparator;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.WeightPlanRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.servermodel.PlanResponse;
import com.drarebex.senssuncloudv2.http.service.PlanService;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LOG;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PlanReportActivity extends MyActivity {
    private static final String TAG = "PlanReportActivity";

    @BindView(R.id.tb_title) TitleBar tbTitle;
    @BindView(R.id.imageView27) ImageView imageView27;
    @BindView(R.id.tv_1) TextView tv1;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_2) TextView tv2;
    @BindView(R.id.tv_activity_result) TextView tvActivityResult;
    @BindView(R.id.tv_3) TextView tv3;
    @BindView(R.id.tv_suggest) TextView tvSuggest;
    @BindView(R.id.imageView28) ImageView imageView28;
    /**
     * Formats both ends of the plan period shown in tvTime.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    PlanService planService;
    String planId ;
    /**
     * Plan shown by updateUI. Depending on the path in initData it is replaced by the server copy
     * or given a final weight.
     */
    WeightPlan lastWeightPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        planId  = getIntent().getStringExtra("planId");
        planService = new RetrofitManager().create(PlanService.class);
        // With a planId the plan comes only from local storage; if none is stored, the views keep
        // their layout text.
        if (!TextUtils.isEmpty(planId)){
            WeightPlanRepository.getAllPlan(this);
            lastWeightPlan = WeightPlanRepository.lastWeightPlanByPlanId(this,planId);
            if (lastWeightPlan!=null) {
                updateUI();
            }
        }else {
            //如果没有planId
            lastWeightPlan = WeightPlanRepository.lastWeightPlan(getActivity());
            if (lastWeightPlan == null) {
                return;
            }
            // A plan that is still running, or one that already has a final weight, is refreshed
            // from the server. The response data is copied into a WeightPlan by a JSON round trip,
            // so only fields with matching serialized names are filled.
            if (System.currentTimeMillis() <= lastWeightPlan.getEndTime() || lastWeightPlan.getFinalWeight() > 0) {
                planService.detailPlan(lastWeightPlan.getPlanId()).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomSubscriber<PlanResponse>(dialogAction, this) {
                            @Override
                            public void onNext(PlanResponse planResponse) {
                                Gson gson = new Gson();
                                String str = gson.toJson(planResponse.getData());
                                lastWeightPlan = gson.fromJson(str, WeightPlan.class);
                                updateUI();
                            }
                        });
                return;
            }
            //            计划结束，没有最终体重
            List<ScaleRecord> list = ScaleRecordRepository.getScaleRecordForCloumnRecordType(mContext, "02", 1, false);
            Collections.sort(list,EntityComparator.ScaleRecordComp2);
            LinkedHashMap<String, ScaleRecord> tmpMap = new LinkedHashMap<>();

            for (ScaleRecord data : list) {
                BigDecimal value = new BigDecimal(RecordControl.getValue(data, "02"));
                if (value.floatValue() > 0) {
                    tmpMap.put(new SimpleDateFormat(MyApp.default1DF).format(new Date(data.getTimestamp())), data);
                }
            }
            List<ScaleRecord> scaleRecordList = new ArrayList<>();
            Object[] key_arr = tmpMap.keySet().toArray();

            for (int i = key_arr.length - 1; i > -1; i--) {
                scaleRecordList.add(0,tmpMap.get(key_arr[i]));
                if (scaleRecordList.size()>=7){
                    break;
                }
            }


            // With no records the final weight stays unset, and nothing is uploaded or shown.
            if (list.size()>0){

                MetricalData metricalData;
                // Both branches take the last element of the sorted list, since for a single
                // record index 0 is also the last one.
                if (list.size()>=2){
                    metricalData = new MetricalData(MyApp.getCurrentUser(this),list.get(list.size()-1));
                }else {
                    metricalData = new MetricalData(MyApp.getCurrentUser(this),list.get(0));
                }
                // The final weight is set in memory before the upload. The plan is saved locally
                // and shown only after the server call reaches onNext.
                lastWeightPlan.setFinalWeight(metricalData.getWeightKG());//最终体重

                planService.mealPlanUpload(lastWeightPlan.getPlanId(), metricalData.getWeightKG()).doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, this){
                    @Override
                    public void onNext(Object o) {
                        WeightPlanRepository.insertOrUpdate(PlanReportActivity.this,lastWeightPlan);
                        updateUI();
                    }
                });
            }

        }
    }

    void updateUI(){
        LOG.e(TAG, "updateUI: "+new Gson().toJson(lastWeightPlan) );
        tvTime.setText(simpleDateFormat.format(new Date(lastWeightPlan.getStartTime())) +"-"+ simpleDateFormat.format(new Date(lastWeightPlan.getEndTime())));
        tvSuggest.setText(R.string.plan_result_tip1);
        // Gain plan: the target is above the start weight. A final weight below the target means
        // failure. Otherwise it is a success, with the gain rounded to one decimal: start 60 and
        // final 62.34 give round(23.4) = 23, so 2.3 is passed to UnitUtilsV3.getStrWeightByUnit.
        if (lastWeightPlan.getTargetWeight()>lastWeightPlan.getWeight()){
            if (lastWeightPlan.getFinalWeight()<lastWeightPlan.getTargetWeight()){//未达到目标体重
                tvActivityResult.setText(R.string.plan_result3_fail_add);
            }else {
                String format = getString(R.string.plan_result_success2);
                float log = Math.round(Math.abs(lastWeightPlan.getFinalWeight() - lastWeightPlan.getWeight()) * 10) / 10.0f;
                format = String.format(format, UnitUtilsV3.getStrWeightByUnit(""+log));//计划完成了
                tvActivityResult.setText(format);
            }

        }
        // Loss plan: the two failure checks are exclusive; the success check runs after them.
        if (lastWeightPlan.getTargetWeight()<lastWeightPlan.getWeight()){
            if (lastWeightPlan.getFinalWeight()>lastWeightPlan.getWeight()){//计划失败
                tvActivityResult.setText(R.string.plan_result4_fail_reduce);
            }else if (lastWeightPlan.getFinalWeight()>lastWeightPlan.getTargetWeight()){//计划失败 没有达到
                tvActivityResult.setText(R.string.plan_result3_fail_add);
            }
            if (lastWeightPlan.getFinalWeight()<=lastWeightPlan.getTargetWeight()){//计划完成
                String format = getString(R.string.plan_result_success);
                // The loss uses the same rounding: start 70 and final 64.96 give round(50.4) = 50,
                // so 5.0.
                float log = Math.round(Math.abs(lastWeightPlan.getFinalWeight() - lastWeightPlan.getWeight()) * 10) / 10.0f;
                format = String.format(format, UnitUtilsV3.getStrWeightByUnit(""+log));//计划完成了
                tvActivityResult.setText(format);
            }
        }
        // A final weight equal to the start weight overrides any verdict above. When the target
        // equals the start weight and the final weight differs, neither block runs, and the result
        // text is not set here.
        if (lastWeightPlan.getFinalWeight()==lastWeightPlan.getWeight()){
            tvActivityResult.setText(R.string.plan_result2_keep);
        }
        tvSuggest.setText(R.string.plan_result_tip1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mealplanreport;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
