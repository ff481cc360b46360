/*
 * Matches a field against an array of strings and carries both across a Parcel after the base
 * fields, field name first.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

public class StringArrayFilter extends HealthDataResolver.Filter
{
    public String[] list;
    public String field;

    public StringArrayFilter (String field, String[] list) {
        super();
        this.mType = HealthDataResolver.Filter.ParcelType.STRING_ARRAY;
        this.field = field;
        // The array is kept by reference, not copied.
        this.list = list;
    }

    public StringArrayFilter (Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getField() {
        return field;
    }
    
    public String[] getList() {
    	return list;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        field = in.readString();
        // createStringArray rebuilds what writeStringArray wrote, including a null array, so this
        // read order must match writeToParcel.
        list = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(field);
        out.writeStringArray(list);
    }
}
