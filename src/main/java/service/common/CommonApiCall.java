/*
 * Base for calls that bind each request to CommonApi.api on the given client.
 */
package service.common;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.OooO0O0_2;

abstract class CommonApiCall extends OooO0O0_2 {
    public CommonApiCall(GoogleApiClient client) {
        super(CommonApi.api, client);
    }
}
