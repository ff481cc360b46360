// Stand-in for MPAndroidChart (PhilJay/MPAndroidChart v3.1, com.github.mikephil.charting), which Maven Central does not serve:
// one (x, y) point of a data set.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class Entry extends BaseEntry implements Parcelable {
    private float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public Entry(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public Entry(float x, float y, Drawable icon) {
        super(y, icon);
        this.x = x;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public Entry copy() {
        return new Entry(x, getY(), getData());
    }

    public boolean equalTo(Entry e) {
        if (e == null) return false;
        if (e.getData() != getData()) return false;
        return Math.abs(e.x - x) <= 0.00001f && Math.abs(e.getY() - getY()) <= 0.00001f;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(getY());
        // In this stub, data that is not Parcelable is dropped silently and written as absent.
        // MPAndroidChart throws a ParcelFormatException for non-null data that is not Parcelable.
        if (getData() instanceof Parcelable) {
            dest.writeInt(1);
            dest.writeParcelable((Parcelable) getData(), flags);
        } else {
            dest.writeInt(0);
        }
    }

    protected Entry(Parcel in) {
        x = in.readFloat();
        setY(in.readFloat());
        if (in.readInt() == 1) {
            setData(in.readParcelable(Object.class.getClassLoader()));
        }
    }

    public static final Parcelable.Creator<Entry> CREATOR = new Parcelable.Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel source) {
            return new Entry(source);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
