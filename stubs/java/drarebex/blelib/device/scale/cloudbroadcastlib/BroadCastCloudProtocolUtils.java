// Stand-in for the broadcast cloud-scale part of the maker's BLE library (drarebex.blelib), which the tree
// lacks: a broadcast scale sends its readings in its advertisements instead of over a link. Connect(mac,
// secret) listens (an LE scan) for that scale's advertisements, decodes each with the tree's TaoBaoBean and
// the device secret, and reports the reading as the JSON the older scale code reads (weight, zuKang, unit,
// division, ifStable); the scale counts as connected (isConnect() == 2) from its first advertisement until
// Close().
package drarebex.blelib.device.scale.cloudbroadcastlib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.ble.scan.BleAdvParser;
import app.bluetooth.ByteUtils;
import app.device.TaoBaoBean;

public class BroadCastCloudProtocolUtils {
    private static BroadCastCloudProtocolUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnConnectState> onConnectStates = new ArrayList<>();
    private final List<OnDisplayDATA> onDisplayDATAs = new ArrayList<>();
    private Context context;
    private String mac;
    private String secret;
    private int state;

    public interface OnConnectState {
        void OnState(boolean connected);
    }

    public interface OnDisplayDATA {
        void OnDATA(JSONObject data);
    }

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (mac == null || !mac.equalsIgnoreCase(device.getAddress())) return;
            byte[] manufacturer = BleAdvParser.parseAdvPayload(scanRecord);
            if (manufacturer == null) return;
            TaoBaoBean bean = new TaoBaoBean(ByteUtils.bytesToHex(manufacturer), device.getAddress());
            if (!bean.isValid()) return;
            bean.setSecret(secret);
            JSONObject data = new JSONObject();
            data.put("weight", bean.getWeight());
            data.put("zuKang", String.valueOf(bean.getImpedance()));
            data.put("unit", String.valueOf(bean.getUnit()));
            data.put("division", String.valueOf(bean.getDivision()));
            data.put("ifStable", bean.getStable() == 1);
            handler.post(() -> {
                if (state != 2) {
                    state = 2;
                    for (OnConnectState l : new ArrayList<>(onConnectStates)) l.OnState(true);
                }
                for (OnDisplayDATA l : new ArrayList<>(onDisplayDATAs)) l.OnDATA(data);
            });
        }
    };

    public static synchronized BroadCastCloudProtocolUtils getInstance() {
        if (instance == null) instance = new BroadCastCloudProtocolUtils();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 2 while the scale is heard, else 0. */
    public int isConnect() {
        return state;
    }

    /** Listens for the scale at mac, whose readings are sealed with secret. */
    public boolean Connect(String mac, String secret) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return false;
        Close();
        this.mac = mac;
        this.secret = secret;
        return adapter.startLeScan(scanCallback);
    }

    /** Stops listening; a heard scale counts as disconnected. */
    public void Close() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && mac != null) adapter.stopLeScan(scanCallback);
        mac = null;
        if (state == 2) {
            state = 0;
            for (OnConnectState l : new ArrayList<>(onConnectStates)) l.OnState(false);
        }
    }

    public void setOnConnectState(OnConnectState onConnectState) {
        onConnectStates.add(onConnectState);
    }

    public void setOnDisplayDATA(OnDisplayDATA onDisplayDATA) {
        onDisplayDATAs.add(onDisplayDATA);
    }
}
