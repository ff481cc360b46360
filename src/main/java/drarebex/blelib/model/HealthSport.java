/*
 * Holds one record of step, heart-rate and blood-pressure values keyed by a date string, and
 * passes it between Android components as a Parcelable. The parcel constructor reads fields in the
 * same order that writeToParcel writes them, and dateComparator orders records by that date read
 * as a number.
 */
package drarebex.blelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class HealthSport implements Parcelable {
    private String date;

    private int step;

    private int type;

    private int heartValue;

    private int restingHeartValue;

    private int systolicValue;//收缩压

    private int diastolicValue;//舒张压


    /**
     * Read order must stay identical to writeToParcel; swapping two int reads would silently mix
     * up values without any error.
     */
    protected HealthSport(Parcel in) {
        date = in.readString();
        step = in.readInt();
        type = in.readInt();
        heartValue = in.readInt();
        restingHeartValue = in.readInt();
        systolicValue = in.readInt();
        diastolicValue = in.readInt();

    }

    public static final Creator<HealthSport> CREATOR = new Creator<HealthSport>() {
        @Override
        public HealthSport createFromParcel(Parcel in) {
            return new HealthSport(in);
        }

        @Override
        public HealthSport[] newArray(int size) {
            return new HealthSport[size];
        }
    };

    public String getDate() {
        return date;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        return "HealthSport{" +
                "date='" + date + '\'' +
                ", step=" + step +
                ", type=" + type +
                ", heartValue=" + heartValue +
                ", restingHeartValue=" + restingHeartValue +
                ", systolicValue=" + systolicValue +
                ", diatolicValue=" + diastolicValue +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(step);
        dest.writeInt(type);
        dest.writeInt(heartValue);
        dest.writeInt(restingHeartValue);
        dest.writeInt(systolicValue);
        dest.writeInt(diastolicValue);
    }


    /**
     * Raw comparator: passing anything other than HealthSport throws ClassCastException. Dates
     * compare numerically, so "5" sorts before "12" where a string compare would put it after; a
     * null or non-numeric date throws NumberFormatException.
     */
    public static Comparator dateComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDate((HealthSport) lhs, (HealthSport) rhs);
        }

        public int compareByDate(HealthSport c1, HealthSport c2) {
            long handle1 = Long.valueOf(c1.getDate());
            long handle2 = Long.valueOf(c2.getDate());
            if (handle1 > handle2) {
                return 1;
            } else if (handle1 < handle2) {
                return -1;
            } else {
                return 0;
            }
        }
    };
}
