/*
 * Matches a field against an array of numbers and carries both across a Parcel after the base
 * fields, field name first, then the array.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

public class NumberArrayFilter extends HealthDataResolver.Filter
{
    public Number[] list;
    public String field;

    public NumberArrayFilter (String field, Number[] list) {
        super();
        this.mType = HealthDataResolver.Filter.ParcelType.NUMBER_ARRAY;
        this.field = field;
        // The caller's array is kept by reference, so later changes to it show through getList.
        this.list = list;
    }

    public NumberArrayFilter (Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getField() {
        return field;
    }
    
    public Number[] getList() {
    	return list;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        field = in.readString();
        // The array goes through Java serialization, so the cast holds only if the writer sent a
        // Number array.
        list = (Number[])in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(field);
        out.writeSerializable(list);
    }
}
