/*
 * Shows one row of a day's plan. setData makes it a meal class row and setSport makes it the
 * sports row; both then call show for the given day. show formats the day, loads all planned items
 * for it from the repository and keeps only this row's, joining their names and adding their
 * calories. The refresh methods redraw for another day and keep the row kind.
 */
package com.drarebex.senssuncloudv2.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.bean.MealPlanClassify;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One row of the day's plan: a meal class (or the sports) with the names of its planned items and
 * their calories on the chosen day.
 */
public class MealPlanItemView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvItems;
    private final TextView tvKcal;
    private String classifyName;
    /**
     * Chooses the filter in show: true keeps only sport items, and false keeps the non-sport items
     * of classifyName.
     */
    private boolean sport;

    public MealPlanItemView(Context context) {
        this(context, null);
    }

    public MealPlanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_meal_plan_item, this, true);
        tvName = findViewById(R.id.tv_meal_plan_name);
        tvItems = findViewById(R.id.tv_meal_plan_items);
        tvKcal = findViewById(R.id.tv_meal_plan_kcal);
    }

    /** A meal class row for the day. */
    public void setData(MealPlanClassify.DataBean data, Calendar day) {
        this.classifyName = data.name;
        this.sport = false;
        tvName.setText(data.name);
        refreshMeal(day);
    }

    /** The sports row for the day. */
    public void setSport(Calendar day) {
        this.sport = true;
        tvName.setText(R.string.plan_sport);
        refreshSport(day);
    }

    /**
     * Same as refreshSport; which items show depends on the kind last set by setData or setSport.
     */
    public void refreshMeal(Calendar day) {
        show(day);
    }

    public void refreshSport(Calendar day) {
        show(day);
    }

    private void show(Calendar day) {
        String date = new SimpleDateFormat(MyApp.default1DF, Locale.US).format(day.getTime());
        List<MealAndSportPlan> items = MealAndSportPlanRepository.getAllItemByDay(getContext(), date);
        StringBuilder names = new StringBuilder();
        float kcal = 0;
        for (MealAndSportPlan item : items) {
            boolean mine = sport ? item.itemType == MealAndSportPlan.SPORT
                    : item.itemType != MealAndSportPlan.SPORT && classifyName != null && classifyName.equals(item.classifyName);
            if (!mine) continue;
            if (names.length() > 0) names.append(", ");
            names.append(item.itemName);
            try {
                // Null or non-numeric calories add nothing, so items with "200" and "abc" total
                // 200 kcal.
                kcal += item.kcal == null ? 0 : Float.parseFloat(item.kcal);
            } catch (NumberFormatException ignored) {
                // an item without calories adds none
            }
        }
        // A row with no items shows "--" for the names and still shows 0 kcal.
        tvItems.setText(names.length() == 0 ? "--" : names.toString());
        tvKcal.setText(String.format(Locale.ENGLISH, "%.0f kcal", kcal));
    }
}
