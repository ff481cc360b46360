// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), for the YC
// bands: the layer (and the vendor library under it) is not in the tree and the band can't be had. It
// keeps the link state the screens ask about and reports on the EventBus as the layer does: a connect
// request reaches no band, so it ends in BaseEvent(STATE_DISCONNECTED); with no link, commands reach no
// band and no answer frames (String[] on the EventBus) come back.
package drarebex.blelib.device.smartband.ycblelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import drarebex.blelib.model.Alarm;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.DoNotDisturb;
import drarebex.blelib.model.LongSit;

public class YCProtocolUtils {
    private static YCProtocolUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String mac;
    private boolean connected;
    private boolean bound;

    public static synchronized YCProtocolUtils getInstance() {
        if (instance == null) instance = new YCProtocolUtils();
        return instance;
    }

    private boolean reconnect;

    /** reconnect: link to the bound band again when the link drops. */
    public void init(Context context, boolean reconnect) {
        this.context = context.getApplicationContext();
        this.reconnect = reconnect;
    }

    /** Links to the band at mac (of the given model); the outcome comes as a BaseEvent. */
    public void connect(String mac, String modelId) {
        this.mac = mac;
        handler.post(() -> EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.STATE_DISCONNECTED)));
    }

    public void Disconnect() {
        reconnect = false;
        if (connected) {
            connected = false;
            EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.STATE_DISCONNECTED));
        }
    }

    public boolean isConnDevice() {
        return connected;
    }

    /** Marks the linked band as bound to this phone. */
    public void setBind() {
        bound = connected;
    }

    public void getElectricity() {
        send();
    }

    public void getFW() {
        send();
    }

    public void getUPHandGesture() {
        send();
    }

    public void findBle() {
        send();
    }

    public void setUPHandGesture(boolean on) {
        send();
    }

    public void setHeartRateAuto(boolean auto) {
        send();
    }

    public void setLongSit(LongSit longSit) {
        send();
    }

    public void setDoNotDisturb(DoNotDisturb doNotDisturb) {
        send();
    }

    public void setAlarm(Alarm alarm) {
        send();
    }

    /** 1: worn on the left hand. */
    public void setHandChange(int hand) {
        send();
    }

    /** Unbinds the band from this phone. */
    public void setUnBind() {
        bound = false;
    }

    /** Restores the band's factory settings. */
    public void RESET() {
        send();
    }

    /** A command goes to the band only over a live link; none is live here. */
    private boolean send() {
        return connected && bound && mac != null && context != null;
    }
}
