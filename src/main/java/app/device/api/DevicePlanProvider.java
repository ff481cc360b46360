/*
 * Saves and loads a user's scale plan; saving reports completion asynchronously.
 */
package app.device.api;

import com.drarebex.device.setting.cfg.SDevicePlanCfg;

public interface DevicePlanProvider {
    void savePlan(SDevicePlanCfg plan, CompletionCallback callback);

    SDevicePlanCfg loadPlan(String userId);
}
