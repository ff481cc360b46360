/*
 * Receives each matching device from a scan, possibly several times.
 */
package app.bindcallback;

import com.drarebex.device.bind.model.SDeviceSearchInfo;

public interface SearchCallback {

  void onFound(SDeviceSearchInfo info);
}
