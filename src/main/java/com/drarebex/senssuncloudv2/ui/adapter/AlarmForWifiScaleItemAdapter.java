/*
 * Lists the Wi-Fi scale's reminder alarms in a list view. getView fills or reuses a row with the
 * hour and minute, the repeat days from weekText and a switch whose changes go to the one
 * listener. setmAppList swaps the whole list and redraws. Rows have no tap or delete handling.
 */
package com.drarebex.senssuncloudv2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;

import java.util.List;

/**
 * The alarms of a Wi-Fi scale: time, repeat days and an on/off switch; the listener hears the
 * switch.
 */
public class AlarmForWifiScaleItemAdapter extends BaseAdapter {

    public interface OnSlipCheckListener {
        void OnListener(ReminderAlarms alarms, int position, boolean isChecked);
    }

    private final Context context;
    private List<ReminderAlarms> mAppList;
    private OnSlipCheckListener onSlipCheckListener;

    public AlarmForWifiScaleItemAdapter(Context context, List<ReminderAlarms> alarms) {
        this.context = context;
        this.mAppList = alarms;
    }

    /**
     * Replaces the list and notifies at once, so the rows are redrawn from the new list.
     */
    public void setmAppList(List<ReminderAlarms> alarms) {
        this.mAppList = alarms;
        notifyDataSetChanged();
    }

    public void setOnSlipCheckListener(OnSlipCheckListener listener) {
        this.onSlipCheckListener = listener;
    }

    @Override
    public int getCount() {
        return mAppList == null ? 0 : mAppList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_alarm_wifi_scale, parent, false);
        // Hour and minute are joined as they are, without padding, so 7 and 5 show as 7:5.
        ReminderAlarms alarm = mAppList.get(position);
        ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(alarm.getHour() + ":" + alarm.getMinute());
        ((TextView) view.findViewById(R.id.tv_alarm_week)).setText(weekText(alarm.getWeek()));
        CompoundButton toggle = view.findViewById(R.id.sw_alarm);
        toggle.setOnCheckedChangeListener(null);
        // A null status counts as off, and only 1 turns the switch on. The listener is cleared
        // just before, so a reused row does not report this change to the alarm it showed before.
        toggle.setChecked(alarm.getStatus() != null && alarm.getStatus() == 1);
        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            if (onSlipCheckListener != null) onSlipCheckListener.OnListener(alarm, position, isChecked);
        });
        return view;
    }

    /** "01111111": the flag first, then Monday..Sunday; shows the days that repeat. */
    private String weekText(String week) {
        String[] names = context.getResources().getStringArray(R.array.week_day_short);
        StringBuilder text = new StringBuilder();
        if (week != null) {
            // Reads left to right from index 1, skipping the flag. For "00100001", index 2 adds
            // names[1] and index 7 adds names[6]; a null string gives an empty text.
            for (int i = 1; i < week.length() && i - 1 < names.length; i++) {
                if (week.charAt(i) == '1') text.append(names[i - 1]).append(' ');
            }
        }
        return text.toString().trim();
    }
}
