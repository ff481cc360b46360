/*
 * Immutable Parcelable that pairs a nested superState Parcelable with an int page position so both
 * survive a save and restore cycle. The CREATOR rebuilds an instance from a Parcel by reading the
 * fields in the same order writeToParcel writes them.
 */
package com.ixnonix.rtlviewpager.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewPagerState implements Parcelable {

    /**
     * The class-loader overload lets the caller supply the loader used for superState; the plain
     * overload passes null, which the constructor replaces with this class's own loader.
     */
    public static final Parcelable.ClassLoaderCreator<ViewPagerState> CREATOR =
            new Parcelable.ClassLoaderCreator<ViewPagerState>() {
                @Override
                public ViewPagerState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ViewPagerState(in, loader);
                }

                @Override
                public ViewPagerState createFromParcel(Parcel in) {
                    return createFromParcel(in, null);
                }

                @Override
                public ViewPagerState[] newArray(int size) {
                    return new ViewPagerState[size];
                }
            };

    public final Parcelable superState;
    public final int position;

    public ViewPagerState(Parcelable superState, int position) {
        this.superState = superState;
        this.position = position;
    }

    private ViewPagerState(Parcel parcel, ClassLoader loader) {
        // Reads superState before position because Parcel reads are sequential and writeToParcel
        // writes superState first; changing one order without the other misreads both fields.
        superState = parcel.readParcelable(loader != null ? loader : getClass().getClassLoader());
        position = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract for the private constructor.
        dest.writeParcelable(this.superState, flags);
        dest.writeInt(this.position);
    }
}
