/*
 * Keeps one availability code per minimum APK version of a client. The checker is asked only when
 * neither the cache nor a higher cached version settles the answer.
 */
package app.client;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.OooO0O0_2;

import api.Api;
import com.google.android.gms.common.internal.Preconditions;

public class ClientAvailabilityCache
{

    private final SparseIntArray cache = new SparseIntArray();
    private OooO0O0_2 availabilityChecker;

    public ClientAvailabilityCache(OooO0O0_2 availability)
    {
        Preconditions.checkNotNull(availability);
        availabilityChecker = availability;
    }

    public void clear()
    {
        cache.clear();
    }

    public int getAvailability(Context context, Api.Client client)
    {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        // Clients that need no sign-in get 0 straight away, and nothing is cached for them.
        if(!client.requiresSignIn())
            return 0;
        int i = client.getMinApkVersion();
        int j = cache.get(i, -1);
        if(j != -1)
            return j;
        // Scans the cached higher versions for one whose code is 0, and takes 0 if one is found.
        // For example, with {20:0} cached, a request for version 10 yields 0 without calling the
        // checker.
        int k = 0;
        do
        {
            if(k >= cache.size())
            {
                j = -1;
                break;
            }
            int l = cache.keyAt(k);
            if(l > i && cache.get(l) == 0)
            {
                j = 0;
                break;
            }
            k++;
        } while(true);
        int i1 = j;
        // The checker is consulted only when the scan leaves j at -1. Either way, the answer is
        // then cached under this version.
        if(j == -1)
            i1 = availabilityChecker.OooO0oo(context, i);
        cache.put(i, i1);
        return i1;
    }
}
