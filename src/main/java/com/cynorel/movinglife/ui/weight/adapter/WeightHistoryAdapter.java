/*
 * Binds weight history records to list rows through BaseQuickAdapter, which inflates item_history
 * and creates this adapter's ViewHolder. convert fills each row's date, BMI, fat and weight, and
 * shows badges according to the kind of record. It also sets the checkbox from editMode and
 * selectedIds. setEditMode and setDataList change that shared state and then redraw every row.
 */
package com.cynorel.movinglife.ui.weight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.DateUtils2;
import com.drarebex.weight.db.model.SWeight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.util2.FormatConfig;
import app.util2.UnitFormatter;

public class WeightHistoryAdapter extends BaseQuickAdapter<SWeight, WeightHistoryAdapter.ViewHolder> {
    private List dataList;

    public WeightHistoryAdapter(Context context) {
        super(R.layout.item_history);
        this.context = context;
    }

    private boolean editMode;

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    public Context context;

    /**
     * Holds the ids whose rows show as checked; setDataList fills it with every id it receives.
     */
    private List selectedIds = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, SWeight sWeight) {


        if (holder != null) {
            // The context must be a BaseActivity or this cast throws. The activity supplies the
            // accent value, the text resources and the context for the date formatter.
            BaseActivity baseActivity = (BaseActivity) getContext();

            int mAccent = baseActivity.getResourceDimension(R.color.level_2);

            holder.dateText.setText(DateUtils2.formatRelativeTime(baseActivity, new Date(sWeight.getTimestamp()), true));
            // A zero BMI shows FormatConfig.EMPTY_VALUE. Fat shows the same placeholder when it is
            // zero or the record is an error; otherwise the value gets a percent sign, so 20
            // becomes 20%.
            holder.bmiText.setText(sWeight.getBmi() == 0 ? FormatConfig.EMPTY_VALUE : String.valueOf(sWeight.getBmi()));
            holder.fatText.setText(sWeight.getFat() == 0 || sWeight.isError() ? FormatConfig.EMPTY_VALUE : sWeight.getFat() + "%");
            holder.weightText.setText(UnitFormatter.formatWeightOf(sWeight));
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // An empty selection clears the check explicitly, because a recycled view keeps the
            // checked state of the row it showed before.
            if (!selectedIds.isEmpty()) {
                holder.checkBox.setChecked(selectedIds.contains(sWeight.getId()));
            } else {
                holder.checkBox.setChecked(false);
            }

            boolean isEightScale = sWeight.isEightScale();
            holder.eightScaleIcon.setVisibility(isEightScale ? View.VISIBLE : View.GONE);
            holder.eightScaleLayout.setVisibility(isEightScale ? View.VISIBLE : View.GONE);

            // Pregnancy records and weight-only records share the same icon and layout.
            boolean isPregnant = sWeight.getIsPregnant() || sWeight.getIsOnlyWeight();
            holder.pregnantIcon.setVisibility(isPregnant ? View.VISIBLE : View.GONE);
            holder.pregnantLayout.setVisibility(isPregnant ? View.VISIBLE : View.GONE);
            holder.metabolismText.setText(baseActivity.getResourceText(R.string.weight_kcal));
            holder.waterText.setText(baseActivity.getResourceText(R.string.weight_water));
            holder.scoreText.setText(baseActivity.getResourceText(R.string.health_index));

            holder.weightText.setTextColor(mAccent);
            holder.bmiText.setTextColor(mAccent);
            holder.fatText.setTextColor(mAccent);
            // INVISIBLE keeps the icon's space, unlike the GONE used above, so rows stay aligned
            // whether or not the badge shows.
            holder.fatScaleIcon.setVisibility(sWeight.isFatScale() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Redraws all rows so that every checkbox appears or disappears at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Copies the list and marks every record in it as selected, replacing any earlier selection;
     * an empty list leaves nothing checked. Every element must be an SWeight or the loop throws
     * ClassCastException.
     */
    public void setDataList(Collection list) {
        this.dataList = new ArrayList(list);
        selectedIds.clear();
        for (SWeight sWeight : (Collection<SWeight>) list) {
            selectedIds.add(sWeight.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up all row views once per inflated row, so convert only has to set values.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView dateText;
        public TextView weightText;
        public TextView fatText;
        public TextView bmiText;
        public CheckBox checkBox;
        public LinearLayout contentLayout;
        public TextView waterText;
        public TextView scoreText;
        private ImageView eightScaleIcon;
        private View eightScaleLayout;
        public TextView metabolismText;
        private ImageView pregnantIcon;
        private View pregnantLayout;
        private ImageView fatScaleIcon;

        public ViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.date_text);
            weightText = view.findViewById(R.id.weight_text);
            fatText = view.findViewById(R.id.fat_text);
            bmiText = view.findViewById(R.id.bmi_text);
            waterText = view.findViewById(R.id.water_text);
            scoreText = view.findViewById(R.id.score_text);

            metabolismText = view.findViewById(R.id.metabolism_text);
            checkBox = view.findViewById(R.id.checkbox);
            contentLayout = view.findViewById(R.id.content_layout);
            eightScaleIcon = view.findViewById(R.id.eight_scale_icon);
            eightScaleLayout = view.findViewById(R.id.eight_scale_layout);
            pregnantIcon = view.findViewById(R.id.pregnant_icon);
            pregnantLayout = view.findViewById(R.id.pregnant_layout);
            fatScaleIcon = view.findViewById(R.id.fat_scale_icon);
        }
    }
}
