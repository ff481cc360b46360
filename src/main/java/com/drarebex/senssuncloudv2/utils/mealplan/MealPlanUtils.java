/*
 * Copies the meal and sport entries the cloud returns into MealAndSportPlan rows, one
 * insertOrUpdate per entry. Both paths build the row through newItem, which fills the user id,
 * date and time. Meals take their item type from the class name and their count from the weight.
 * Sports are always of type SPORT and count their duration. A null list throws
 * NullPointerException in the for-each.
 */
package com.drarebex.senssuncloudv2.utils.mealplan;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.bean.MealUserData;
import com.drarebex.senssuncloudv3.bean.SportUserData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Stores the meals and sports that the cloud lists for the user as plan items of their day.
 */
public class MealPlanUtils {

    public static void insertNetMealData(List<MealUserData.DataBean> data, Context context) {
        for (MealUserData.DataBean meal : data) {
            MealAndSportPlan item = newItem(context, meal.recordDate, meal.createTime);
            item.itemId = meal.mealsId;
            item.itemName = meal.name;
            item.classifyName = meal.classifyName;
            // Only meals are split by class name; any name that is not one of the three known ones
            // becomes OTHER.
            item.itemType = mealType(meal.classifyName);
            item.count = meal.weight;
            item.kcal = meal.calorie;
            item.carbohydrate = meal.carbon;
            item.fat = meal.fat;
            item.protein = meal.protein;
            item.infoId = meal._id;
            MealAndSportPlanRepository.insertOrUpdate(context, item);
        }
    }

    public static void insertNetSportData(List<SportUserData.DataBean> data, Context context) {
        for (SportUserData.DataBean sport : data) {
            MealAndSportPlan item = newItem(context, sport.recordDate, sport.createTime);
            item.itemId = sport.sportId;
            item.itemName = sport.name;
            item.classifyName = sport.classifyName;
            item.itemType = MealAndSportPlan.SPORT;
            item.count = sport.duration;
            item.kcal = sport.calorie;
            item.infoId = sport._id;
            MealAndSportPlanRepository.insertOrUpdate(context, item);
        }
    }

    /**
     * The time is derived in two steps. It starts as the creation time and is replaced by the
     * midnight of recordDate whenever that parses with MyApp.default1DF in the default locale and
     * time zone. The row's date text stays the raw recordDate.
     */
    private static MealAndSportPlan newItem(Context context, String recordDate, long createTime) {
        MealAndSportPlan item = new MealAndSportPlan();
        UserVo user = MyApp.getCurrentUser(context);
        // With no logged-in user the row is stored with a null userId rather than skipped.
        item.userId = user == null ? null : user.getUserId();
        item.date = recordDate;
        item.timeStamp = createTime;
        if (recordDate != null) {
            try {
                item.timeStamp = new SimpleDateFormat(MyApp.default1DF).parse(recordDate).getTime();
            } catch (ParseException ignored) {
                // keeps the creation time
            }
        }
        return item;
    }

    /** The plan item type of a meal class name (breakfast, lunch, dinner, else other). */
    private static int mealType(String classifyName) {
        if ("早餐".equals(classifyName)) return MealAndSportPlan.BREAKFAST;
        if ("午餐".equals(classifyName)) return MealAndSportPlan.LUNCH;
        if ("晚餐".equals(classifyName)) return MealAndSportPlan.DINNER;
        return MealAndSportPlan.OTHER;
    }
}
