/*
 * Fills one item_circumference_history row per SCircumference record in a BaseQuickAdapter list.
 * createBaseViewHolder wraps each inflated row in the nested ViewHolder, which looks up its seven
 * TextViews once. convert then sets the date, the chest, waist and hip values, their labels and a
 * shared text color on that row. All text and colors are read through the hosting BaseActivity.
 */
package com.cynorel.movinglife.ui.circumference.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;
import com.cynorel.movinglife.ui.utils.DateUtils2;
import com.drarebex.circumference.db.model.SCircumference;

import java.util.Date;

import app.util2.FormatConfig;
import app.util2.UnitFormatter;

public class CircumferenceHistoryAdapter extends BaseQuickAdapter<SCircumference, CircumferenceHistoryAdapter.ViewHolder> {

    public Context context;

    /**
     * Keeps the passed context in the public field, but convert reads getContext() from the base
     * adapter instead.
     */
    public CircumferenceHistoryAdapter(Context context) {
        super(R.layout.item_circumference_history);
        this.context = context;
    }

    /**
     * Returns the typed ViewHolder so that convert can read its cached view fields directly.
     */
    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convert(ViewHolder helper, SCircumference item) {
        if (helper==null) return;
        // The cast throws ClassCastException unless the adapter's context is a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getContext();
        int colorOf39 = baseActivity.getResourceDimension(R.color.Color_398AFF);
        helper.dateView.setText(DateUtils2.formatRelativeTime(baseActivity,new Date(item.getTimestamp()),true));
        String um = ""+ baseActivity.getResourceText(R.string.txt_unit_cm);
        // Both unit strings are read once per row and passed to each UnitFormatter call below. A
        // measurement of exactly 0 shows FormatConfig.EMPTY_VALUE, so chest 0 with waist 70 shows
        // the placeholder for chest and formats String.valueOf(70) for waist.
        String umFeet = ""+ baseActivity.getResourceText(2131887371);
        //胸部
        helper.chestView.setText(item.getChest()==0? FormatConfig.EMPTY_VALUE: UnitFormatter.formatMetricString(String.valueOf(item.getChest()),um,umFeet));
        //腰部
        helper.waistView.setText(item.getWaist()==0? FormatConfig.EMPTY_VALUE: UnitFormatter.formatMetricString(String.valueOf(item.getWaist()),um,umFeet));
        //臀部
        helper.hipView.setText(item.getHip()==0? FormatConfig.EMPTY_VALUE: UnitFormatter.formatMetricString(String.valueOf(item.getHip()),um,umFeet));

        //胸部
        helper.chestLabel.setText(baseActivity.getResourceText(R.string.txt_chest_size));
        //腰部
        helper.waistLabel.setText(baseActivity.getResourceText(R.string.txt_waist));
        //臀部
        helper.hipLabel.setText(baseActivity.getResourceText(R.string.txt_hip));

        // Only the three value views take the color read at the start of convert; the labels are
        // not recolored here.
        helper.chestView.setTextColor(colorOf39);
        helper.waistView.setTextColor(colorOf39);
        helper.hipView.setTextColor(colorOf39);

    }

    public class ViewHolder extends BaseViewHolder {
        public TextView dateView;

        public TextView chestView;
        public TextView waistView;
        public TextView hipView;

        public TextView chestLabel;
        public TextView waistLabel;
        public TextView hipLabel;

        /**
         * The views are looked up once per holder, so convert only sets text and color when a row
         * is rebound.
         */
        public ViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.tv_title_msg);

            chestView = view.findViewById(R.id.tv_chest_value);
            waistView = view.findViewById(R.id.tv_waist_value );
            hipView = view.findViewById(R.id.tv_hipline_value);

            chestLabel = view.findViewById(R.id.tv_chest_title);
            waistLabel = view.findViewById(R.id.tv_waist_title);
            hipLabel = view.findViewById(R.id.tv_hipline_title);

        }
    }
}
