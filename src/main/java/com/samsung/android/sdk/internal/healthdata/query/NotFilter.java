/*
 * Wraps a single filter in a NOT node and carries it across a Parcel as the base fields followed
 * by a one-item child list.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

public class NotFilter extends HealthDataResolver.Filter
{
    public NotFilter(HealthDataResolver.Filter filter)
    {
        HealthDataResolver.Filter.checkFilter(filter);

        this.mType = HealthDataResolver.Filter.ParcelType.NOT;
        this.mFilters.add(filter);
    }

    public NotFilter(Parcel in) {
        super();
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Replaces the list with what the parcel holds, so its length follows what was written.
        mFilters = in.createTypedArrayList(HealthDataResolver.Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(mFilters);
    }
}
