/*
 * Wraps one ScaleBleManager behind a lazily created shared instance and fans its callbacks out to
 * registered listeners. init must run before readings are delivered, because it installs the
 * status and data callbacks. The status callback translates "result-status-connect" and
 * "result-status-disconnect" into booleans. Each data reading goes to this instance's listeners
 * and is also broadcast to the app's own package.
 */
package scale.ble;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ScaleSdk {
    private static ScaleSdk instance;
    ScaleBleManager scaleManager;
    ArrayList<ConnectionListener> connectionListeners;
    ArrayList<DataListener> dataListeners;

    public ScaleSdk() {
        scaleManager = new ScaleBleManager();
        connectionListeners = new ArrayList<>();
        dataListeners = new ArrayList<>();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The public constructor
     * still allows separate instances.
     */
    public static synchronized ScaleSdk getInstance() {
        if (instance == null) {
            instance = new ScaleSdk();
        }
        return instance;
    }

    public boolean close() {
        if (scaleManager == null) {
            return false;
        }
        scaleManager.close();

        return true;
    }

    public boolean connect(String address, String secret) {
        return scaleManager != null && scaleManager.connect(address, secret);
    }

    /**
     * The initialize result is ignored here. If no adapter was found, a later connect returns
     * false.
     */
    public void init(Context context) {
        scaleManager.initialize(context);
        scaleManager.setStatusListener(new ScaleBleManager.StatusCallback() {

            @Override
            public void onStatus(String status) {
                // Splitting "result-status-connect" on "-" gives ["result", "status", "connect"].
                // Index 1 selects the kind and index 2 the state.
                String res_str[] = status.split("-");
                if (res_str[1].equals("status")) {
                    switch (res_str[2]) {
                        case "connect":
                            // The listener list is read from the shared getInstance() object, not
                            // from the instance whose init installed this callback.
                            if (getInstance().connectionListeners.size() > 0) {
                                for (ConnectionListener listener : getInstance().connectionListeners) {
                                    listener.onConnectionChanged(true);
                                }
                            }
                            break;
                        case "disconnect":
                            if (getInstance().connectionListeners.size() > 0) {
                                for (ConnectionListener listener : getInstance().connectionListeners) {
                                    listener.onConnectionChanged(false);
                                }
                            }

                            break;
                    }
                }
            }

        });
        scaleManager.setDataListener(new ScaleBleManager.DataCallback() {
            @Override
            public void onData(JSONObject data) {
                for (DataListener listener : dataListeners) {
                    listener.onData(data);
                }
                // setPackage limits delivery to receivers inside the calling app. The reading
                // itself travels as the extra.
                Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                intent.setPackage(context.getPackageName());
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", data);
                if (scaleManager != null) {
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * Reports the manager's integer state: 0 for disconnected and 2 for connected.
     */
    public int getState() {
        if (scaleManager == null) {
            return ScaleBleManager.STATUS_DISCONNECTED;
        } else {
            return scaleManager.getState();
        }
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }

    public interface DataListener {
        void onData(JSONObject json);
    }

}
