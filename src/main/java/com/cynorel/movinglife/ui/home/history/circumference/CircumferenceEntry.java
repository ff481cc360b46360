/*
 * Holds one body-circumference record as a chart point. The constructor places it on x by the days
 * elapsed since a start point derived from the user's creation time. It sets y to the measurement
 * named by the entry's HistoryCircumferenceType. Two static comparators sort entries either by
 * year, month and x, or by record timestamp. The entry round-trips through a Parcel, and CREATOR
 * rebuilds it through the parcel constructor.
 */
package com.cynorel.movinglife.ui.home.history.circumference;

import android.os.Parcel;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.user.db.model.SUserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import app.util2.FormatConfig;
import app.util2.UnitFormatter;

public class CircumferenceEntry extends Entry implements Cloneable {
    /**
     * Selects which measurement valueForType reads; both constructors overwrite this default.
     */
    HistoryCircumferenceType type = HistoryCircumferenceType.NECK;
    SCircumference circumference;
    SUserInfo userInfo;

    /**
     * Orders by calendar year, then zero-based month, then chart x, and returns 0 when all three
     * match. Both arguments must be CircumferenceEntry instances or the cast throws.
     */
    public static Comparator BY_YEAR_MONTH_VALUE = new Comparator() {
        public int compareYearMonthValue(CircumferenceEntry e1, CircumferenceEntry e2) {
            if (e1.getYear() < e2.getYear()) {
                return -1;
            }

            if (e1.getYear() == e2.getYear()) {
                if (e1.getMonth() < e2.getMonth()) {
                    return -1;
                }
                if (e1.getMonth() == e2.getMonth()) {
                    if (e1.getX() < e2.getX()) {
                        return -1;
                    } else if (e1.getX() > e2.getX()) {
                        return 1;
                    }
                }
                if (e1.getMonth() > e2.getMonth()) {
                    return 1;
                }
            }

            if (e1.getYear() > e2.getYear()) {
                return 1;
            }
            return 0;
        }

        @Override
        public int compare(Object e1, Object e2) {
            return compareYearMonthValue((CircumferenceEntry) e1, (CircumferenceEntry) e2);
        }
    };

    public static Comparator BY_TIMESTAMP = new Comparator() {

        // Compares record timestamps in milliseconds; an Entry of any other subclass fails the
        // cast.
        public int compareTimestamp(Entry e1, Entry e2) {
            CircumferenceEntry lineChartEntry = (CircumferenceEntry) e1;
            CircumferenceEntry lineChartEntry2 = (CircumferenceEntry) e2;
            long time1 = lineChartEntry.circumference.getTimestamp();
            long time2 = lineChartEntry2.circumference.getTimestamp();

            if (time1 < time2)
                return -1;
            else if (time1 > time2)
                return 1;
            return 0;
        }

        @Override
        public int compare(Object e1, Object e2) {
            return compareTimestamp((Entry) e1, (Entry) e2);
        }
    };
    /**
     * Unclamped x from the constructor, which can be negative, while getX holds the clamped value.
     */
    private int rawX;

    public CircumferenceEntry(SCircumference circumference, SUserInfo userInfo, HistoryCircumferenceType type) {
        super();
        this.type = type;
        this.circumference = circumference;
        this.userInfo = userInfo;

        SimpleDateFormat formatter = new SimpleDateFormat(FormatConfig.DATE_TIME_FORMAT);

        //create date from String
        Date date = new Date();
        // If parsing the creation time fails, both stay 0, so day is 0 and rawX becomes -4, which
        // is then clamped to an x of 0.
        long start = 0;
        long time = 0;
        try {
            date = formatter.parse(userInfo.getCreateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            // With Monday as the first day, this moves to the Sunday of the creation date's week.
            // Going back eight days gives the Saturday of the previous week, and the time is then
            // set to hour, minute and second zero.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            calendar.add(Calendar.DAY_OF_MONTH, -8);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            start = calendar.getTimeInMillis();
            time = this.circumference.getTimestamp();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For example, a record 10 days and 3 hours after start gives a ceiling of 11, minus 2 is
        // 9, doubled is 18, while exactly 10 days gives 16. The doubling matches the axis
        // formatter's halving.
        float day = time - start;
        int xRaw = (int) Math.ceil(day / (60 * 60 * 24 * 1000F));
        xRaw = xRaw - 2;
        xRaw = xRaw * 2;
        this.rawX = xRaw;

        // Any raw x of 0 or below is clamped to 0, so early records share the first position.
        if (this.rawX - 1 < 0) {
            setX(0);
        } else {
            setX(xRaw);
        }
        Log.e("MyEntry", "MyMovingEntry: " + rawX);
        // y is set last because valueForType reads the circumference and type assigned above.
        setY(valueForType());
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same record and user info
     * objects.
     */
    public CircumferenceEntry clone() throws CloneNotSupportedException {
        return (CircumferenceEntry) super.clone();
    }

    public int getRawX() {
        return rawX;
    }

    /**
     * Returns a zero-based month (January is 0) in the default time zone, and a missing record
     * also gives 0.
     */
    public int getMonth() {
        if (circumference == null) return 0;
        Date date = new Date(circumference.getTimestamp());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return cal.get(Calendar.MONTH);
    }

    public SCircumference getCircumference() {
        return circumference;
    }

    /**
     * Replaces the x computed in the constructor, while rawX keeps its old value.
     */
    public void setXPosition(float xPosition) {
        this.setX(xPosition);
    }

    /**
     * A null type makes the switch throw NullPointerException. The value is converted with
     * cmToInches when the format is not metric, then rounded to one decimal: 12.34 becomes 123.4,
     * rounds to 123 and returns 12.3.
     */
    float valueForType() {
        float value = 0;

        switch (type) {
            case NECK:
                value = circumference.getNeck();
                break;
            case SHOULDER:
                value = circumference.getShoulder();
                break;
            case ARM_LEFT:
                value = circumference.getLeftArm();
                break;
            case ARM_RIGHT:
                value = circumference.getRightArm();
                break;
            case CHEST:
                value = circumference.getChest();
                break;
            case WAIST:
                value = circumference.getWaist();
                break;
            case HIP:
                value = circumference.getHip();
                break;
            case THIGH_LEFT:
                value = circumference.getLeftThigh();
                break;
            case THIGH_RIGHT:
                value = circumference.getRightThigh();
                break;
            case CALF_LEFT:
                value = circumference.getLeftCalf();
                break;
            case CALF_RIGHT:
                value = circumference.getRightCalf();
                break;
        }

        // Convert to inches if needed.
        value = FormatConfig.isMetric() ? value : UnitFormatter.cmToInches(value);
        value = FormatConfig.isMetric() ? Math.round(value * 10) : Math.round(value * 10);

        return value / 10.0f;
    }

    /**
     * Returns the calendar year of the record timestamp in the default time zone, or 0 when there
     * is no record.
     */
    public int getYear() {
        if (circumference == null) return 0;
        Date date = new Date(circumference.getTimestamp());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return cal.get(Calendar.YEAR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        Date date = new Date(circumference.getTimestamp());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date) + "  xRaw:" + getRawX() + ",x" + getX();
    }

    /**
     * Parcelling part
     */
    protected CircumferenceEntry(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them, and a stored -1
        // restores a null type.
        super(in);
        this.circumference = in.readParcelable(SCircumference.class.getClassLoader());
        this.rawX = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : HistoryCircumferenceType.values()[tmpType];
        this.userInfo = in.readParcelable(SUserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.circumference, flags);
        dest.writeInt(this.rawX);
        // -1 stands for a null type, since ordinals start at 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.userInfo, flags);
    }

    public static final Creator<CircumferenceEntry> CREATOR = new Creator<CircumferenceEntry>() {
        @Override
        public CircumferenceEntry createFromParcel(Parcel source) {
            return new CircumferenceEntry(source);
        }

        @Override
        public CircumferenceEntry[] newArray(int size) {
            return new CircumferenceEntry[size];
        }
    };
}
