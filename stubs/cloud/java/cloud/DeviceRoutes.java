/*
 * Stands in for the app's cloud service: the device catalogue for findDevice, bindings and pins,
 * the account's device list, Wi-Fi names and bind error logs (app/network/DeviceApi).
 */
package cloud;

import static cloud.CloudServer.Fail;
import static cloud.CloudServer.Req;
import static cloud.CloudServer.map;
import static cloud.CloudServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class DeviceRoutes {
    private static final Random RANDOM = new Random();

    /** type code -> {name, data type}, as the app's upload mapping (WeightUploadMapper) reads them */
    private static final Map<String, String[]> TYPES = new LinkedHashMap<>();
    private static final String[] WEIGHT_ONLY = {"02", "06", "45"};
    private static final String[] FAT = {"02", "03", "04", "06", "11", "12", "13", "21", "39", "45", "18", "53"};
    private static final String[] EIGHT = {"02", "03", "04", "06", "11", "12", "13", "21", "39", "45", "18", "53",
            "46", "47", "48", "50", "51", "52", "171"};

    /**
     * The catalogue, by model code (characters 7-10 of the device id, SDeviceUtils.getModelCode):
     * {name, product type, type codes}. The models follow the device modes of SDeviceUtils.
     */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();

    static {
        String[][] types = {{"02", "weight", "float"}, {"03", "fat", "float"}, {"04", "water", "float"},
                {"06", "bmi", "float"}, {"11", "muscle", "float"}, {"12", "bone", "float"}, {"13", "bmr", "float"},
                {"21", "amr", "float"}, {"39", "score", "int"}, {"45", "division", "int"}, {"171", "heartRate", "int"},
                {"18", "impedance", "float"}, {"46", "impedanceHands", "float"}, {"47", "impedanceLeftHandLeftFoot", "float"},
                {"48", "impedanceLeftHandRightFoot", "float"}, {"50", "impedanceRightHandLeftFoot", "float"},
                {"51", "impedanceRightHandRightFoot", "float"}, {"52", "eightElectrodeImpedance", "string"},
                {"53", "extendData", "string"}, {"61", "circumference", "string"}};
        for (String[] t : types) {
            TYPES.put(t[0], new String[]{t[1], t[2]});
        }
        PRODUCTS.put("0304", new Object[]{"Body fat scale", "scale", FAT});
        PRODUCTS.put("0318", new Object[]{"Big body fat scale", "scale", FAT});
        PRODUCTS.put("0202", new Object[]{"Weight scale", "scale", WEIGHT_ONLY});
        PRODUCTS.put("0312", new Object[]{"Broadcast body fat scale", "scale", FAT});
        PRODUCTS.put("0326", new Object[]{"Four-electrode body fat scale", "scale", FAT});
        PRODUCTS.put("0325", new Object[]{"Wi-Fi four-electrode body fat scale", "scale", FAT});
        PRODUCTS.put("0327", new Object[]{"Eight-electrode body fat scale", "scale", EIGHT});
        PRODUCTS.put("0320", new Object[]{"Wi-Fi eight-electrode body fat scale", "scale", EIGHT});
        PRODUCTS.put("0403", new Object[]{"Maternity scale", "scale", WEIGHT_ONLY});
        PRODUCTS.put("0601", new Object[]{"Tape measure", "tape", new String[]{"61"}});
    }

    private DeviceRoutes() {
    }

    static void register(CloudServer s) {
        s.route("GET", "v1/device/findDevice", (r, v) -> findDevice(r.need("deviceId")));
        s.route("POST", "v1/device/bindDevice", (r, v) -> bind(r));
        s.route("POST", "v1/device/delDevice", (r, v) -> unbind(r));
        s.route("POST", "v1/device/getAllPin", (r, v) -> pins(r));
        s.route("GET", "v1/user/devices/sensors", (r, v) -> devices(r));
        s.route("GET", "data/v1/wifi/history/findWifiName", (r, v) -> wifiName(r));
        s.route("POST", "data/v1/wifi/history/updateWifiName", (r, v) -> setWifiName(r));
        s.route("POST", "v1/log/error", (r, v) -> RecordRoutes.log(r, "bindError"));
    }

    private static Object[] product(String deviceId) {
        return deviceId != null && deviceId.length() >= 10 ? PRODUCTS.get(deviceId.substring(6, 10)) : null;
    }

    /** The tape's one data point is sent as sensor "01" (CircumferenceMapper); the others are model + type. */
    private static String dataPointId(String model, String type) {
        return type.equals("61") ? "01" : model + type;
    }

    private static List<Object> dataPoints(String model, Object[] product) {
        List<Object> out = new ArrayList<>();
        for (String type : (String[]) product[2]) {
            String[] t = TYPES.get(type);
            out.add(map("dataPointId", dataPointId(model, type), "dataPointType", type, "dataPointName", t[0],
                    "dataType", t[1], "description", t[0], "symbol", ""));
        }
        return out;
    }

    /** The type code of a sensor id that the app uploads for the device. */
    static String typeOf(String deviceId, String sensorId) {
        Object[] product = product(deviceId);
        if (product != null && sensorId != null) {
            String model = deviceId.substring(6, 10);
            for (String type : (String[]) product[2]) {
                if (dataPointId(model, type).equals(sensorId)) {
                    return type;
                }
            }
        }
        throw new Fail(400, "unknown sensor " + sensorId + " for device " + deviceId);
    }

    private static Object findDevice(String deviceId) {
        Object[] product = product(deviceId);
        if (product == null) {
            throw new Fail(404, "unknown device " + deviceId);
        }
        String model = deviceId.substring(6, 10);
        return map("id", model, "productId", model, "name", product[0], "description", product[0],
                "productType", product[1], "imageNames", new String[0], "dataPoints", dataPoints(model, product));
    }

    /** A pin for the user at that index of the account: 4 random digits for the first maxBind users, else 0001. */
    static String newPin(Store store, Store.Binding binding, int index) {
        if (index >= binding.maxBind) {
            return "0001";
        }
        while (true) {
            String pin = String.format("%04d", 10 + RANDOM.nextInt(9990));
            boolean taken = false;
            for (Store.Account a : store.accounts) {
                Store.Binding b = a.binding(binding.deviceId);
                taken |= b != null && b.pins.containsValue(pin);
            }
            if (!taken && !binding.pins.containsValue(pin)) {
                return pin;
            }
        }
    }

    private static Object bind(Req r) {
        Store.Account a = r.account();
        String deviceId = r.need("deviceId");
        if (product(deviceId) == null) {
            throw new Fail(404, "unknown device " + deviceId);
        }
        Store.Binding b = a.binding(deviceId);
        if (b == null) {
            b = new Store.Binding();
            b.deviceId = deviceId;
            a.devices.add(b);
        }
        b.maxBind = r.num("maxBind", 0);
        b.createTime = System.currentTimeMillis();
        b.pins.clear();
        for (int i = 0; i < a.users.size(); i++) {
            b.pins.put(a.users.get(i).userId, newPin(r.server.store, b, i));
        }
        return b.pins;
    }

    private static Object unbind(Req r) {
        Store.Account a = r.account();
        Store.Binding b = a.binding(r.need("deviceId"));
        if (b == null) {
            throw new Fail(302, "device not bound");
        }
        a.devices.remove(b);
        return ok();
    }

    private static Object pins(Req r) {
        Store.Binding b = r.account().binding(r.need("deviceId"));
        if (b == null) {
            throw new Fail(404, "device not bound");
        }
        return b.pins;
    }

    private static Object devices(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Binding b : r.account().devices) {
            Object[] product = product(b.deviceId);
            String model = b.deviceId.substring(6, 10);
            List<Object> sensors = new ArrayList<>();
            for (String type : (String[]) product[2]) {
                String[] t = TYPES.get(type);
                sensors.add(map("sensorId", dataPointId(model, type), "sensorType", type, "sensorName", t[0],
                        "dataType", t[1], "desscription", t[0]));
            }
            out.add(map("deviceId", b.deviceId, "name", product[0], "description", product[0],
                    "createTime", b.createTime, "sensors", sensors));
        }
        return out;
    }

    private static Object wifiName(Req r) {
        r.account();
        return map("errcode", 0, "wifiName", r.server.store.wifiNames.get(r.need("device_id")));
    }

    private static Object setWifiName(Req r) {
        Store.Binding b = r.account().binding(r.need("device_id"));
        if (b == null) {
            throw new Fail(404, "device not bound");
        }
        r.server.store.wifiNames.put(b.deviceId, r.need("wifiName"));
        return ok();
    }
}
