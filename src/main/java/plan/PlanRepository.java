/*
 * Manages the current user's fitness plans across the local greenDAO table and the server API. A
 * plan is saved, deleted or progressed locally, and its Upload flag records whether the server has
 * the latest copy. uploadPendingPlans pushes plans with Upload set to false one at a time. syncAll
 * uploads first, then runs the download task, which replaces local rows. The read methods query
 * the local table for the current user only, newest creation time first. In single-device login,
 * saves stay local.
 */
package plan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.user.db.dao.SUserPlanDao;
import com.drarebex.user.db.model.SUserPlan;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.net.client.ApiCallback;
import app.user2.ResultCallback;
import app.user2.UserManager;
import app.migration.UserDatabase;
import obvabex.ObvaBexTask;

public class PlanRepository {
    /**
     * One shared instance, which also owns the single download task, so every sync uses the same
     * downloading guard.
     */
    private static final PlanRepository instance = new PlanRepository();
    private Context context;
    private PlanRepository2 planApi = PlanRepository2.getInstance();
    private ObvaBexTask obvaBexTask = new ObvaBexTask();

    /**
     * Static accessor used by syncAll's anonymous callback to reach the task.
     */
    public static ObvaBexTask getObvaBexTask(PlanRepository repository) {
        return repository.obvaBexTask;
    }

    public static PlanRepository getInstance() {
        return instance;
    }

    //更新方案类型
    private void updateFitnessType(SUserPlan savedPlan) {
        SUserPlan.SPlanType fitnessType = SUserPlan.SPlanType.BodyShaping;
        if (savedPlan.getWeightStart() > savedPlan.getWeightTarget()) {
            fitnessType = SUserPlan.SPlanType.WeightLoss;
        } else if (savedPlan.getWeightStart() < savedPlan.getWeightTarget()) {
            fitnessType = SUserPlan.SPlanType.MuscleBuilding;
        }
        savedPlan.setFitnessType(fitnessType.ordinal());
    }

    /**
     * Only passes the user id to the API object; no rows are deleted here.
     */
    public void deleteLocalPlan(String userId) {
        planApi.setUserId(userId);
    }

    /**
     * 保存方案。先上传到服务器，上传成功后再保存到本地数据库；单机登录时只保存到本地数据库。
     */
    public void savePlan(SUserPlan newPlan, ResultCallback callback) {

        updateFitnessType(newPlan);
        // An empty uuid marks a new plan, which gets the current user id and creation time;
        // existing plans keep theirs.
        if (TextUtils.isEmpty(newPlan.getUuid())) {
            newPlan.setUserId(UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId());
            newPlan.setCreateTime(System.currentTimeMillis());
        }

        newPlan.setUpdateTime(System.currentTimeMillis());

        // Single-device login gives the plan a random uuid and stores it locally without a server
        // call.
        if (UserManager.getInstance().isAloneLogin()) {
            newPlan.setUuid(UUID.randomUUID().toString());
            UserDatabase.INSTANCE.saveUserPlan(newPlan);
            callback.onSuccess(newPlan);
            return;
        }
        // The local row is written with the plan object the server returns, only after the server
        // call succeeds; on failure nothing is stored locally.
        planApi.savePlan(newPlan, new ApiCallback() {
            public void onPlanSaved(SUserPlan savedPlan) {

                UserDatabase.INSTANCE.saveUserPlan(savedPlan);
                callback.onSuccess(savedPlan);
            }

            @Override
            public void onFail(int i, String s) {
                callback.onFail(i, s);
            }

            @Override
            public void onSuccess(Object data) {
                onPlanSaved((SUserPlan) data);
            }
        });
    }

    public void deletePlan(SUserPlan localPlan, ResultCallback callback) {
        // A plan already on the server is deleted locally only after the server delete succeeds;
        // the local object passed in is deleted, not the one the server returns.
        if (localPlan.getUpload()) {
            planApi.deletePlan(localPlan, new ApiCallback() {
                public void onPlanDeleted(SUserPlan plan) {
                    UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao().delete(localPlan);
                    callback.onSuccess(null);
                }

                @Override
                public void onFail(int i, String s) {

                    callback.onFail(i, s);
                }

                @Override
                public void onSuccess(Object data) {
                    onPlanDeleted((SUserPlan) data);
                }
            });

        } else {
            UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao().delete(localPlan);
            callback.onSuccess(null);
        }
    }

    /**
     * The download runs whether the upload succeeded or failed; uploading first sends pending
     * plans to the server before the download deletes the local rows.
     */
    public void syncAll() {
        uploadPendingPlans(new ResultCallback() {
            @Override
            public void onFail(int i, String s) {
                getObvaBexTask(PlanRepository.this).downloadPlans();
            }

            @Override
            public void onSuccess(Object data) {
                getObvaBexTask(PlanRepository.this).downloadPlans();
            }
        });
    }

    /**
     * 获取最新创建的一个方案
     */
    public SUserPlan getLastPlan() {
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();
        Log.e("TAG", "getLastPlan: " + UserManager.getInstance().getNetworkApi().getCurrentUser());
        // Returns null when the user has no plans.
        SUserPlan savedPlan = UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao().queryBuilder()
                .where(SUserPlanDao.Properties.UserId.eq(userId))
                .orderDesc(SUserPlanDao.Properties.CreateTime).limit(1)
                .unique();
        return savedPlan;
    }

    /**
     * 获取历史方案列表。不包括正在进行中的方案。
     */
    public List<SUserPlan> getPlanList() {

        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();

        AbstractDao<SUserPlan, Long> planDao = UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao();
        List<SUserPlan> planList;
        // count() covers every user's rows, so it only skips the query when the table is entirely
        // empty.
        if (planDao.count() == 0) {
            planList = new ArrayList<>();
        } else {
            planList = planDao.queryBuilder()
                    .where(SUserPlanDao.Properties.UserId.eq(userId)
                    ).orderDesc(SUserPlanDao.Properties.CreateTime).list();
        }

        if (null == planList || planList.isEmpty()) {
            return new ArrayList<>();
        }

        // Only the newest plan is checked; if it is still in progress it is dropped, so the list
        // holds only earlier plans.
        if (planList.get(0).isProgress()) {
            planList.remove(0);
        }

        return planList;

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 根据测量结果更新方案进度，方案结束时保存并上传。
     */
    public void updatePlanProgress(SUserPlan localPlan, ResultCallback callback) {

        // Finished plans are rejected with code -1 and the completed value in the message.
        if (!localPlan.isProgress()) {
            callback.onFail(-1, "plan completed:" + localPlan.getCompleted());
            return;
        }
        updateFitnessType(localPlan);
        SUserPlan newPlan = localPlan;
        // The update time comes from the plan's weightTime field, not from the current clock.
        newPlan.setUpdateTime(newPlan.weightTime);
        switch (SUserPlan.SPlanType.getSPlanFitnessType(newPlan.getFitnessType())
        ) {
            case WeightLoss:
            case MuscleBuilding:
                // The sign of weightValue gives the direction: start 80 and target 70 gives -10,
                // so the goal is reached when weight is above 0 and at most 70. A weight of 0
                // never counts as reached.
                float weightValue = newPlan.getWeightTarget() - newPlan.getWeightStart();//获取减重变化值

                if (newPlan.getWeight() > 0 && (
                        //有的方案不需要设置脂肪
                        (weightValue > 0 && newPlan.getWeight() >= newPlan.getWeightTarget())
                                || (weightValue < 0 && newPlan.getWeight() <= newPlan.getWeightTarget())
                )
                ) {
                    // A fat target of 0 means only the weight goal applies.
                    if (newPlan.getFatTarget() == 0) {
                        //没有脂肪条件，达到体重条件即完成方案
                        newPlan.setCompleted(SUserPlan.SPlanCompleted.Success.ordinal());
                        newPlan.setWeightEnd(newPlan.getWeight());
                        newPlan.setUpload(false);
                        UserDatabase.INSTANCE.saveUserPlan(newPlan);
                    } else {
                        //包含脂肪
                        float fatValue = newPlan.getFatTarget() - newPlan.getFatStart();
                        // Same direction test as for weight, e.g. fat start 30, target 25 gives
                        // -5, met when fat is above 0 and at most 25.
                        if (newPlan.getFat() > 0
                                && ((fatValue > 0 && newPlan.getFat() >= newPlan.getFatTarget())
                                || (fatValue < 0 && newPlan.getFat() <= newPlan.getFatTarget()))
                        ) {
                            //达到脂肪条件，体重和脂肪都达到，则完成方案
                            newPlan.setCompleted(SUserPlan.SPlanCompleted.Success.ordinal());
                            newPlan.setWeightEnd(newPlan.getWeight());
                            newPlan.setFatEnd(newPlan.getFat());
                            newPlan.setUpload(false);
                            UserDatabase.INSTANCE.saveUserPlan(newPlan);
                        } else {
                            // Goal not yet met: nothing is saved or uploaded, and the callback is
                            // not invoked.
                            return;
                        }
                    }

                } else {
                    return;
                }
                break;
            case BodyShaping:
                // Progress measures how far the weight is from the target, inside a band of 20% of
                // the target. Target 60 gives a band of 12; weight 61 gives (12 - 1) / 12 ≈ 0.917,
                // while weight 60.5 gives ≈ 0.958.
                float progress = (newPlan.getWeightTarget() * 0.2f - Math.abs(newPlan.getWeight() - newPlan.getWeightTarget())) / (newPlan.getWeightTarget() * 0.2f);
                Log.e("TAG", "updatePlan progress: " + progress);
                // Body-shaping plans are judged only once their end time has passed; before that
                // the call returns without invoking the callback.
                if (newPlan.getEndTime() <= System.currentTimeMillis()) {
                    // Success requires progress of at least 0.95, which means within 1% of the
                    // target weight.
                    if (progress >= 0.95f) {
                        newPlan.setCompleted(SUserPlan.SPlanCompleted.Success.ordinal());
                        newPlan.setWeightEnd(newPlan.getWeight());
                    } else {
                        // A weight of 0 means nothing was measured, so the end weight falls back
                        // to the start weight.
                        if (newPlan.getWeight() == 0) {
                            //没有测量
                            newPlan.setWeightEnd(newPlan.getWeightStart());
                        } else {
                            newPlan.setWeightEnd(newPlan.getWeight());
                        }
                        newPlan.setCompleted(SUserPlan.SPlanCompleted.Fail.ordinal());
                    }
                    newPlan.setUpload(false);
                    UserDatabase.INSTANCE.saveUserPlan(newPlan);
                } else {
                    return;
                }
                break;
            default:
                return;
        }

        // The finished plan was saved with Upload false, so this upload includes it and reports to
        // the caller's callback.
        uploadPendingPlans(callback);

    }

    /**
     * Uploads pending plans one at a time, newest first, and calls itself after each success so
     * the list is re-queried until it is empty. The callback then gets onSuccess(null), or onFail
     * on the first failure, which stops the chain. A null callback is allowed.
     */
    public void uploadPendingPlans(ResultCallback callback) {
        //有的待更新，上传服务器
        String userId = UserManager.getInstance().getNetworkApi().getCurrentUser().getUserId();

        AbstractDao<SUserPlan, Long> planDao = UserDatabase.INSTANCE.getDaoSession().getSUserPlanDao();
        List<SUserPlan> planList;
        if (planDao.count() == 0) {
            planList = new ArrayList<>();
        } else {
            planList = planDao.queryBuilder().where(SUserPlanDao.Properties.UserId.eq(userId),
                    SUserPlanDao.Properties.Upload.eq(false))
                    .orderDesc(SUserPlanDao.Properties.CreateTime).list();
        }
        Log.e("TAG", "uploadNotUploadData: " + planList.size());
        if (planList.size() > 0) {
            SUserPlan pendingPlan = planList.get(0);
            planApi.savePlan(pendingPlan, new ApiCallback() {
                public void onPlanSaved(SUserPlan savedPlan) {
                    // The local object is the one marked uploaded and saved, not the server's
                    // returned copy, so the server's changes are not stored here.
                    pendingPlan.setUpload(true);
                    UserDatabase.INSTANCE.saveUserPlan(pendingPlan);
                    uploadPendingPlans(callback);

                }

                @Override
                public void onFail(int i, String s) {
                    if (null != callback) {
                        callback.onFail(i, s);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    onPlanSaved((SUserPlan) data);
                }
            });
        } else {
            if (null != callback) {
                callback.onSuccess(null);
            }

        }

    }

}
