/*
 * Serializes and rebuilds GetServiceRequest in the safe-parcel layout. The static writer emits ids
 * 1 to 8 and 10 to 15 in order, each tagged with its id. The creator's loop reads them back by id
 * in whatever order they arrive, so an id must mean the same value in both methods. Id 9 is
 * neither written nor read here; if it appears it is skipped like any unknown id. The values read
 * are passed to the GetServiceRequest constructor by position, so that argument order must match
 * its parameter list.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class o0Oo0oo_2 implements Parcelable.Creator {
    /**
     * Writes request between a header and its finish call; i is the Parcelable write flags, passed
     * on to the nested arrays and the Account.
     */
    static void OooO00o(GetServiceRequest request, Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, request.OooO00o);
        SafeParcelWriter.writeInt(parcel, 2, request.OooO0O0);
        SafeParcelWriter.writeInt(parcel, 3, request.OooO0OO);
        // With the last argument false, a null value writes no field at all, so the reader keeps
        // its default for that id.
        SafeParcelWriter.writeString(parcel, 4, request.OooO0Oo, false);
        SafeParcelWriter.writeIBinder(parcel, 5, request.OooO0o0, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, request.OooO0o, i, false);
        SafeParcelWriter.writeBundle(parcel, 7, request.OooO0oO, false);
        SafeParcelWriter.writeParcelable(parcel, 8, request.OooO0oo, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, request.OooO, i, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, request.OooOO0, i, false);
        SafeParcelWriter.writeBoolean(parcel, 12, request.OooOO0O);
        SafeParcelWriter.writeInt(parcel, 13, request.OooOO0o);
        SafeParcelWriter.writeBoolean(parcel, 14, request.OooOOO0);
        // Unlike the other ids, id 15 comes from a method call, so whatever OooOO0o() returns at
        // write time is what gets sent.
        SafeParcelWriter.writeString(parcel, 15, request.OooOO0o(), false);
        // Must follow every write, because it fills in the size recorded at beginObjectHeader;
        // without it a reader cannot find where the object ends.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent ids: scopes and both feature arrays start from GetServiceRequest's
        // static arrays, and extras starts as an empty Bundle rather than null.
        Scope[] scopes = GetServiceRequest.OooOOOO;
        Bundle extras = new Bundle();
        Feature[] features = GetServiceRequest.OooOOOo;
        IBinder callbackBinder = null;
        Account account = null;
        String packageName = null;
        // featureExtras begins as the same default array as features; id 10 and id 11 each replace
        // only their own variable.
        Feature[] featureExtras = features;
        int version = 0;
        boolean connectionFlag = false;
        boolean updateRequested = false;
        String attributionTag = null;
        int minVersion = 0;
        int serviceId = 0;
        int requestFlags = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    minVersion = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    serviceId = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    callbackBinder = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, readHeader, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.createParcelable(parcel, readHeader, Account.CREATOR);
                    break;
                case 10:
                    features = (Feature[]) SafeParcelReader.createTypedArray(parcel, readHeader, Feature.CREATOR);
                    break;
                case 11:
                    featureExtras = (Feature[]) SafeParcelReader.createTypedArray(parcel, readHeader, Feature.CREATOR);
                    break;
                case 12:
                    connectionFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 13:
                    requestFlags = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 14:
                    updateRequested = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Ids not listed above, including 9, are skipped by their encoded length.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments follow field id order 1 to 15 without 9; keep them aligned with the
        // constructor's parameters when adding an id.
        return new GetServiceRequest(version, minVersion, serviceId, packageName, callbackBinder, scopes, extras, account, features, featureExtras, connectionFlag, requestFlags, updateRequested, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GetServiceRequest[i];
    }
}
