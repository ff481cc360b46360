/*
 * Stands in for a four- or eight-electrode body scale with Wi-Fi (the models the app drives through
 * the vendor SDK: ScaleCommonManager, SDeviceScaleFourManager, SDeviceScaleEightManager), which
 * can't be had here. Its radio is the classic scale's (service fff0: notify fff1, write fff2;
 * firmware on 180a/2a28), its frames those of the SDK stand-in's codec (com.xshq.sdk.Protocol): A5,
 * length, command name, JSON data, sum, sent in 20-byte notifications. It keeps the users the app
 * stores on it, its function switches and its Wi-Fi set-up (it joins only a network within its
 * reach, by that network's password), answers the app's commands as the SDK's parsers read them,
 * and sends a weighing (live weights, then the result with its ten segment
 * impedances) when a test weighs on it.
 */
package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ElectrodeScaleStandIn extends BleStandIn {
    /** Function switches by the type number the app sets them with. */
    private static final String[] FUNCTIONS = {"", "heartRate", "baby", "balance", "wakeUp", "voiceSet", "smallWeight",
            "onlyWeight", "pregnant", "pet"};

    private final int maxUsers;
    private final String firmware;
    /** The stored users by pin: sex, age, height (cm), activity, unit, weight (kg). */
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final JSONObject functions = new JSONObject();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** The Wi-Fi networks within its reach: name to password. */
    private final Map<String, String> networks = new LinkedHashMap<>();
    private int lastPin;
    private String ssid;
    private BluetoothGattCharacteristic notify;

    /** id: the device id it advertises (model 4 hex digits at 6-9; its last 12 hex digits are the MAC). */
    public ElectrodeScaleStandIn(String id, int maxUsers, String firmware) {
        super(id, "Scale");
        this.maxUsers = maxUsers;
        this.firmware = firmware;
    }

    /** A Wi-Fi network within the scale's reach, which it joins when sent this name and password. */
    public void networkInReach(String ssid, String password) {
        networks.put(ssid, password);
    }

    /** The users the app has stored on it, by pin. */
    public Map<Integer, JSONObject> getUsers() {
        return users;
    }

    @Override
    protected List<BluetoothGattService> createServices() {
        List<BluetoothGattService> list = ScaleStandIn.scaleServices(firmware);
        notify = list.get(0).getCharacteristic(ScaleStandIn.NOTIFY);
        return list;
    }

    @Override
    protected BluetoothGattCharacteristic notifyCharacteristic() {
        return notify;
    }

    /** Gathers the written packets; each whole frame is answered a moment later, as a device does. */
    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] v) {
        if (!ScaleStandIn.WRITE.equals(characteristic.getUuid())) {
            return;
        }
        synchronized (received) {
            received.write(v, 0, v.length);
            byte[] buf = received.toByteArray();
            int at = 0;
            while (buf.length - at >= 3) {
                int size = ((buf[at + 1] & 0xFF) << 8) | (buf[at + 2] & 0xFF);
                if ((buf[at] & 0xFF) != 0xA5 || size < 6) {
                    at++;
                    continue;
                }
                if (buf.length - at < size) {
                    break;
                }
                byte[] frame = Arrays.copyOfRange(buf, at, at + size);
                at += size;
                int sum = 0;
                for (int i = 1; i < frame.length - 1; i++) {
                    sum += frame[i] & 0xFF;
                }
                if ((sum & 0xFF) == (frame[frame.length - 1] & 0xFF)) {
                    int n = frame[3] & 0xFF;
                    String cmd = new String(frame, 4, n, StandardCharsets.US_ASCII);
                    String data = new String(frame, 4 + n, frame.length - 5 - n, StandardCharsets.UTF_8);
                    new Handler(Looper.getMainLooper()).post(() -> answer(cmd, data));
                }
            }
            received.reset();
            received.write(buf, at, buf.length - at);
        }
    }

    private void answer(String cmd, String data) {
        try {
            JSONObject in = data.isEmpty() ? new JSONObject() : new JSONObject(data);
            switch (cmd) {
                case "D_BF_SYNC_DATE":
                    send("U_BF_SYNC_DATE_SUCCESS", new JSONObject().put("result", true));
                    break;
                case "D_BF_WIFI_CONFIG_STATE":
                    send("U_BF_WIFI_CONFIG_STATE", new JSONObject().put("state", ssid == null ? 0 : 1));
                    break;
                case "D_BF_USER_GET_ALL":
                    JSONArray members = new JSONArray();
                    for (Map.Entry<Integer, JSONObject> u : users.entrySet()) {
                        members.put(new JSONObject(u.getValue().toString()).put("userId", u.getKey()));
                    }
                    send("U_BF_USER_GET_ALL", new JSONObject().put("maxCount", maxUsers).put("members", members));
                    break;
                case "D_BF_REMOVE_ALL_USER":
                    users.clear();
                    send("U_BF_REMOVE_ALL_USER", new JSONObject().put("result", true));
                    break;
                case "D_BF_USER_SYNC_ADD": // weight in tenths of a kg; unit 1 kg, 2 lb, 3 st, 4 jin, 255 the scale's own
                    int pin = in.getInt("pin");
                    boolean room = users.containsKey(pin) || users.size() < maxUsers;
                    if (room) {
                        users.put(pin, new JSONObject().put("sex", in.optInt("sex")).put("age", in.optInt("age"))
                                .put("height", in.optDouble("height")).put("activityLevel", in.optInt("activity"))
                                .put("unit", in.optInt("unit")).put("weight", in.optInt("weight") / 10.0));
                        lastPin = pin;
                    }
                    send("U_BF_USER_SYNC_REPLY", new JSONObject().put("result", room));
                    break;
                case "D_BF_USER_SYNC_DEL":
                    users.remove(in.getInt("pin"));
                    send("U_BF_USER_SYNC_REPLY", new JSONObject().put("result", true));
                    break;
                case "D_BF_GET_FUNCTION":
                    send("U_BF_SUPPORT_FUNCTION", new JSONObject().put("func_unit_kg", true).put("func_unit_lb", true)
                            .put("func_unit_st", true).put("func_baby", true).put("func_pregnant", true)
                            .put("func_onlyweight", true).put("func_smallweight", true));
                    break;
                case "D_BF_FUNCTION_SET":
                    functions.put(FUNCTIONS[in.getInt("type")], in.getBoolean("isOpen"));
                    send("U_BF_FUNCTION_SET", new JSONObject().put("state", 1));
                    break;
                case "D_BF_FUNCTION_STATE":
                    send("U_BF_FUNCTION_STATE", functions);
                    break;
                case "D_BF_HISTORY_SYNC": // no stored weighings: only the end mark
                    send("U_BF_WEIGHT_HISTORY", new JSONObject().put("userId", in.optInt("pin")).put("gram", 0));
                    break;
                case "D_BF_WIFI_CONFIG": // joins the network (state 0), then reaches the server (state 2); can't join: state 1
                    send("U_BF_WIFI_CONFIG", new JSONObject().put("result", true));
                    if (!in.optString("psw").equals(networks.get(in.getString("ssid")))) {
                        send("U_BF_NOTIFY_WIFI_STATE", new JSONObject().put("state", 1));
                        break;
                    }
                    ssid = in.getString("ssid");
                    send("U_BF_NOTIFY_WIFI_STATE", new JSONObject().put("state", 0));
                    send("U_BF_NOTIFY_WIFI_STATE", new JSONObject().put("state", 2));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(cmd + " " + data, e);
        }
    }

    /**
     * The user the app set last steps on: live weights rising to kg, then the stable result with
     * the segment impedances in ohms (left arm, right arm, left leg, right leg, trunk) at 20 and
     * at 100 kHz, shown in the user's unit.
     */
    public void weigh(double kg, double[] ohms20k, double[] ohms100k) {
        try {
            JSONObject user = users.get(lastPin);
            int unit = user == null || user.getInt("unit") < 1 || user.getInt("unit") > 4 ? 1 : user.getInt("unit");
            for (int step = 1; step <= 3; step++) {
                send("U_BF_WEIGHT_DYNAMIC", reading(kg * step / 3, unit).put("stable", false));
            }
            JSONArray impedances = new JSONArray();
            for (double[] set : new double[][]{ohms20k, ohms100k}) {
                for (double ohms : set) {
                    impedances.put(encode(ohms));
                }
            }
            send("U_BF_WEIGHT", reading(kg, unit).put("stable", true).put("userId", lastPin).put("impedances", impedances));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject reading(double kg, int unit) throws JSONException {
        double lb = kg * 2.2046226;
        String display = unit == 2 ? String.format(Locale.US, "%.1f", lb)
                : unit == 3 ? String.format(Locale.US, "%d:%.1f", (int) (lb / 14), lb % 14)
                : String.format(Locale.US, "%.1f", unit == 4 ? kg * 2 : kg);
        return new JSONObject().put("gram", Math.round(kg * 10) * 100).put("unit", unit).put("div", 1).put("display", display);
    }

    /** The scale's impedance word: the float bits of the tenths of an ohm, 16-bit halves swapped. */
    private static int encode(double ohms) {
        int bits = Float.floatToIntBits((float) (ohms * 10));
        return (bits << 16) | (bits >>> 16);
    }

    /** One frame of the codec, sent in notifications of up to 20 bytes. */
    private void send(String cmd, JSONObject data) {
        byte[] name = cmd.getBytes(StandardCharsets.US_ASCII);
        byte[] body = data.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[5 + name.length + body.length];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) (frame.length >> 8);
        frame[2] = (byte) frame.length;
        frame[3] = (byte) name.length;
        System.arraycopy(name, 0, frame, 4, name.length);
        System.arraycopy(body, 0, frame, 4 + name.length, body.length);
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) sum;
        for (int i = 0; i < frame.length; i += 20) {
            notifyApp(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
    }
}
