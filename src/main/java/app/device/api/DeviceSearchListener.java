/*
 * Receives devices found during a search, then either the final result string or a failure.
 */
package app.device.api;

import com.drarebex.device.bind.model.SDeviceSearchInfo;

/**
 * 搜索秤监听
 */
public interface DeviceSearchListener {
    void onSearchResult(String s);

    void onFail(int i, String s);

    void onDeviceFound(SDeviceSearchInfo deviceSearchInfo);
}
