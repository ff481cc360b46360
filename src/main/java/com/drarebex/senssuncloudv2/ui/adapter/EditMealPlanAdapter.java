/*
 * Lists the foods for one meal of a chosen day in a recycler view and lets each be added to or
 * removed from that day's plan. Rows come from addData, which appends, and from clearData. The
 * class name, set before binding, decides which planned items count as this meal's. On each bind
 * and each tap, plannedItem looks the food up in the repository for the day, so the button and the
 * action follow the stored plan; newItem builds the record that is inserted.
 */
package com.drarebex.senssuncloudv2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.bean.MealPlanData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Foods to add to one meal of a day: each row shows the food and its calories per portion; tapping
 * the add button puts it in the day's plan for the meal class (or takes it out again).
 */
public class EditMealPlanAdapter extends RecyclerView.Adapter<EditMealPlanAdapter.Holder> {
    private final Context context;
    /**
     * The day in the MyApp.default1DF format, used both to look up planned items and to date new
     * ones.
     */
    private final String date;
    private final List<MealPlanData.DataBean> data = new ArrayList<>();
    /**
     * Until this is set, no food matches a planned item, so every row shows +.
     */
    private String className;
    private String classifyId;

    public EditMealPlanAdapter(Context context, String date) {
        this.context = context;
        this.date = date;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current foods; call clearData first to replace them.
     */
    public void addData(List<MealPlanData.DataBean> foods) {
        data.addAll(foods);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_edit_meal_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MealPlanData.DataBean food = data.get(position);
        holder.name.setText(food.getName());
        holder.kcal.setText(String.format(Locale.ENGLISH, "%.0f kcal / %.0f g", food.getCalorie(), food.getWeight()));
        MealAndSportPlan planned = plannedItem(food);
        // "+" means the food is not yet planned for this meal, and "-" means it is.
        holder.add.setText(planned == null ? "+" : "-");
        holder.add.setOnClickListener(v -> {
            // Looked up again at tap time rather than reusing the bind result, since the plan may
            // have changed since the row was drawn.
            MealAndSportPlan item = plannedItem(food);
            if (item == null) {
                MealAndSportPlanRepository.insertOrUpdate(context, newItem(food));
            } else {
                MealAndSportPlanRepository.delete(context, item);
            }
            // Rebinding the row runs plannedItem again, which flips the button between + and -.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    private MealAndSportPlan plannedItem(MealPlanData.DataBean food) {
        // Scans all of the day's items. A match needs the same food id and the same class name, so
        // the same food planned for another meal is not counted.
        for (MealAndSportPlan item : MealAndSportPlanRepository.getAllItemByDay(context, date)) {
            if (food.getMealsId() != null && food.getMealsId().equals(item.itemId)
                    && className != null && className.equals(item.classifyName)) {
                return item;
            }
        }
        return null;
    }

    private MealAndSportPlan newItem(MealPlanData.DataBean food) {
        MealAndSportPlan item = new MealAndSportPlan();
        UserVo user = MyApp.getCurrentUser(context);
        item.userId = user == null ? null : user.getUserId();
        item.itemId = food.getMealsId();
        item.itemName = food.getName();
        item.classifyName = className;
        item.infoId = classifyId;
        // The three meal class names map to their own types; any other name, null included, is
        // stored as OTHER.
        item.itemType = "早餐".equals(className) ? MealAndSportPlan.BREAKFAST
                : "午餐".equals(className) ? MealAndSportPlan.LUNCH
                : "晚餐".equals(className) ? MealAndSportPlan.DINNER : MealAndSportPlan.OTHER;
        item.date = date;
        try {
            // The time stamp is the plan day parsed from date; a date that does not parse, or is
            // null, falls back to the current time.
            item.timeStamp = new SimpleDateFormat(MyApp.default1DF, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            item.timeStamp = System.currentTimeMillis();
        }
        // Weight and nutrients are stored as text, so a weight of 100.0 becomes "100.0".
        item.count = String.valueOf(food.getWeight());
        item.kcal = String.valueOf(food.getCalorie());
        item.carbohydrate = String.valueOf(food.getCarbon());
        item.fat = String.valueOf(food.getFat());
        item.protein = String.valueOf(food.getProtein());
        return item;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three row views once per created row, so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView kcal;
        final TextView add;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_food_name);
            kcal = view.findViewById(R.id.tv_food_kcal);
            add = view.findViewById(R.id.tv_food_add);
        }
    }
}
