/*
 * Lists IDO band alarms from the solmeza model in a list view, one row each. getView fills or
 * reuses a row with the zero-padded time, the repeat days from a Monday-first flag array and a
 * switch bound to the on/off flag. It then wires the row tap, the delete icon and the switch to
 * the three listeners, each read only when its event fires. The list is held by reference, so the
 * caller edits it and then notifies the adapter.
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
import com.solmeza.multi.entity.Alarm;

import java.util.List;

/**
 * The alarms of an IDO band: time, repeat days and an on/off switch per row. A tap on the row
 * edits it, the delete icon asks to delete it and the switch turns it on or off; the listeners
 * hear each.
 */
public class AlarmItemAdapter extends BaseAdapter {

    /**
     * Heard with the alarm whose delete icon was tapped; removing it is left to the listener.
     */
    public interface OnDelBatchIdListener {
        void OnListener(Alarm alarm);
    }

    public interface OnItemClickIdListener {
        void OnListener(Alarm alarm, int position);
    }

    public interface OnSlipCheckListener {
        void OnListener(Alarm alarm, int position, boolean isChecked);
    }

    private final Context context;
    private final List<Alarm> mAppList;
    private OnDelBatchIdListener onDelBatchIdListener;
    private OnItemClickIdListener onItemClickIdListener;
    private OnSlipCheckListener onSlipCheckListener;

    public AlarmItemAdapter(Context context, List<Alarm> alarms) {
        this.context = context;
        this.mAppList = alarms;
    }

    public void setOnDelBatchIdListener(OnDelBatchIdListener listener) {
        this.onDelBatchIdListener = listener;
    }

    public void setOnItemClickIdListener(OnItemClickIdListener listener) {
        this.onItemClickIdListener = listener;
    }

    public void setOnSlipCheckListener(OnSlipCheckListener listener) {
        this.onSlipCheckListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
                : LayoutInflater.from(context).inflate(R.layout.item_alarm_band, parent, false);
        // Hour and minute are padded to two digits, so 7 and 5 show as 07:05.
        Alarm alarm = mAppList.get(position);
        ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(
                String.format("%02d:%02d", alarm.getAlarmHour(), alarm.getAlarmMinute()));
        ((TextView) view.findViewById(R.id.tv_alarm_week)).setText(weekText(alarm.getWeek()));
        CompoundButton toggle = view.findViewById(R.id.sw_alarm);
        // Cleared before setChecked so a reused row does not report the new alarm's state to the
        // listener of the alarm it showed before.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(alarm.getOff_on());
        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            if (onSlipCheckListener != null) onSlipCheckListener.OnListener(alarm, position, isChecked);
        });
        view.findViewById(R.id.iv_alarm_delete).setOnClickListener(v -> {
            if (onDelBatchIdListener != null) onDelBatchIdListener.OnListener(alarm);
        });
        // The row tap passes the position too, so the listener can tell which row to edit.
        view.setOnClickListener(v -> {
            if (onItemClickIdListener != null) onItemClickIdListener.OnListener(alarm, position);
        });
        return view;
    }

    /** The seven days Monday first; shows the days that repeat. */
    private String weekText(boolean[] week) {
        String[] names = context.getResources().getStringArray(R.array.week_day_short);
        StringBuilder text = new StringBuilder();
        if (week != null) {
            // Index i pairs with names[i], so {true, false, true, false, false, false, true} gives
            // names[0], names[2] and names[6]. Flags beyond the names are ignored, and a null
            // array gives an empty string.
            for (int i = 0; i < week.length && i < names.length; i++) {
                if (week[i]) text.append(names[i]).append(' ');
            }
        }
        return text.toString().trim();
    }
}
