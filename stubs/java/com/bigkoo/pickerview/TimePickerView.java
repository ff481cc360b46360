// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, Bigkoo/Android-PickerView), which Maven Central does not serve:
// year/month/day (and time) wheels within a date range; returnData() reports the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final List<Integer> shownFields = new ArrayList<>();
    private final List<WheelView> fieldWheels = new ArrayList<>();
    private final Calendar current = Calendar.getInstance();

    TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        int count = 0;
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                shownFields.add(FIELDS[i]);
                count++;
            }
        }
        build(builder.o.layoutRes, builder.o.customListener, "timepicker", count, builder.o);
        for (int i = 0; i < count; i++) {
            final WheelView wheel = wheels.get(i);
            fieldWheels.add(wheel);
            int typeIndex = indexOfField(shownFields.get(i));
            if (builder.labels[typeIndex] != null) wheel.setLabel(builder.labels[typeIndex]);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    readWheels();
                    refill();
                }
            });
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static int indexOfField(int field) {
        for (int i = 0; i < FIELDS.length; i++) if (FIELDS[i] == field) return i;
        return 0;
    }

    private int min(int field) {
        if (field == Calendar.YEAR) return builder.start != null ? builder.start.get(Calendar.YEAR) : 1900;
        if (field == Calendar.DAY_OF_MONTH) return 1;
        return 0;
    }

    private int max(int field) {
        switch (field) {
            case Calendar.YEAR: return builder.end != null ? builder.end.get(Calendar.YEAR) : 2100;
            case Calendar.MONTH: return 11;
            case Calendar.DAY_OF_MONTH: return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY: return 23;
            default: return 59;
        }
    }

    /**
     * Every wheel lists its field's full range even in the first or last year of the range, so a
     * date outside the range can be picked and is then moved back to the nearest range end on the
     * next refill. Android-PickerView instead shortens the month, day and time wheels at the ends
     * of a range set with setRangDate, so such dates are never listed.
     */
    private void refill() {
        if (builder.start != null && current.before(builder.start)) current.setTime(builder.start.getTime());
        if (builder.end != null && current.after(builder.end)) current.setTime(builder.end.getTime());
        for (int i = 0; i < fieldWheels.size(); i++) {
            int field = shownFields.get(i);
            List<String> items = new ArrayList<>();
            for (int v = min(field); v <= max(field); v++) {
                items.add(String.format(builder.locale, "%02d", field == Calendar.MONTH ? v + 1 : v));
            }
            fieldWheels.get(i).setItems(items);
            fieldWheels.get(i).setCurrentItem(current.get(field) - min(field));
        }
    }

    private void readWheels() {
        for (int i = 0; i < fieldWheels.size(); i++) {
            int field = shownFields.get(i);
            int value = fieldWheels.get(i).getCurrentItem() + min(field);
            if (field == Calendar.MONTH || field == Calendar.YEAR) {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(field, value);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                current.set(field, value);
            }
        }
    }

    public void setDate(Calendar date) {
        current.setTime(date.getTime());
        refill();
    }

    @Override
    public void returnData() {
        readWheels();
        if (builder.listener != null) builder.listener.onTimeSelect(current.getTime(), clickView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        final Options o = new Options();
        private boolean[] type = {true, true, true, true, true, true};
        private final String[] labels = new String[6];
        private Calendar date, start, end;
        private Locale locale = Locale.getDefault();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) { o.layoutRes = res; o.customListener = listener; return this; }

        /** Which of year, month, day, hours, minutes, seconds to show. */
        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLocale(Locale locale) { if (locale != null) this.locale = locale; return this; }

        public Builder isCenterLabel(boolean isCenterLabel) { o.centerLabel = isCenterLabel; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels[0] = year; labels[1] = month; labels[2] = day; labels[3] = hours; labels[4] = mins; labels[5] = seconds;
            return this;
        }

        public Builder setDividerColor(int color) { o.dividerColor = color; return this; }

        public Builder setDividerType(WheelView.DividerType type) { o.dividerType = type; return this; }

        public Builder setTextColorOut(int color) { o.textColorOut = color; return this; }

        public Builder setTextColorCenter(int color) { o.textColorCenter = color; return this; }

        public Builder setTextColorLabel(int color) { o.textColorLabel = color; return this; }

        public Builder setTypeface(Typeface font) { o.typeface = font; return this; }

        public Builder setContentSize(int size) { o.contentSize = size; return this; }

        public Builder setContentTextSize(int size) { o.contentSize = size; return this; }

        /** Label text size, in sp. */
        public Builder setLabelSize(int size) { o.labelSize = size; return this; }

        /** Space between a wheel's items and its label, in dp. */
        public Builder setLabelInterval(int interval) { o.labelInterval = interval; return this; }

        public Builder setLineSpacing(float lineSpacing) { o.lineSpacing = lineSpacing; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) { start = startDate; end = endDate; return this; }

        /**
         * The decor view is ignored here. In Android-PickerView, setDecorView sets the parent view
         * that the picker is added to when it is shown.
         */
        public Builder setDecorView(ViewGroup decorView) { return this; }

        public Builder isCyclic(boolean cyclic) { o.cyclic = new boolean[]{cyclic, cyclic, cyclic}; return this; }

        public Builder isDialog(boolean isDialog) { o.dialog = isDialog; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { o.cancelable = cancelable; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
