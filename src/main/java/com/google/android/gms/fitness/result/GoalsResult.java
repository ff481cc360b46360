/*
 * Carries a Status and a goals list through a Parcel as field 1 and field 2. It defines no equals,
 * hashCode or toString of its own, so it inherits those methods rather than comparing or printing
 * its fields.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import com.google.android.gms.common.api.Result;

import app.fitness.result.GoalsResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class GoalsResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<GoalsResult> CREATOR = new GoalsResultCreator();
    private final Status status;
    private final List goals;

    public GoalsResult(final Status status, final List goals) {
        this.status = status;
        // The list is stored as given, with no copy or read-only wrapper. Changes the caller later
        // makes to it therefore appear in getGoals and in what gets parcelled.
        this.goals = goals;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List getGoals() {
        return goals;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, getStatus(), flags, false);
        SafeParcelWriter.writeTypedList(dest, 2, getGoals(), false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
