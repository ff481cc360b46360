// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), for the CZJK
// bands: the layer (and the vendor library under it) is not in the tree and the band can't be had. It
// keeps the link state the screens ask about and reports on the EventBus as the layer does: a connect
// request reaches no band, so it ends in BaseEvent(STATE_DISCONNECTED); with no link, commands reach no
// band and no answer frames (String[] on the EventBus) come back.
package drarebex.blelib.device.smartband.czjkblelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import drarebex.blelib.model.Alarm;
import drarebex.blelib.model.BaseEvent;
import drarebex.blelib.model.DoNotDisturb;
import drarebex.blelib.model.LongSit;

public class CZJKProtocolUtils {
    private static CZJKProtocolUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String mac;
    private boolean connected;
    private boolean bound;

    public static synchronized CZJKProtocolUtils getInstance() {
        if (instance == null) instance = new CZJKProtocolUtils();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Links to the band at mac; the outcome comes as a BaseEvent. */
    public void connect(String mac) {
        this.mac = mac;
        handler.post(() -> EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.STATE_DISCONNECTED)));
    }

    public void Disconnect() {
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

    public void getHeartRateMode() {
        send();
    }

    public void getDoNotDisturb() {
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

    public void enterCamera() {
        send();
    }

    public void outCamera() {
        send();
    }

    /** A command goes to the band only over a live link; none is live here. */
    private boolean send() {
        return connected && bound && mac != null && context != null;
    }
}
