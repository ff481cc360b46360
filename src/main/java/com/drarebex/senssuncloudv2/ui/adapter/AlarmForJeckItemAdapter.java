/*
 * Lists band alarms from the blelib model in a list view, one row each. getView fills or reuses a
 * row: it formats the stored time, turns the repeat mask into short day names through weekText and
 * wires three callbacks. Each callback reads its listener when the event fires, so a listener set
 * after the rows were drawn is still heard. The list is held by reference, so the caller changes
 * it and then notifies the adapter.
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

import java.util.List;

import drarebex.blelib.model.Alarm;

/**
 * The alarms of a CZJK band: time, repeat days and an on/off switch per row. A tap on the row
 * edits it, the delete icon asks to delete it and the switch turns it on or off; the listeners
 * hear each.
 */
public class AlarmForJeckItemAdapter extends BaseAdapter {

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

    public AlarmForJeckItemAdapter(Context context, List<Alarm> alarms) {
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
        Alarm alarm = mAppList.get(position);
        // Expects the time as hour and minute joined by a colon. Spaces around each part are
        // trimmed and both are zero-padded, so "7: 5" shows as 07:05.
        String[] time = alarm.getTime().split(":");
        ((TextView) view.findViewById(R.id.tv_alarm_time)).setText(
                String.format("%02d:%02d", Integer.valueOf(time[0].trim()), Integer.valueOf(time[1].trim())));
        ((TextView) view.findViewById(R.id.tv_alarm_week)).setText(weekText(alarm.getRepeat()));
        CompoundButton toggle = view.findViewById(R.id.sw_alarm);
        // The old listener is removed first because a reused row still carries the one bound to
        // its previous alarm, and setChecked would report the new state to it.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(alarm.getState() == 1);
        // The lambda captures this row's alarm and position, so a later toggle reports the alarm
        // now shown.
        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            if (onSlipCheckListener != null) onSlipCheckListener.OnListener(alarm, position, isChecked);
        });
        view.findViewById(R.id.iv_alarm_delete).setOnClickListener(v -> {
            if (onDelBatchIdListener != null) onDelBatchIdListener.OnListener(alarm);
        });
        view.setOnClickListener(v -> {
            if (onItemClickIdListener != null) onItemClickIdListener.OnListener(alarm, position);
        });
        return view;
    }

    /**
     * The repeat mask has Sunday leftmost and a trailing 0, so the i-th character from the right
     * (i = 1..7) is Monday..Sunday; shows the days that repeat.
     */
    private String weekText(String repeat) {
        String[] names = context.getResources().getStringArray(R.array.week_day_short);
        StringBuilder text = new StringBuilder();
        if (repeat != null) {
            // Reads from the right and skips the last character. For "10000010" (length 8), i = 1
            // reads index 6 and adds names[0], and i = 7 reads index 0 and adds names[6]. The loop
            // also stops when the day names run out.
            for (int i = 1; i < repeat.length() && i - 1 < names.length; i++) {
                if (repeat.charAt(repeat.length() - 1 - i) == '1') text.append(names[i - 1]).append(' ');
            }
        }
        // Each name is followed by a space, so trim drops the last one; a mask with no repeat day
        // gives an empty string.
        return text.toString().trim();
    }
}
