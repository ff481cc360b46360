/*
 * Callback that delivers a health result of type T together with its integer result ID.
 */
package com.samsung.android.sdk.internal.healthdata;

import com.samsung.android.sdk.healthdata.HealthResultHolder;

@SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
public interface RemoteResultListener<T extends HealthResultHolder.BaseResult> {
    void onReceiveHealthResult(int resultId, T result);
}
