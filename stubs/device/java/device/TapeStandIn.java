/*
 * Stands in for the BLE tape measure, which can't be had here: service 0783b03e-...-cb7 with one
 * characteristic (...cb8) that notifies measurements (frame 07 01: length and flags) and takes the
 * unit command (07 82), answered by 07 02, as the app's TapeProtocol reads them.
 */
package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TapeStandIn extends BleStandIn {
    public static final UUID SERVICE = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
    public static final UUID DATA = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");

    private boolean inch;
    private BluetoothGattCharacteristic data;

    /** id: the device id it advertises (model 0601); its last 12 hex digits are the MAC. */
    public TapeStandIn(String id) {
        super(id, "Tape");
    }

    public boolean isInch() {
        return inch;
    }

    @Override
    protected List<BluetoothGattService> createServices() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = characteristic(service, DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        List<BluetoothGattService> list = new ArrayList<>();
        list.add(service);
        return list;
    }

    @Override
    protected BluetoothGattCharacteristic notifyCharacteristic() {
        return data;
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] v) {
        if (v.length >= 9 && v[5] == 0x07 && (v[6] & 0xFF) == 0x82) {
            inch = v[7] != 0;
            notifyApp(frame(0x07, 0x02, 0x01, inch ? 1 : 0));
        }
    }

    /** A length in the current unit, with two decimals; confirmed when the user presses the button. */
    public void measure(double length, boolean confirm) {
        int raw = (int) Math.round(length * 100);
        int flags = (inch ? 1 : 0) | (1 << 2) | (confirm ? 1 << 4 : 0);
        notifyApp(frame(0x07, 0x01, raw >> 8, raw & 0xFF, flags));
    }
}
