/*
 * Callback that receives TapeMeasureData readings through onData.
 */
package ble.callback;

import ble.model.TapeMeasureData;

public interface TapeMeasureCallback {

    void onData(TapeMeasureData data);
}
