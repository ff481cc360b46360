/*
 * Builds an OR node over one or more filters, checking each with checkFilter before storing them,
 * and carries the node across a Parcel as base fields, then the child list.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

import java.util.Arrays;

public class OrFilter extends HealthDataResolver.Filter
{
    @SuppressWarnings("unchecked")
    public OrFilter(HealthDataResolver.Filter filter, HealthDataResolver.Filter... filters)
    {
        HealthDataResolver.Filter.checkFilter(filter);
        for(HealthDataResolver.Filter f : filters)
            HealthDataResolver.Filter.checkFilter(f);

        this.mType = HealthDataResolver.Filter.ParcelType.OR;
        // The required first filter guarantees at least one child; the varargs follow in argument
        // order.
        this.mFilters.add(filter);
        this.mFilters.addAll(Arrays.asList(filters));
    }

    public OrFilter(Parcel in) {
        super();
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads in the same order writeToParcel writes, replacing the current list.
        mFilters = in.createTypedArrayList(HealthDataResolver.Filter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeTypedList(mFilters);
    }
}
