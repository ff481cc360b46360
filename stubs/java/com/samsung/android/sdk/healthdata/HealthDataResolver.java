// Stand-in for the Samsung Health Data SDK's HealthDataResolver (SDK not served): writes records
// into the store.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    private final HealthDataStore store;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    /**
     * Records are only added to the store's in-memory list in this stub, unlike the SDK, which
     * writes them into Samsung Health.
     */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        boolean allowed = store.granted.contains(new HealthPermissionManager.PermissionKey(request.dataType,
                HealthPermissionManager.PermissionType.WRITE));
        if (allowed) {
            store.records.addAll(request.data);
        }
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(allowed
                ? HealthResultHolder.BaseResult.STATUS_SUCCESSFUL : HealthResultHolder.BaseResult.STATUS_FAILED));
    }
}
