/*
 * Queries the meal and sport items planned by the current user. Every read starts from userItems,
 * which filters by the user from MyApp and sorts newest TimeStamp first, then adds its own
 * conditions such as a day or item type. The sum methods pass the matching items to sum, which
 * parses each item's kcal, carbohydrate, fat and protein text, adds them and formats the totals to
 * at most one decimal.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.MealAndSportPlanDao;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;

public class MealAndSportPlanRepository {
    /** Keys of the sums that the getSum... methods return (values are decimal strings). */
    public static final String sumKcal = "sumKcal";
    public static final String sumCarbohydrate = "sumCarbohydrate";
    public static final String sumFat = "sumFat";
    public static final String sumProtein = "sumProtein";

    /** The items of the user shown, newest first. */
    private static QueryBuilder<MealAndSportPlan> userItems(Context context) {
        QueryBuilder<MealAndSportPlan> qb = getMealAndSportPlanDao(context).queryBuilder();
        UserVo user = MyApp.getCurrentUser(context);
        // With no current user the filter is skipped and items of all users are read.
        if (user != null) qb.where(MealAndSportPlanDao.Properties.UserId.eq(user.getUserId()));
        return qb.orderDesc(MealAndSportPlanDao.Properties.TimeStamp);
    }

    public static void insertOrUpdate(Context context, MealAndSportPlan plan) {
        getMealAndSportPlanDao(context).insertOrReplace(plan);
    }

    public static void delete(Context context, MealAndSportPlan plan) {
        getMealAndSportPlanDao(context).delete(plan);
    }

    /** The items planned for a day ("yyyy-MM-dd"). */
    public static List<MealAndSportPlan> getAllItemByDay(Context context, String date) {
        // Date is compared as text, so the argument must match the stored format exactly; a day
        // written without leading zeros will not match.
        return userItems(context).where(MealAndSportPlanDao.Properties.Date.eq(date)).build().list();
    }

    public static MealAndSportPlan getNewestItem(Context context) {
        List<MealAndSportPlan> list = userItems(context).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The newest item planned since the given time (a plan's start), or null. */
    public static MealAndSportPlan getPlanItemNearbyTime(Context context, long time) {
        List<MealAndSportPlan> list = userItems(context)
                .where(MealAndSportPlanDao.Properties.TimeStamp.ge(time)).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** True when every named meal class holds at least one item. */
    public static boolean checkPlanFillClass(Context context, String... classifyNames) {
        // An empty classifyNames list returns true; the first name with no items stops the loop.
        for (String name : classifyNames) {
            // A fresh builder is taken per name, since where conditions add up on one builder.
            if (userItems(context).where(MealAndSportPlanDao.Properties.ClassifyName.eq(name)).count() == 0) {
                return false;
            }
        }
        return true;
    }

    /** True when at least one item of the type (BREAKFAST ... SPORT) is planned. */
    public static boolean checkPlanFillType(Context context, int itemType) {
        return userItems(context).where(MealAndSportPlanDao.Properties.ItemType.eq(itemType)).count() > 0;
    }

    /** Sums of the day's meals (all but sport): kcal, carbohydrate, fat, protein; empty when none. */
    public static HashMap<String, String> getSumAllMealItemByDate(Context context, String date) {
        return sum(userItems(context).where(MealAndSportPlanDao.Properties.Date.eq(date),
                MealAndSportPlanDao.Properties.ItemType.notEq(MealAndSportPlan.SPORT)).build().list());
    }

    public static HashMap<String, String> getSumAllMealItemByDateAndType(Context context, String date, int itemType) {
        return sum(userItems(context).where(MealAndSportPlanDao.Properties.Date.eq(date),
                MealAndSportPlanDao.Properties.ItemType.eq(itemType)).build().list());
    }

    /** Sums of the day's sport items (kcal burnt); empty when none. */
    public static HashMap<String, String> getSumAllSportItemByDate(Context context, String date) {
        return getSumAllMealItemByDateAndType(context, date, MealAndSportPlan.SPORT);
    }

    private static HashMap<String, String> sum(List<MealAndSportPlan> items) {
        HashMap<String, String> map = new HashMap<>();
        // Empty input gives an empty map, not zeros, so callers must handle a missing key.
        if (items.isEmpty()) return map;
        float kcal = 0, carbohydrate = 0, fat = 0, protein = 0;
        for (MealAndSportPlan item : items) {
            // Text that is null or not a number counts as 0, so one bad value does not void the
            // day's total.
            kcal += parse(item.kcal);
            carbohydrate += parse(item.carbohydrate);
            fat += parse(item.fat);
            protein += parse(item.protein);
        }
        map.put(sumKcal, format(kcal));
        map.put(sumCarbohydrate, format(carbohydrate));
        map.put(sumFat, format(fat));
        map.put(sumProtein, format(protein));
        return map;
    }

    private static float parse(String value) {
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(float value) {
        // Rounds to one decimal: 12.34 gives round(123.4)=123, then 12.3; 12.96 gives 130, then
        // 13.0.
        float rounded = Math.round(value * 10) / 10f;
        // Whole results drop the ".0": 13.0 gives "13", while 12.3 gives "12.3".
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }


    private static MealAndSportPlanDao getMealAndSportPlanDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getMealAndSportPlanDao();
    }
}
