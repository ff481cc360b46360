/*
 * Shows saved girth records in a list view, one row per record; getView fills or reuses a row with
 * the record time and six girth values, each formatted by set.
 */
package com.drarebex.senssuncloudv2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BodyRange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The earlier girth records: the date and the six girths (cm) of each.
 */
public class BodyRangeItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<BodyRange> bodyRanges;

    public BodyRangeItemAdapter(Context context, List<BodyRange> bodyRanges) {
        this.context = context;
        this.bodyRanges = bodyRanges;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count.
        return bodyRanges.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyRanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_body_range, parent, false);
        // A null record time leaves the date blank; otherwise the millisecond time is shown in the
        // device's locale as year-month-day hour:minute.
        BodyRange bodyRange = bodyRanges.get(position);
        ((TextView) view.findViewById(R.id.tv_body_range_date)).setText(
                bodyRange.getRecordDate() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bodyRange.getRecordDate())));
        set(view, R.id.tv_body_range_waist, bodyRange.getWaist());
        set(view, R.id.tv_body_range_hip, bodyRange.getHip());
        set(view, R.id.tv_body_range_bust, bodyRange.getBust());
        set(view, R.id.tv_body_range_arm, bodyRange.getArm());
        set(view, R.id.tv_body_range_thigh, bodyRange.getThigh());
        set(view, R.id.tv_body_range_calf, bodyRange.getCalf());
        return view;
    }

    /**
     * Null and zero both show as "--", and other values keep one decimal, so 72.36 shows as 72.4.
     * The fixed locale keeps the decimal point a dot whatever the device language.
     */
    private static void set(View row, int id, Float value) {
        ((TextView) row.findViewById(id)).setText(value == null || value == 0 ? "--" : String.format(Locale.CHINA, "%.1f", value));
    }
}
