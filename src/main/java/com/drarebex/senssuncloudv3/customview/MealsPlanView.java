/*
 * Drives a plan screen that is not itself a View: it inflates a layout, binds its widgets and
 * hands the root to the host through getView. Each updateUI call looks up the latest weight plan;
 * with no current plan it shows a cover and hides the content. Otherwise it fills the weight
 * header from the newest scale record and, when a matching meal and sport plan item is recent
 * enough, fills the carbohydrate, fat, protein and sport bars. Those bars compare planned totals
 * for the plan item's date with totals for the day of the update.
 */
package com.drarebex.senssuncloudv3.customview;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.movinglife.compatible.db.repository.WeightPlanRepository;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.drarebex.senssuncloudv2.widget.HorizontalProgressBarNoNumber;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;
import com.util.LOG;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MealsPlanView {

    private static final String TAG = "MealsPlanView";
    View rootView;

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ll_cover)
    LinearLayout llCover;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.img_plan_progress)
    ImageView imgPlanProgress;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_target_weight)
    TextView tvTargetWeight;
    @BindView(R.id.tv_target_unit)
    TextView tvTargetUnit;
    @BindView(R.id.tv_old_weight)
    TextView tvOldWeight;
    @BindView(R.id.tv_old_unit)
    TextView tvOldUnit;
    @BindView(R.id.tv_new_weight)
    TextView tvNewWeight;
    @BindView(R.id.tv_new_unit)
    TextView tvNewUnit;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.textView23)
    TextView textView23;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.progress_bar)
    PlanProgressBar progressBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.pb_target_carbohydrate)
    HorizontalProgressBarNoNumber pbTargetCarbohydrate;
    @BindView(R.id.tv_target_carbohydrate)
    TextView tvTargetCarbohydrate;
    @BindView(R.id.tv_target_carbohydrate_unit)
    TextView tvTargetCarbohydrateUnit;
    @BindView(R.id.tv_eat_carbohydrate)
    TextView tvEatCarbohydrate;
    @BindView(R.id.pb_target_fat)
    HorizontalProgressBarNoNumber pbTargetFat;
    @BindView(R.id.tv_target_fat)
    TextView tvTargetFat;
    @BindView(R.id.tv_target_fat_unit)
    TextView tvTargetFatUnit;
    @BindView(R.id.tv_eat_fat)
    TextView tvEatFat;
    @BindView(R.id.pb_target_protein)
    HorizontalProgressBarNoNumber pbTargetProtein;
    @BindView(R.id.tv_target_protein)
    TextView tvTargetProtein;
    @BindView(R.id.tv_target_protein_unit)
    TextView tvTargetProteinUnit;
    @BindView(R.id.tv_eat_protein)
    TextView tvEatProtein;
    @BindView(R.id.tv_sum_day)
    TextView tvSumDay;
    @BindView(R.id.pb_target_sport)
    HorizontalProgressBarNoNumber pbTargetSport;
    @BindView(R.id.tv_target_sport)
    TextView tvTargetSport;
    @BindView(R.id.tv_target_sport_unit)
    TextView tvTargetSportUnit;
    @BindView(R.id.tv_eat_sport)
    TextView tvEatSport;
    @BindView(R.id.cl_carbohydrate)
    ConstraintLayout clCarbohydrate;
    @BindView(R.id.cl_fat)
    ConstraintLayout clFat;
    @BindView(R.id.cl_protein)
    ConstraintLayout clProtein;
    @BindView(R.id.cl_sport)
    ConstraintLayout clSport;
    /**
     * Newest scale records, reloaded on each update that finds a current plan; initTopView reads
     * only the first one.
     */
    List<ScaleRecord> scaleRecords;
    /**
     * Current plan, or null when none qualifies; reset at the start of every check so an earlier
     * plan is never reused.
     */
    WeightPlan weightPlan;
    View.OnClickListener clickSet;
    View.OnClickListener clickHistory;
    Context mContext;
    /**
     * Stands for the moment of the update: checkPlan replaces it each time, and both the one-day
     * cutoff and today's date in getSumDate read it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * @param impl 宿主
     */
    public MealsPlanView(Context impl) {
        // Inflated without a parent, so the host must add the root returned by getView to its own
        // layout; binding has to come before init, which touches llCover.
        rootView = LayoutInflater.from(impl).inflate(R.layout.meals_plan, null);
        ButterKnife.bind(this, rootView);
        mContext = impl;
        init();
    }


    public void setClickHistory(View.OnClickListener clickHistory) {
        this.clickHistory = clickHistory;
        // One listener serves both the progress image and the history text; setClickSet does the
        // same for the set and start texts.
        imgPlanProgress.setOnClickListener(clickHistory);
        tvHistory.setOnClickListener(clickHistory);
    }

    public View getView() {
        return rootView;
    }

    public void setClickSet(View.OnClickListener clickSet) {
        this.clickSet = clickSet;
        tvSet.setOnClickListener(clickSet);
        tvStart.setOnClickListener(clickSet);
    }

    private void init() {
        // The cover stays hidden until the first updateUI chooses between cover and content.
        llCover.setVisibility(View.GONE);

    }

    public void updateUI() {
        checkPlan();
    }

    private void checkPlan() {
        weightPlan = null;
        calendar = Calendar.getInstance();
        WeightPlan mWeightPlan = WeightPlanRepository.lastWeightPlan(mContext);
        if (mWeightPlan != null) {
            long createTime = mWeightPlan.getCreateTime();
            long startTime = mWeightPlan.getStartTime();
            long endTime = mWeightPlan.getEndTime();
            //筛选开始时间在今天和今天就结束的
            if (System.currentTimeMillis() >= startTime) {
                // Accepts a plan that has started and ended less than one day ago: one that ended
                // 23 hours ago is kept, one that ended 25 hours ago is not. 24 * 3600 * 1000 =
                // 86,400,000 fits in an int.
                if (System.currentTimeMillis() - endTime < 24 * 3600 * 1000) {
                    weightPlan = mWeightPlan;
                }
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DFTIME);
        }
        if (weightPlan != null) {
            scaleRecords = ScaleRecordRepository.getScaleRecordLast(mContext,
                    MyApp.getHostUser(mContext), "02", 1, 1, true);
            // The weight header is filled only when at least one record comes back; otherwise its
            // texts keep what they showed before.
            if (scaleRecords != null && !scaleRecords.isEmpty()) {
                initTopView();
            }
            // Also stores the plan in the app-wide MyApp.currWeightPlan field.
            MyApp.currWeightPlan = weightPlan;

            //获取最新计划 与今天间隔不超过一天就显示
            newestItem = MealAndSportPlanRepository.getPlanItemNearbyTime(mContext, weightPlan.getStartTime());
            // With no plan item, or one ending too early, the nutrient and sport views keep their
            // earlier contents.
            if (newestItem != null) {
                // calendar is refreshed at the start of each update, so the cutoff is one day
                // before that moment.
                if (newestItem.endTime > calendar.getTimeInMillis() - 24 * 3600 * 1000) {
                    getSumDate();
                }
            }

            // Content is shown for any current plan, even when no record or plan item filled its
            // parts.
            llCover.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            llCover.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * 最新称重数据
     * 计划初始量
     * 目标量
     */
    private void initTopView() {
        // Only the first record is used; checkPlan calls here only when the list is non-empty.
        WeightDataBean bean = RecordControl.getWeightBean(scaleRecords.get(0), MyApp.getHostUser(mContext));
        tvNewWeight.setText(bean.getWeight());
        /**
         * 计划初始量
         */
        tvOldWeight.setText(UnitUtilsV3.getStrWeightByUnit(weightPlan.getWeight() + ""));

        /**
         * 目标量
         */
        tvTargetWeight.setText(UnitUtilsV3.getStrWeightByUnit(weightPlan.getTargetWeight() + ""));

        Calendar calendarStart = Calendar.getInstance();
        // Holds today's day of the year, read before calendarStart is moved to the plan start.
        int dayOfMonth = calendarStart.get(Calendar.DAY_OF_YEAR);
        int curYear = calendarStart.get(Calendar.YEAR);
        calendarStart.setTimeInMillis(weightPlan.getStartTime());
        int startDayOfOwn = calendarStart.get(Calendar.DAY_OF_YEAR);
        // Counts plan days inclusively by adding the length of every year from the start's year up
        // to the current one. For a start on day 364 of a 365-day year and today as day 2 of the
        // next year: 2 + 365 - 364 + 1 = 4.
        while (calendarStart.get(Calendar.YEAR) < curYear) {
            // getActualMaximum gives 365 or 366 for the year calendarStart is in, before it is
            // advanced.
            dayOfMonth += calendarStart.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendarStart.add(Calendar.YEAR, 1);
        }
        int day = (dayOfMonth - startDayOfOwn + 1);
        // Pads to two digits, so day 4 shows as 04; counts of 100 and up show every digit.
        if (day < 10) {
            tvDay.setText("0" + day);
        } else {
            tvDay.setText("" + day);
        }
        //显示设置进度
        float kg = Float.valueOf(bean.getWeightKG());
        float target = weightPlan.getTargetWeight();
        //增重
        boolean isGain = false;
        //增重减重
        if (weightPlan.getTargetWeight() > weightPlan.getWeight()) {
            isGain = true;
        } else {
            isGain = false;
        }
        // Progress units are tenths of the weight difference: going from 70 to 65 gives a max of
        // 50, and velocity spreads it over 28 days, about 1.79 per day, so day 14 sets the primary
        // progress to 25. Equal start and target weights take the loss path with a max of 0.
        float distance = Math.abs(weightPlan.getTargetWeight() - weightPlan.getWeight()) * 10;
        float all = distance;
        float velocity = all / 28f;
        progressBar.setMax(all);

        if (isGain) {
            progressBar.setProgress(day * velocity);
            // Secondary progress shows the gain so far in the same tenths and is capped at the max
            // once the target is reached.
            if (kg <= weightPlan.getWeight()) {
                //没有达到服用阶段
                progressBar.setSecondaryProgress(0);
            } else if (kg < target) {
                progressBar.setSecondaryProgress((kg - weightPlan.getWeight()) * 10);
            } else {
                progressBar.setSecondaryProgress(all);
            }
        } else {
            progressBar.setProgress(day * velocity);
            // For a loss from 70 toward 65, a reading of 67 gives (70 - 67) * 10 = 30 of 50. A
            // reading of exactly 65 falls to the last branch and also gives 50, and anything below
            // 65 fills the bar.
            if (kg >= weightPlan.getWeight()) {
                //没有达到服用阶段
                progressBar.setSecondaryProgress(0);
            } else if (kg < target) {
                //完成计划
                progressBar.setSecondaryProgress(all);
            } else {
                progressBar.setSecondaryProgress((weightPlan.getWeight() - kg) * 10);

            }
        }

    }


    //记录相同项目的运动数据和饮食数据
    private MealAndSportPlan newestItem;


    /**
     * Works in two passes: bar maximums come from the planned totals for newestItem's date, then
     * today's totals are drawn against them, so the planned pass must run first. Map values are
     * read as strings. Any exception, such as a failed parse, is logged and swallowed, so views
     * already updated keep their new values and the rest stay unchanged.
     */
    private void getSumDate() {

        try {

            HashMap map = MealAndSportPlanRepository.getSumAllMealItemByDate(mContext, newestItem.date);
            LOG.e(TAG, "sumTargetData: " + new Gson().toJson(map));
            if (map.size() > 0) {

                //碳逐渐
                if (map.get(MealAndSportPlanRepository.sumCarbohydrate) != null && !((String) map.get(MealAndSportPlanRepository.sumCarbohydrate)).equals("0")) {
                    // A bar's max is the integer part of the planned total, so "45.8" gives 45; a
                    // missing or "0" total gives max 0, which setProgress later treats as already
                    // met.
                    pbTargetCarbohydrate.setMax(Float.valueOf((String) map.get(MealAndSportPlanRepository.sumCarbohydrate)).intValue());
                    tvTargetCarbohydrate.setText((CharSequence) map.get(MealAndSportPlanRepository.sumCarbohydrate));
                } else {
                    pbTargetCarbohydrate.setMax(0);
                }
                //脂肪
                if (map.get(MealAndSportPlanRepository.sumFat) != null && !((String) map.get(MealAndSportPlanRepository.sumFat)).equals("0")) {
                    pbTargetFat.setMax(Float.valueOf((String) map.get(MealAndSportPlanRepository.sumFat)).intValue());
                    tvTargetFat.setText((CharSequence) map.get(MealAndSportPlanRepository.sumFat));
                } else {
                    pbTargetFat.setMax(0);
                    tvTargetFat.setText((CharSequence) map.get(MealAndSportPlanRepository.sumFat));
                }
                //蛋白质
                if (map.get(MealAndSportPlanRepository.sumProtein) != null && !((String) map.get(MealAndSportPlanRepository.sumProtein)).equals("0")) {
                    pbTargetProtein.setMax(Float.valueOf((String) map.get(MealAndSportPlanRepository.sumProtein)).intValue());
                    tvTargetProtein.setText((CharSequence) map.get(MealAndSportPlanRepository.sumProtein));
                } else {
                    pbTargetProtein.setMax(0);
                    tvTargetProtein.setText((CharSequence) map.get(MealAndSportPlanRepository.sumProtein));
                }
            }

            // Uses the same calendar refreshed in checkPlan, so "today" is the date of this
            // update.
            HashMap sumCurData = MealAndSportPlanRepository.getSumAllMealItemByDate(mContext, Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
            LOG.e(TAG, "sumCurData: " + new Gson().toJson(sumCurData));

            if (sumCurData.size() > 0) {

                // Eaten amounts are shown as the raw strings from the map, followed by the gram
                // unit.
                tvEatCarbohydrate.setText("已摄入：" + sumCurData.get(MealAndSportPlanRepository.sumCarbohydrate) + "克");
                tvEatFat.setText("已摄入：" + sumCurData.get(MealAndSportPlanRepository.sumFat) + "克");
                tvEatProtein.setText("已摄入：" + sumCurData.get(MealAndSportPlanRepository.sumProtein) + "克");

                //碳逐渐
                setProgress(pbTargetCarbohydrate, Float.valueOf((String) sumCurData.get(MealAndSportPlanRepository.sumCarbohydrate)));
                //脂肪
                setProgress(pbTargetFat, Float.valueOf((String) sumCurData.get(MealAndSportPlanRepository.sumFat)));
                //蛋白质
                setProgress(pbTargetProtein, Float.valueOf((String) sumCurData.get(MealAndSportPlanRepository.sumProtein)));
                //总和
                if (map.get(MealAndSportPlanRepository.sumKcal) != null && sumCurData.get(MealAndSportPlanRepository.sumKcal) != null) {
                    float targetKcal = Float.valueOf((String) map.get(MealAndSportPlanRepository.sumKcal));
                    float eatenKcal = Float.valueOf((String) sumCurData.get(MealAndSportPlanRepository.sumKcal));
                }
            } else {
                // When nothing is recorded today, the bars and texts drop to zero while the
                // maximums from the planned totals stay.
                pbTargetCarbohydrate.setProgress(0);
                pbTargetFat.setProgress(0);
                pbTargetProtein.setProgress(0);

                tvEatCarbohydrate.setText("已摄入：0 克");
                tvEatFat.setText("已摄入：0 克");
                tvEatProtein.setText("已摄入：0 克");

            }

            //运动
            HashMap sumTargetSport = MealAndSportPlanRepository.getSumAllSportItemByDate(mContext, newestItem.date);
            LOG.e(TAG, "sumSportTargetData: " + new Gson().toJson(sumTargetSport));
            if (sumTargetSport.size() > 0) {
                // Sport uses only the kcal sum; the target text shows the float form, so 300
                // appears as 300.0.
                float targetSport = Float.valueOf((String) sumTargetSport.get(MealAndSportPlanRepository.sumKcal));
                pbTargetSport.setMax((int) targetSport);
                tvTargetSport.setText("" + targetSport);


                HashMap sumCurSport = MealAndSportPlanRepository.getSumAllSportItemByDate(mContext, Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
                if (sumCurSport.size() > 0) {
                    float curSport = Float.valueOf((String) sumCurSport.get(MealAndSportPlanRepository.sumKcal));
                    // Today's burned kcal is drawn against the sport target with the same scaling
                    // as the nutrients.
                    setProgress(pbTargetSport, curSport);
                    tvEatSport.setText("已消耗：" + curSport + "大卡");
                } else {
                    pbTargetSport.setMax(0);
                    tvEatSport.setText("已消耗：" + 0 + "大卡");
                }
            } else {
                pbTargetSport.setMax(0);
                tvTargetSport.setText("" + 0);
                tvEatSport.setText("已消耗：" + 0 + "大卡");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.e(TAG, "getSumDate: getSumDate");
        }

    }


    /**
     * Scales both max and progress by 100 so the integer bar keeps two decimal places of the
     * current amount: a target of 50 with 12.34 eaten becomes 1234 of 5000, about 24.7%. It reads
     * the unscaled target from getMax, so the max must be set from the planned total just before
     * the call. Reaching or passing the target, which includes any amount against a max of 0,
     * fills the bar as 100 of 100.
     */
    private void setProgress(HorizontalProgressBarNoNumber pbTargetCarbohydrate, float curCar) {
        int tar = pbTargetCarbohydrate.getMax();
        if (curCar >= tar) {
            pbTargetCarbohydrate.setMax(100);
            pbTargetCarbohydrate.setProgress(100);
        } else {
            pbTargetCarbohydrate.setMax(tar * 100);
            // The cast truncates, so 12.345 gives 1234.
            pbTargetCarbohydrate.setProgress((int) (curCar * 100));
        }
    }
}
