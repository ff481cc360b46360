/*
 * Shows a weight-loss plan screen for one selected day. It loads meal and sport categories from
 * the server, builds one row per meal category plus a single sport row, copies the user's saved
 * meal and sport records into the local store, and then totals the local plan rows to fill the
 * intake and burn bars. The shared calendar field holds the selected day: the arrow clicks move
 * it, and every fetch, refresh, copy and launched list screen reads it. The "type" intent extra
 * picks the mode: 1 builds and posts a new WeightPlan, and 0 reuses MyApp.currWeightPlan and shows
 * the day navigator.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.dbgreendao.util.EntityComparator;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.UserTargetRepository;
import com.drarebex.movinglife.compatible.db.repository.WeightPlanRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.servermodel.PlanResponse;
import com.drarebex.senssuncloudv2.http.service.PlanService;
import com.drarebex.senssuncloudv2.ui.customview.MealPlanItemView;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.drarebex.senssuncloudv2.utils.mealplan.MealPlanUtils;
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarNoNumber;
import com.drarebex.senssuncloudv3.bean.MealPlanClassify;
import com.drarebex.senssuncloudv3.bean.MealUserData;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.SportPlanClassify;
import com.drarebex.senssuncloudv3.bean.SportUserData;
import com.drarebex.senssuncloudv3.customview.CurveType;
import com.drarebex.senssuncloudv3.customview.PopWindow_Option;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LOG;
import com.util.LocalConfig.PreferencesUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanInfoActivity extends MyActivity {

    private static final String TAG = "PlanInfoActivity";

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.textView47)
    TextView textView47;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.pb_cost)
    HorizontalProgressBarNoNumber pbCost;
    @BindView(R.id.textView29)
    TextView textView29;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.textView30)
    TextView textView30;
    @BindView(R.id.view8)
    View view8;
    @BindView(R.id.tv_target_unit)
    TextView tvTargetUnit;
    @BindView(R.id.or_weight)
    TextView orWeight;
    @BindView(R.id.tv_or_unit)
    TextView tvOrUnit;
    @BindView(R.id.target_weight)
    TextView targetWeight;
    @BindView(R.id.img_plan_write)
    ImageView imgPlanWrite;
    @BindView(R.id.view9)
    View view9;
    @BindView(R.id.view10)
    View view10;
    @BindView(R.id.cl_weight)
    ConstraintLayout clWeight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.cl_date)
    ConstraintLayout clDate;
    @BindView(R.id.tv_can_eat)
    TextView tvCanEat;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.tv_eat_percent)
    TextView tvEatPercent;
    @BindView(R.id.view23)
    View view23;
    @BindView(R.id.imageView20)
    ImageView imageView20;
    @BindView(R.id.mealPlanView)
    HorizontalProgressBarNoNumber mealPlanView;
    @BindView(R.id.ll_meal_plan)
    LinearLayout llMealPlan;
    @BindView(R.id.view24)
    View view24;
    @BindView(R.id.view25)
    View view25;
    @BindView(R.id.tv_finish_percent)
    TextView tvFinishPercent;
    @BindView(R.id.view13)
    View view13;
    @BindView(R.id.ll_sport_plan)
    LinearLayout llSportPlan;
    @BindView(R.id.tv_other_carbohydrate)
    TextView tvOtherCarbohydrate;
    @BindView(R.id.tv_other_fat)
    TextView tvOtherFat;
    @BindView(R.id.tv_other_protein)
    TextView tvOtherProtein;
    @BindView(R.id.cl_other)
    ConstraintLayout clOther;
    /**
     * Read once in checkIfNewPlan from the "type" extra, which defaults to 0. It later decides
     * whether onResume rereads weights and whether refreshPlanView goes on to compute totals. The
     * parameter of checkAndGo with the same name hides this field inside that method.
     */
    int type;//1为新建  0为修改


    /**
     * In new mode this is a fresh object that is also stored in MyApp.currWeightPlan, so both
     * names refer to one plan. In existing mode it is taken from MyApp.currWeightPlan and can be
     * null, which refreshPlanView and the left arrow check before use.
     */
    WeightPlan weightPlan;
    MealAndSportPlan currentMealPlan;
    @BindView(R.id.tv_carbohydrate)
    TextView tvCarbohydrate;
    @BindView(R.id.tv_fat)
    TextView tvFat;
    @BindView(R.id.tv_protein)
    TextView tvProtein;
    /**
     * Holds the last meal category response. addMealView iterates it, so it must be assigned
     * before that call, as onNext does.
     */
    private MealPlanClassify mealPlanClassfy;
    private SportPlanClassify sportPlanClassify;
    PlanService planService;
    /**
     * The selected day. It starts at the moment the activity is created, and day steps keep that
     * clock time, so every timestamp passed on carries the time of day at which the screen opened.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Reloaded from the repository on every refresh. Its startTime names the reference day whose
     * meal and sport totals serve as the daily targets in getSumDate.
     */
    private MealAndSportPlan newestItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_plan2;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }


    @Override
    protected void initView() {
    }

    /**
     * Never changed in the code shown, so every list request asks only for the first page of up to
     * 50 entries.
     */
    int page = 1;
    /**
     * Rows are added only while these lists are empty. Repeated category responses therefore
     * refresh the existing rows and do not add duplicates.
     */
    private List<MealPlanItemView> mealPlanViews = new ArrayList<>();
    private List<MealPlanItemView> sportPlanViews = new ArrayList<>();

    /**
     * checkIfNewPlan runs first because it sets type and weightPlan, which the refresh after each
     * response reads. onResume requests both lists again, and the isEmpty guards stop the second
     * responses from adding rows twice.
     */
    @Override
    protected void initData() {
        checkIfNewPlan();
        getMealsClassify();
        getSportClassify();
    }

    /**
     * In new mode the plan starts now and ends 27 days later at 23:59, with seconds kept. Opened
     * on day 1 at 10:15, the end is day 28 at 23:59, a span of 28 calendar days counting both
     * ends. planService is created only here, and onRightClick uses it. In existing mode the title
     * bar's right view is hidden, so only the new-plan path can post a plan.
     */
    private void checkIfNewPlan() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {//新的
            weightPlan = new WeightPlan();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 27);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            weightPlan.setStartTime(new Date().getTime());
            weightPlan.setEndTime(calendar.getTime().getTime());
            setWeight();
            MyApp.currWeightPlan = weightPlan;
            planService = new RetrofitManager().create(PlanService.class);
            clWeight.setVisibility(View.VISIBLE);
            // The pencil opens the weight-goal popup and passes orWeight as the label it works
            // with.
            imgPlanWrite.setOnClickListener(v -> {
                PopWindow_Option.ShowGoalWindow(getActivity(), CurveType.WeightType, userService, subUserService, orWeight, null);
            });
            clDate.setVisibility(View.GONE);
        } else {//老的计划
            weightPlan = MyApp.currWeightPlan;
            LOG.e(TAG, "checkIfNewPlan: " + new Gson().toJson(weightPlan));
            clWeight.setVisibility(View.GONE);
            getTitleBar().getRightView().setVisibility(View.GONE);
            clDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the new plan's target and starting weight from the stored user target and the weight
     * records. The same values also go to the two weight labels: orWeight receives the target
     * weight and targetWeight the current weight.
     */
    private void setWeight() {
        UserTarget userTarget = UserTargetRepository.getUserTargetForUserId(mContext);
        List<ScaleRecord> items = ScaleRecordRepository.getScaleRecordForCloumnRecordType(mContext, "02", 1, false);
        // After this sort, the list's last element supplies the current weight used below.
        Collections.sort(items, EntityComparator.ScaleRecordComp2);
        LinkedHashMap<String, ScaleRecord> map = new LinkedHashMap<>();
        for (ScaleRecord record : items) {
            String data = new SimpleDateFormat(MyApp.default1DF).format(new Date(record.getTimestamp()));
            BigDecimal bg = new BigDecimal(RecordControl.getValue(record, "02"));
            float weight = bg.floatValue();
            if (weight > 0) {
                map.put(data, record);
            }
        }
        List<ScaleRecord> showItems = new ArrayList<>();
        Object[] sets = map.keySet().toArray();
        for (int i = sets.length - 1; i > -1; i--) {
            showItems.add(0, map.get(sets[i]));
            if (showItems.size() >= 7) {
                break;
            }
        }
        // The current weight comes from the last record of the sorted list, not from the filtered
        // day map. With no records the current weight is left as it is.
        MetricalData data = items.isEmpty() ? null : new MetricalData(MyApp.getCurrentUser(getActivity()), items.get(items.size() - 1));
        // Each value is copied only when present. A missing target or an empty record list leaves
        // that label and that plan field as they were.
        if (userTarget != null) {
            orWeight.setText(UnitUtilsV3.getStrWeightByUnit(userTarget.getTargetWeight()));
        }
        if (data != null) {
            targetWeight.setText(UnitUtilsV3.getStrWeightByUnit(data.getWeightKG()));
        }
        if (userTarget != null) {
            weightPlan.setTargetWeight(userTarget.getTargetWeight());
        }
        if (data != null) {
            weightPlan.setWeight(data.getWeightKG());
        }
    }

    /**
     * Fetches the first page of sport categories with the stored token. The response is kept, one
     * sport row is added the first time, per-category records for the selected day are requested,
     * and the screen is refreshed. Exceptions inside onNext are printed, so a malformed response
     * leaves the screen partly updated and does not reach onError.
     */
    private void getSportClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        map.put("token", (String) PreferencesUtils.readConfig(mContext, "member", "TOKEN", null, 5));
        userService.getSportsClassifyList(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SportPlanClassify>(dialogAction, mContext) {
                    @Override
                    public void onNext(SportPlanClassify sportPlanClassify) {
                        LOG.i(TAG, "onNext: ");
                        try {
                            PlanInfoActivity.this.sportPlanClassify = sportPlanClassify;
                            if (sportPlanViews.isEmpty()) {
                                addSportView(sportPlanClassify);
                            }
                            getMySport(sportPlanClassify);
                            refreshPlanView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds a single row that stands for all sport categories, however many the response holds. Its
     * click passes type 1, which checkAndGo routes to the sport list. The empty class id is not
     * put on that intent.
     */
    private void addSportView(SportPlanClassify sportPlanClassify) {
        MealPlanItemView view = new MealPlanItemView(this);
        view.setSport(calendar);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndGo("运动", "", 1);
            }
        });
        llSportPlan.addView(view);
        sportPlanViews.add(view);
    }

    /**
     * Follows the same pattern as getSportClassify, but the meal categories get one row each, and
     * the category fetch for records spans a longer range (see getMyMeals).
     */
    private void getMealsClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        map.put("token", (String) PreferencesUtils.readConfig(mContext, "member", "TOKEN", null, 5));
        userService.getMealsClassifyList(map)
                .doOnSubscribe(dialogAction)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<MealPlanClassify>(dialogAction, mContext) {
                    @Override
                    public void onNext(MealPlanClassify mealPlanClassify) {
                        try {
                            PlanInfoActivity.this.mealPlanClassfy = mealPlanClassify;
                            if (mealPlanViews.isEmpty()) {
                                addMealView();
                            }
                            getMyMeals(mealPlanClassify);
                            refreshPlanView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds one row per category, in response order. Each listener captures its own DataBean, and
     * checkAndGo reads calendar at click time, so a row opens its category's list for whatever day
     * is selected when it is tapped.
     */
    private void addMealView() {
        for (MealPlanClassify.DataBean data : mealPlanClassfy.data) {
            MealPlanItemView view = new MealPlanItemView(this);
            view.setData(data, calendar);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndGo(data.name, data.classifyId, 0);
                }
            });
            mealPlanViews.add(view);
            llMealPlan.addView(view);
        }
    }

    /**
     * Returns the opposite of the parent's setting for this screen.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Fetches both lists again so that records changed in the meal or sport list screens show when
     * the user returns. In new mode it also rereads the target and current weight into the plan.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMealsClassify();
        getSportClassify();
        if (type == 1)
            setWeight();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after every response. It resets the labels, lets each row redraw for the selected day,
     * and then reloads newestItem. New mode stops there, so its totals keep their placeholders.
     */
    private void refreshPlanView() {
        resetViewDate();
        refreshMeal();
        refreshSport();
        newestItem = MealAndSportPlanRepository.getNewestItem(mContext);
        if (type == 1) {
            return;
        }
        if (weightPlan == null) {
            return;
        }
        // Passes when the selected moment is at or after the plan start and less than one day past
        // the plan end. Otherwise only the out-of-plan toast shows, and the labels keep the
        // placeholders just set.
        if (weightPlan.getEndTime() > calendar.getTimeInMillis() - 24 * 60 * 60 * 1000 && weightPlan.getStartTime() <= calendar.getTimeInMillis()) {
            getSumDate();
        } else {
            //该日期不在当前轻减肥计划内
            toast("该日期不在当前轻减肥计划内");
        }
    }

    private void refreshSport() {
        if (!sportPlanViews.isEmpty()) {
            for (MealPlanItemView view : sportPlanViews) {
                view.refreshSport(calendar);
            }
        }
    }

    private void refreshMeal() {
        if (!mealPlanViews.isEmpty()) {
            for (MealPlanItemView view : mealPlanViews) {
                view.refreshMeal(calendar);
            }
        }
    }

    /**
     * 重置一下界面数据
     */
    private void resetViewDate() {
        tvCanEat.setText("- -");
        tvEatPercent.setText("- -%");
        // A maximum of 10,000,000 with a progress of 1 makes each bar look empty until getSumDate
        // sets real values.
        mealPlanView.setMax(10000000);
        mealPlanView.setProgress(1);
        pbCost.setMax(10000000);
        pbCost.setProgress(1);
        tvCost.setText("- -");
        tvFinishPercent.setText("已完成- -%");
        tvOtherCarbohydrate.setText("- - g");
        tvOtherFat.setText("- - g");
        tvOtherProtein.setText("- - g");
    }

    /**
     * Before posting, the two named meal classes and sport type 4 must have plan rows. Otherwise a
     * toast shows and nothing is sent.
     */
    @Override
    public void onRightClick(View view) {

        boolean isOk = MealAndSportPlanRepository.checkPlanFillClass
                (PlanInfoActivity.this, "早餐", "午餐");
        if (!isOk) {
            toast("请为每一项制定计划后再开启！");
            return;
        }
        boolean isFillSport = MealAndSportPlanRepository.checkPlanFillType(PlanInfoActivity.this, 4);
        if (!isFillSport) {
            toast("请为每一项制定计划后再开启！");
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat(MyApp.default1DF);
        // Start and end go out as default1DF strings, and the weights as their string forms, so
        // 65.5 becomes "65.5".
        planService.insertPlan(format.format(weightPlan.getStartTime()), format.format(weightPlan.getEndTime()), "" + weightPlan.getWeight(), "" + weightPlan.getTargetWeight())
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<PlanResponse>(dialogAction, getActivity()) {
                    @Override
                    public void onNext(PlanResponse planResponse) {
                        try {
                            PlanResponse.DataBean dataBean = planResponse.getData();
                            toast("轻减肥计划添加成功！");
                            // In new mode this is the same object as weightPlan. The server's
                            // values replace the local start, end and weights before the plan is
                            // stored and the screen closes. An exception while copying still
                            // closes the screen, after printing it.
                            WeightPlan plan = MyApp.currWeightPlan;
                            plan.set_id(dataBean.get_id());
                            plan.setCreateTime(dataBean.getCreateTime());
                            plan.setEndTime(dataBean.getEndTime());
                            plan.setStartTime(dataBean.getStartTime());
                            plan.setUserId(dataBean.getUserId());
                            plan.setTitle(dataBean.getTitle());
                            plan.setWeight(dataBean.getWeight());
                            plan.setFinalWeight(dataBean.getFinalWeight());
                            plan.setTargetWeight(dataBean.getTargetWeight());
                            SimpleDateFormat format = new SimpleDateFormat(MyApp.default1DFTIME);
                            LOG.e("MealPlanUtils", "PlanInfoActivitystartTime: " + format.format(new Date(plan.getStartTime())));
                            LOG.e("MealPlanUtils", "PlanInfoActivitygetCreateTime: " + format.format(new Date(plan.getCreateTime())));
                            LOG.e("MealPlanUtils", "PlanInfoActivityendTime: " + format.format(new Date(plan.getEndTime())));
                            WeightPlanRepository.insertOrUpdate(PlanInfoActivity.this, plan);
                            MyApp.currWeightPlan = plan;
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                });
    }

    /**
     * Treats newestItem's day totals as targets and the selected day's totals as actual values.
     * With a target of 1800 kcal and 900 eaten, the label shows "900.0", the percentage is
     * (int)(0.5*100) = 50, and the bar gets a maximum of 1800 and a progress of 900. The cast
     * truncates, so 1799 of 1800 gives 99. tvCanEat shows the amount already eaten, not what
     * remains.
     */
    private void getSumDate() {
        if (newestItem == null) {
            return;
        }
        try {
            HashMap<String, String> items = MealAndSportPlanRepository.getSumAllMealItemByDate(mContext,
                    Utils.getFormatDate(MyApp.default1DF, new Date(newestItem.startTime)));
            HashMap<String, String> items1 = MealAndSportPlanRepository.getSumAllMealItemByDate(mContext,
                    Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            // With no reference-day rows, the meal bar and labels keep their reset placeholders.
            if (items.size() > 0) {
                float kal = Float.valueOf(items.get(MealAndSportPlanRepository.sumKcal));
                float yikal = 0;
                if (items1.size() > 0) {
                    yikal = Float.valueOf(items1.get(MealAndSportPlanRepository.sumKcal));
                    tvCanEat.setText(String.valueOf(yikal));
                    tvEatPercent.setText("已摄入" + (int) ((yikal / kal) * 100) + "%");
                } else {
                    tvCanEat.setText("- -");
                    tvEatPercent.setText("已摄入- -%");
                }
                mealPlanView.setMax((int) kal);
                mealPlanView.setProgress((int) yikal);
            }
            if (items1.size() == 0) {
                LOG.e("膳食计划===", "当天没有计划 需要拿目标值当天设置计划，除了今天不设置");
                // Only past days other than today get filled. The items of the newest plan day are
                // copied into the selected day, and the refresh runs again so the totals show the
                // copied rows. This runs only when the newest plan day holds meal rows, so that
                // this branch is not taken again.
                boolean isOk = Utils.getFormatDate(MyApp.default1DF, calendar.getTime()).equals(Utils.getFormatDate(MyApp.default1DF, new Date()));//是否是今天
                // Copies only for a day that is not today, lies in the past and whose reference
                // day holds meal rows.
                if (!isOk && calendar.getTimeInMillis() < new Date().getTime() && items.size() > 0) {//今天不设置计划
                    doCopy(Utils.getFormatDate(MyApp.default1DF, new Date(newestItem.startTime)));
                    refreshPlanView();
                }
            }


            // Follows the same scheme for sport: the reference day's burn total is the target, and
            // the selected day's total fills tvCost, tvFinishPercent and pbCost.
            HashMap<String, String> kalSportItems = MealAndSportPlanRepository.getSumAllSportItemByDate(mContext,
                    Utils.getFormatDate(MyApp.default1DF, new Date(newestItem.startTime)));
            HashMap<String, String> yiyundong = MealAndSportPlanRepository.getSumAllSportItemByDate(mContext,
                    Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            if (kalSportItems.size() > 0) {
                float kal = Float.valueOf(kalSportItems.get(MealAndSportPlanRepository.sumKcal));
                float yikal = 0;
                if (yiyundong.size() > 0) {
                    yikal = Float.valueOf(yiyundong.get(MealAndSportPlanRepository.sumKcal));
                    tvCost.setText("" + Float.valueOf(yiyundong.get(MealAndSportPlanRepository.sumKcal)));
                    tvFinishPercent.setText("已完成" + (int) ((yikal / kal) * 100) + "%");
                } else {
                    tvCost.setText("- -");
                    tvFinishPercent.setText("已完成- -%");
                }
                pbCost.setMax((int) kal);
                pbCost.setProgress((int) yikal);
            }

            // Totals the selected day's OTHER-type meal rows only, with no target. Float
            // formatting gives labels such as "12.5g", while the reset placeholders read "- - g".
            HashMap<String, String> items2 = MealAndSportPlanRepository.getSumAllMealItemByDateAndType(mContext,
                    Utils.getFormatDate(MyApp.default1DF, calendar.getTime()), MealAndSportPlan.OTHER);
            if (items2.size() > 0) {
                Float carbohydrate = Float.valueOf(items2.get(MealAndSportPlanRepository.sumCarbohydrate));
                Float fat = Float.valueOf(items2.get(MealAndSportPlanRepository.sumFat));
                Float protein = Float.valueOf(items2.get(MealAndSportPlanRepository.sumProtein));
                tvOtherCarbohydrate.setText(carbohydrate + "g");
                tvOtherFat.setText(fat + "g");
                tvOtherProtein.setText(protein + "g");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every row of the given day onto the selected day. It rewrites each copy's date string
     * and timestamp from calendar before storing it.
     */
    private void doCopy(String date) {
        List<MealAndSportPlan> items = MealAndSportPlanRepository.getAllItemByDay(mContext, date);
        for (MealAndSportPlan entity : items) {
            MealAndSportPlan plan = MealAndSportPlan.copyData(entity);
            plan.date = Utils.getFormatDate(MyApp.default1DF, calendar.getTime());
            plan.timeStamp = calendar.getTimeInMillis();
            MealAndSportPlanRepository.insertOrUpdate(mContext, plan);
        }
    }

    /**
     * The arrows step the selected day, undo the step when it falls outside the allowed range, and
     * otherwise relabel the date and fetch both lists again.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.img_plan_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: {
                calendar.add(Calendar.DATE, -1);
                Long todayLong = calendar.getTime().getTime();
                if (weightPlan == null) {
                    return;
                }
                // The comparison uses full timestamps. With a plan starting on day 1 at 09:00 and
                // a calendar clock time of 10:00, stepping back to day 1 is allowed. At 08:00 the
                // step is undone.
                if (new Date(weightPlan.getStartTime()).getTime() <= todayLong) {
                    if (new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()).equals(new SimpleDateFormat(MyApp.default1DF).format(new Date()))) {
                        tvDate.setText("今天");
                    } else {
                        tvDate.setText(new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
                    }
                    getMealsClassify();
                    getSportClassify();
                } else {
                    calendar.add(Calendar.DATE, 1);//加回去
                }
                break;
            }
            case R.id.iv_right: {
                calendar.add(Calendar.DATE, 1);
                long dateLong = (new Date().getTime());
                // The calendar keeps the opening clock time, so stepping onto today passes, and
                // any later day is undone.
                if (calendar.getTime().getTime() <= dateLong) {
                    if (new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()).equals(new SimpleDateFormat(MyApp.default1DF).format(new Date()))) {
                        tvDate.setText("今天");
                    } else {
                        tvDate.setText(new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
                    }
                    getMealsClassify();
                    getSportClassify();
                } else {
                    calendar.add(Calendar.DATE, -1);//减回去
                }
                break;
            }
            case R.id.img_plan_write:
                break;
        }
    }


    /**
     * A type of 0 opens the meal list with the category name and id. Any other value opens the
     * sport list without an id. Both receive the selected day as a formatted date and in
     * milliseconds.
     */
    private void checkAndGo(String className, String classId, int type) {
        if (type == 0) {
            Intent intent = new Intent(mContext, PlanMealListActivity.class);
            intent.putExtra("classifyName", className);
            intent.putExtra("classifyId", classId);
            intent.putExtra("date", new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
            intent.putExtra("timeStamp", calendar.getTimeInMillis());
            intent.putExtra("title", className);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PlanSportListActivity.class);
            intent.putExtra("classifyName", className);
            intent.putExtra("date", new SimpleDateFormat(MyApp.default1DF).format(calendar.getTime()));
            intent.putExtra("timeStamp", calendar.getTimeInMillis());
            intent.putExtra("title", className);
            startActivity(intent);
        }
    }

    /**
     * With no categories, it shows a toast and sends no request. Otherwise it sends one request
     * per category, covering a fixed start date through the selected day. Each non-empty result is
     * written to the local store and triggers another refresh, so the screen can refresh once per
     * category besides the caller's refresh.
     */
    private void getMyMeals(MealPlanClassify classify) {
        if (classify.data.isEmpty()) {
            toast("当前没有饮食计划,请先添加饮食计划");
            return;
        }
        for (MealPlanClassify.DataBean data : classify.data) {
            Map<String, String> mealMap = new HashMap<>();
            mealMap.put("classifyId", data.classifyId);
            mealMap.put("s_recordDate", "2019-05-01");
            mealMap.put("e_recordDate", Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            mealMap.put("pageNumber", String.valueOf(page));
            mealMap.put("pageSize", String.valueOf(50));
            userService.getMyMeals(mealMap)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<MealUserData>(dialogAction, mContext) {
                        @Override
                        public void onNext(MealUserData data) {
                            if (!data.data.isEmpty()) {
                                MealPlanUtils.insertNetMealData(data.data, mContext);
                                refreshPlanView();
                            }
                        }
                    });
        }
    }

    /**
     * Follows the same pattern as getMyMeals, but the range covers only the selected day, and an
     * empty category list returns silently.
     */
    private void getMySport(SportPlanClassify sportPlanClassify) {
        if (sportPlanClassify.data.isEmpty()) {
            return;
        }
        for (SportPlanClassify.DataBean data : sportPlanClassify.data) {
            Map<String, String> sportMap = new HashMap<>();
            sportMap.put("classifyId", data.classifyId);
            sportMap.put("s_recordDate", Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            sportMap.put("e_recordDate", Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            sportMap.put("pageNumber", String.valueOf(page));
            sportMap.put("pageSize", String.valueOf(50));
            userService.getMySports(sportMap)
                    .doOnSubscribe(dialogAction)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomSubscriber<SportUserData>(dialogAction, mContext) {
                        @Override
                        public void onNext(SportUserData data) {
                            try {
                                if (!data.data.isEmpty()) {
                                    MealPlanUtils.insertNetSportData(data.data, mContext);
                                    refreshPlanView();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }
}
