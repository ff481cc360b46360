/*
 * Carries a Status and a subscriptions list, parcelled as field 1 (the list) and field 2 (the
 * status). equals and hashCode compare both, and toString prints both.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import app.fitness.result.ListSubscriptionsResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class ListSubscriptionsResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<ListSubscriptionsResult> CREATOR = new ListSubscriptionsResultCreator();

    private final List subscriptions;
    private final Status status;

    public ListSubscriptionsResult(final List subscriptions, final Status status) {
        // The caller's list is kept as given, so any later change to it shows through
        // getSubscriptions, equals and hashCode.
        this.subscriptions = subscriptions;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List getSubscriptions() {
        return subscriptions;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListSubscriptionsResult)) {
            return false;
        }
        final ListSubscriptionsResult that = (ListSubscriptionsResult)o;
        // A null status throws here because status.equals is called directly. Subscriptions are
        // compared through ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(subscriptions, that.subscriptions);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, subscriptions);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                     .add("status", status)
                     .add("subscriptions", subscriptions)
                     .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // The elements are written as Parcelable objects through writeTypedList, so each entry the
        // caller stored needs to be Parcelable.
        SafeParcelWriter.writeTypedList(dest, 1, getSubscriptions(), false);
        SafeParcelWriter.writeParcelable(dest, 2, getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
