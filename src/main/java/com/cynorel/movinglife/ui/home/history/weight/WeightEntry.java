/*
 * Wraps one stored body measurement as a chart point. The constructor turns the measurement's
 * timestamp into an x slot counted in days from a reference day tied to the user's account
 * creation time, and picks a y value by the chosen measurement type. Entries can be parceled,
 * cloned, and sorted either by calendar year, month and x through dateComparator, or by raw
 * timestamp through timestampComparator. getYear, getMonth and toString read the timestamp in the
 * default time zone, and setCorrectedY replaces y after construction.
 */
package com.cynorel.movinglife.ui.home.history.weight;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.cynorel.movinglife.ui.home.history.constant.HistoryWeightType;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.weight.db.model.SWeight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

import app.util2.FormatConfig;

public class WeightEntry extends Entry implements Cloneable {
    /**
     * Unclamped slot index, always twice the day count; getX() holds the same value raised to at
     * least 0.
     */
    private int rawX;
    SUserInfo userInfo;
    HistoryWeightType type = HistoryWeightType.WEIGHT;
    SWeight weight;

    public WeightEntry(SWeight weight, SUserInfo userInfo, HistoryWeightType centery) {
        this.type = centery;
        this.weight = weight;
        this.userInfo = userInfo;
        SimpleDateFormat sdf = new SimpleDateFormat(FormatConfig.DATE_TIME_FORMAT);
        Date date = new Date();
        long leastMonday = 0;
        long timeStamp = 0;
        // If the creation time cannot be parsed, the catch leaves both leastMonday and timeStamp
        // at 0, so toMondays becomes ceil(0) - 2 = -2, rawX becomes -4 and x becomes 0.
        try {
            date = sdf.parse(userInfo.getCreateTime());

            Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTime(date);
            // With Monday as the first weekday, the calendar moves to that week's Sunday, steps
            // back eight days and is set to 00:00:00.
            selectedCal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            selectedCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            selectedCal.add(Calendar.DAY_OF_MONTH, -7 - 1);
            selectedCal.set(Calendar.HOUR_OF_DAY, 0);
            selectedCal.set(Calendar.MINUTE, 0);
            selectedCal.set(Calendar.SECOND, 0);

            leastMonday = selectedCal.getTimeInMillis();
            // The timestamp is read only after a successful parse, so both ends of the difference
            // come from the same branch.
            timeStamp = this.weight.getTimestamp();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // x position: two slots per day, counted from a reference day before the account was created
        int toMondays = (int) (Math.ceil((timeStamp - leastMonday) / (86400000f)) - 2);

        // Example: a measurement 10.5 days after the reference gives ceil(10.5) = 11, minus 2 = 9,
        // so rawX = 18. Anything within two days of the reference gives 0 or below.
        rawX = toMondays * 2;

        // rawX is always even, so this sends 0 and every negative slot to x 0.
        if (rawX - 1 < 0) {
            setX(0);
        } else {
            setX(rawX);
        }

        Log.e("MyEntry", "MyMovingEntry: " + rawX);

        // This must run after type and weight are assigned, since getDisplayValue reads both.
        setY(getDisplayValue());
    }

    /**
     * Flagged errors zero every type except WEIGHT and BMI, which still show their stored value.
     * Only WEIGHT is rounded to two decimals, e.g. 70.456 becomes round(7045.6) / 100 = 70.46. A
     * type the switch does not list yields 0.
     */
    float getDisplayValue() {
        if (weight.isError() && (type != HistoryWeightType.WEIGHT && type != HistoryWeightType.BMI)) {
            return 0.00F;
        }
        float Y = 0;
        switch (type) {
            case WEIGHT:
                Y = weight.getWeight();
                Y = Math.round(Y * 100.000f) / 100.0f;
                return Y;
            case BMI:
                Y = weight.getBmi();
                break;
            case VISCERAL_FAT:
                Y = weight.getVisceralFat();
                break;
            case SUB_FAT:
                Y = weight.getSubFatWeight();
                break;
            case FAT_RATE:
                Y = weight.getFat();
                break;
            case BODY_AGE:
                Y = weight.getBodyAge();
                break;
            case BONE:
                Y = weight.getBone();
                break;
            case BONE_MUSCLE:
                Y = weight.getBoneMuscle();
                break;
            case LEAN_BODY_MASS:
                Y = weight.getLeanBodyMass();
                break;
            case MUSCLE_RATE:
                Y = weight.getMuscle();
                break;
            case WATER_RATE:
                Y = weight.getMoisture();
                break;
            case PROTEIN:
                Y = weight.getProtein();
                break;
            case BMR:
                Y = weight.getBmr();
                break;
            case AMR:
                Y = weight.getAmr();
                break;
            case MUSCLE_STORAGE_LEVEL:
                Y = weight.getMuscleStorageLevel();
                break;
            case CI:
                Y = weight.getCi();
                break;
        }
        return Y;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them after Entry's own data: weight,
     * rawX, the type ordinal (-1 meaning null), then userInfo. Changing one side alone misreads
     * the parcel, and the ordinals depend on the enum's declaration order.
     */
    protected WeightEntry(Parcel in) {
        super(in);
        type = HistoryWeightType.WEIGHT;
        weight = in.readParcelable(SWeight.class.getClassLoader());
        rawX = in.readInt();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : HistoryWeightType.values()[tmpType];
        this.userInfo = in.readParcelable(SUserInfo.class.getClassLoader());
    }

    @Override
    public WeightEntry clone() throws CloneNotSupportedException {
        // No field is reassigned after super.clone(), so the copy refers to the same SWeight and
        // SUserInfo objects as the original.
        WeightEntry ret = (WeightEntry) super.clone();

        return ret;
    }

    public int getRawX() {
        return rawX;
    }

    /**
     * Returns a zero-based month (0 is January) in the default time zone. A null weight also
     * returns 0, so it sorts like January.
     */
    public int getMonth() {
        if (weight == null) {
            return 0;
        }
        Date date = new Date(weight.getTimestamp());
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return selectedCal.get(Calendar.MONTH);
    }

    public SWeight getWeight() {
        return weight;
    }


    public void setCorrectedY(float correctedY) {
        this.setY(correctedY);
    }

    /**
     * A null weight returns year 0, which places it before any dated entry in dateComparator.
     */
    public int getYear() {
        if (weight == null) {
            return 0;
        }
        Date date = new Date(weight.getTimestamp());
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return selectedCal.get(Calendar.YEAR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.weight, flags);
        dest.writeInt(this.rawX);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeParcelable(this.userInfo, flags);
    }

    public static final Parcelable.Creator<WeightEntry> CREATOR = new Parcelable.Creator<WeightEntry>() {
        @Override
        public WeightEntry createFromParcel(Parcel in) {
            return new WeightEntry(in);
        }

        @Override
        public WeightEntry[] newArray(int size) {
            return new WeightEntry[size];
        }
    };

    public static Comparator<WeightEntry> dateComparator = new Comparator<WeightEntry>() {
        @Override
        public int compare(WeightEntry left, WeightEntry right) {
            // Orders by year, then zero-based month, then getX(); entries equal on all three
            // compare as 0.
            if (left.getYear() < right.getYear()) {
                return -1;
            } else if (left.getYear() == right.getYear()) {
                if (left.getMonth() < right.getMonth()) {
                    return -1;
                } else if (left.getMonth() == right.getMonth()) {
                    if (left.getX() < right.getX()) {
                        return -1;
                    } else if (left.getX() > right.getX()) {
                        return 1;
                    }
                }

                // Reached for equal years when months differ or when x ties; only a larger left
                // month returns 1 here.
                if (left.getMonth() > right.getMonth()) {
                    return 1;
                }
            }

            // Reached when left's year is larger, or when year, month and x all tie, in which case
            // the code falls through to 0.
            if (left.getYear() > right.getYear()) {
                return 1;
            }

            return 0;
        }
    };

    public static Comparator<Entry> timestampComparator = new Comparator<Entry>() {
        @Override
        public int compare(Entry o1, Entry o2) {
            // Both arguments must be WeightEntry instances holding a weight; any other Entry
            // subclass fails the cast.
            long first = ((WeightEntry) o1).weight.getTimestamp();
            long second=((WeightEntry) o2).weight.getTimestamp();
            if (first < second) {
                return -1;
            } else if (first > second) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    @Override
    public String toString() {
        // Prints the date as yyyy-MM-dd followed by rawX and the clamped x, which shows where the
        // clamp applied.
        Date date2 = new Date(weight.getTimestamp());
        Calendar selectedCal2 = Calendar.getInstance();
        selectedCal2.setTime(date2);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf2.format(date2);
        return dateStr + "  xRaw:" + this.getRawX() + ",x" + this.getX();
    }
}
