/*
 * Static helpers that give a wheel view a cycling adapter of two-digit numbers: 24 items for hours
 * and 60 for minutes. The adapter builds or reuses a centred text view, 40 dp tall, for each row.
 * The item at position n is n zero-padded, so a selected position maps straight to the hour or
 * minute.
 */
package com.drarebex.senssuncloudv2.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;

import java.util.Locale;

/**
 * Fills alarm time wheels: hours 00-23 and minutes 00-59, both cycling.
 */
public class WheelViewTime {

    public static void viewHourTimeNum(WheelView wheel, Activity activity) {
        fill(wheel, activity, 24);
    }

    public static void viewMinutesTimeNum(WheelView wheel, Activity activity) {
        fill(wheel, activity, 60);
    }

    private static void fill(WheelView wheel, Activity activity, int count) {
        wheel.setScrollCycle(true);
        wheel.setAdapter(new TimeAdapter(activity, count));
    }

    private static class TimeAdapter extends BaseAdapter {
        private final Activity activity;
        private final int count;
        private final int itemHeight;

        TimeAdapter(Activity activity, int count) {
            this.activity = activity;
            this.count = count;
            // The row height is 40 dp converted to pixels once, when the adapter is built.
            this.itemHeight = (int) (40 * activity.getResources().getDisplayMetrics().density);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Locale.US keeps ASCII digits; for example, position 7 gives "07".
            return String.format(Locale.US, "%02d", position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView, and all of its settings are
            // applied again below.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            // Gallery-specific layout params give every row the same fixed height.
            text.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(20);
            text.setTextColor(Color.DKGRAY);
            text.setText((String) getItem(position));
            return text;
        }
    }
}
