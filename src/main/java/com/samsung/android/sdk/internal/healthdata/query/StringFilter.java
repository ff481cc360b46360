/*
 * Matches a field against a single string value and carries the field name, then the value, across
 * a Parcel after the base fields.
 */
package com.samsung.android.sdk.internal.healthdata.query;

import android.os.Parcel;

import com.samsung.android.sdk.healthdata.HealthDataResolver;

public class StringFilter extends HealthDataResolver.Filter
{
    public String value;
    public String field;

    public StringFilter (String field, String value) {
        super();
        this.mType = HealthDataResolver.Filter.ParcelType.STRING;
        this.field = field;
        this.value = value;
    }

    public StringFilter (Parcel in) {
        super();
        readFromParcel(in);
    }

    public String getField() {
        return field;
    }
    
    public String getValue() {
    	return value;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        field = in.readString();
        // Reads field then value, the same order writeToParcel writes them; swapping either side
        // would mix up the two strings.
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(field);
        out.writeString(value);
    }
}
