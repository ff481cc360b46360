/*
 * Fetches plan pages one by one with blocking calls on the IntentService worker thread. Each plan
 * is copied field by field into a WeightPlan and stored before the next page is requested.
 */
package com.drarebex.senssuncloudv2.service.history;

import android.app.IntentService;
import android.content.Intent;

import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.movinglife.compatible.db.repository.WeightPlanRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.service.PlanService;
import com.drarebex.senssuncloudv2.http.servermodel.PlanDataBean;

/**
 * Downloads the user's weight-loss plans (pages of 50) and stores them.
 */
public class SysPlanHistoryService extends IntentService {
    private static final int PAGE_SIZE = 50;

    public SysPlanHistoryService() {
        super("SysPlanHistoryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PlanService service = new RetrofitManager().create(PlanService.class);
        try {
            // Pages count from 1, and the loop ends only on one of the breaks below or an
            // exception.
            for (int page = 1; ; page++) {
                PlanDataBean plans = service.getPlanList(String.valueOf(page), String.valueOf(PAGE_SIZE)).toBlocking().first();
                // A null answer or null data list ends the download without an error.
                if (plans == null || plans.getData() == null) break;
                for (PlanDataBean.DataBean data : plans.getData()) {
                    WeightPlan plan = new WeightPlan();
                    plan.setPlanId(data.getPlanId());
                    plan.set_id(data.get_id());
                    plan.setCreateTime(data.getCreateTime());
                    plan.setEndTime(data.getEndTime());
                    plan.setStartTime(data.getStartTime());
                    plan.setUserId(data.getUserId());
                    plan.setTitle(data.getTitle());
                    plan.setWeight(data.getWeight());
                    plan.setFinalWeight(data.getFinalWeight());
                    plan.setTargetWeight(data.getTargetWeight());
                    WeightPlanRepository.insertOrUpdate(this, plan);
                }
                // Example: 120 plans give pages of 50, 50 and 20, and the page of 20 stops the
                // loop. With exactly 100, a third request returns 0 plans and stops it.
                if (plans.getData().size() < PAGE_SIZE) break;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
