/*
 * Stands in for a classic BLE body scale (service fff0: notify fff1, write fff2; device information
 * 180a/2a28), which can't be had here. It keeps the users the app stores on it (pin, sex, height,
 * age, activity, weight), answers the app's commands as the app's parser (ScaleBleConnection)
 * expects, and sends live weights (frame 80) and results (frame 82) when a test weighs on it.
 */
package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ScaleStandIn extends BleStandIn {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    /** One user slot of the scale. */
    public static class User {
        public final String pin;
        public int sex;
        public int height;
        public int age;
        public int activity;
        public int weight;

        public User(String pin) {
            this.pin = pin;
        }
    }

    private final int maxUsers;
    private final String firmware;
    private final Map<String, User> users = new LinkedHashMap<>();
    private boolean gravidMode;
    private double standing;
    private BluetoothGattCharacteristic notify;

    /**
     * id: the device id the scale advertises (supplier 4, type 2, model 4 hex digits, then the
     * MAC's 12 hex digits); its last 12 digits are the MAC. firmware: "a_b_c_hardware_category".
     */
    public ScaleStandIn(String id, int maxUsers, String firmware) {
        super(id, "Scale");
        this.maxUsers = maxUsers;
        this.firmware = firmware;
    }

    public Map<String, User> getUsers() {
        return users;
    }

    public boolean isGravidMode() {
        return gravidMode;
    }

    @Override
    protected List<BluetoothGattService> createServices() {
        List<BluetoothGattService> list = scaleServices(firmware);
        notify = list.get(0).getCharacteristic(NOTIFY);
        return list;
    }

    /** The scale's GATT layout, which the electrode scale shares: the scale service (notify, write), then the firmware version. */
    static List<BluetoothGattService> scaleServices(String firmware) {
        List<BluetoothGattService> list = new ArrayList<>();
        BluetoothGattService scale = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(scale, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(scale, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        list.add(scale);
        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic version = characteristic(info, FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ);
        version.setValue(firmware.getBytes(StandardCharsets.US_ASCII));
        list.add(info);
        return list;
    }

    @Override
    protected void onSubscribed() {
        if (standing > 0) {
            stepOn(standing);
        }
    }

    @Override
    protected BluetoothGattCharacteristic notifyCharacteristic() {
        return notify;
    }

    /** Commands are 10 00 00 C5 LEN 03 FUNC ...; the scale answers with FUNC | 0x80. */
    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] v) {
        if (!WRITE.equals(characteristic.getUuid()) || v.length < 8 || (v[3] & 0xFF) != 0xC5 || v[5] != 0x03) {
            return;
        }
        switch (v[6]) {
            case 0x01: // user info: byte 7 = 00 add or edit, 02 delete; pin in bytes 9-10
                String pin = hex(v[9]) + hex(v[10]);
                if (v[7] == 0x02) {
                    users.remove(pin);
                    notifyApp(frame(0x03, 0x81, 0x02, v[9], v[10]));
                } else if (!users.containsKey(pin) && users.size() >= maxUsers) {
                    notifyApp(frame(0x03, 0x81, 0x03, v[9], v[10]));
                } else {
                    boolean known = users.containsKey(pin);
                    User user = known ? users.get(pin) : new User(pin);
                    user.sex = v[12] & 0xFF;
                    user.height = v[13] & 0xFF;
                    user.age = v[14] & 0xFF;
                    user.activity = v[15] & 0xFF;
                    user.weight = ((v[16] & 0xFF) << 8) | (v[17] & 0xFF);
                    users.put(pin, user);
                    notifyApp(frame(0x03, 0x81, known ? 0x01 : 0x00, v[9], v[10]));
                }
                break;
            case 0x07: // user list: one 87 frame per slot, empty slots with pin 0000
                List<User> list = new ArrayList<>(users.values());
                for (int i = 0; i < maxUsers; i++) {
                    User u = i < list.size() ? list.get(i) : null;
                    int pinHi = u == null ? 0 : Integer.parseInt(u.pin.substring(0, 2), 16);
                    int pinLo = u == null ? 0 : Integer.parseInt(u.pin.substring(2, 4), 16);
                    notifyApp(frame(0x03, 0x87, maxUsers, i + 1, pinHi, pinLo,
                            u == null ? 0 : u.sex, u == null ? 0 : u.height, u == null ? 0 : u.age,
                            u == null ? 0 : u.activity, u == null ? 0 : u.weight >> 8, u == null ? 0 : u.weight & 0xFF));
                }
                break;
            case 0x02: // stored results of a pin: none are kept, so only the end mark
                notifyApp(frame(0x03, 0x82, 0xFF));
                break;
            case 0x0D: // mode: byte 8 = 02 pregnancy mode on; answered with the 8D configuration
                gravidMode = v[8] == 0x02;
                notifyApp(frame(0x03, 0x8D, 0x01, 0x01, 100, gravidMode ? 0x02 : 0x00));
                break;
            default:
                break;
        }
    }

    /**
     * Someone steps on: live weights (frame 80) rising to kg, the last one stable; sent again to an
     * app that subscribes while they stand on it.
     */
    public void stepOn(double kg) {
        standing = kg;
        int w = (int) Math.round(kg * 10);
        int lb = (int) Math.round(kg * 2.2046226 * 10);
        for (int step = 1; step <= 3; step++) {
            int part = w * step / 3;
            int lbPart = lb * step / 3;
            notifyApp(frame(0x03, 0x80, part >> 8, part & 0xFF, lbPart >> 8, lbPart & 0xFF, 0x00, step == 3 ? 0xAA : 0xA0));
        }
    }

    /**
     * A weighing: live weights (frame 80) rising to the weight, the stable one, then the result
     * (frame 82) for the pin. kg in 0.1 kg steps; fat, water and muscle in percent, bone in kg.
     */
    public void weigh(String pin, double kg, double fat, int impedance, double water, double muscle, double bone, int bmr) {
        stepOn(kg);
        int w = (int) Math.round(kg * 10);
        int p = Integer.parseInt(pin, 16);
        int f = (int) Math.round(fat * 10);
        int wa = (int) Math.round(water * 10);
        int mu = (int) Math.round(muscle * 10);
        int bo = (int) Math.round(bone * 10);
        notifyApp(frame(0x03, 0x82, 0x00, p >> 8, p & 0xFF, w >> 8, w & 0xFF, f >> 8, f & 0xFF,
                impedance >> 8, impedance & 0xFF, wa >> 8, wa & 0xFF, mu >> 8, mu & 0xFF, bo >> 8, bo & 0xFF,
                bmr >> 8, bmr & 0xFF, 0, 0, 0, 0, 0x00, 0x00));
    }

    private static String hex(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
