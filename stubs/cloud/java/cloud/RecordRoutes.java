/*
 * Stands in for the app's cloud service: weight and circumference records (batch uploads, paged
 * history, details, deletes), Wi-Fi and unassigned readings and their claims, baby values and
 * measure error logs (app/net/api/WeightService, repository/CircumferenceApi).
 */
package cloud;

import static cloud.CloudServer.Fail;
import static cloud.CloudServer.Req;
import static cloud.CloudServer.map;
import static cloud.CloudServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

final class RecordRoutes {
    private RecordRoutes() {
    }

    static void register(CloudServer s) {
        s.route("POST", "v1/user/device/{}/datapoints/batch", (r, v) -> upload(r, r.account().users.get(0), v[0]));
        s.route("POST", "v1/user/subuser/{}/device/{}/datapoints/batch/timeGroup",
                (r, v) -> upload(r, AccountRoutes.subUser(r.account(), v[0]), v[1]));
        s.route("GET", "v1/user/sensor/{}/datapoints", (r, v) -> history(r, r.account().users.get(0), v[0]));
        s.route("GET", "v1/user/subuser/{}/datapoints/{}", (r, v) -> history(r, AccountRoutes.subUser(r.account(), v[0]), v[1]));
        s.route("GET", "v1/user/datapoints/{}", (r, v) -> details(r, v[0]));
        s.route("GET", "v1/user/subuser/datapoints/{}", (r, v) -> details(r, v[0]));
        s.route("DELETE", "v1/user/datapoints/{}", (r, v) -> delete(r, r.account().users.get(0).userId, v[0]));
        s.route("DELETE", "v1/user/subuser/{}/datapoints/{}", (r, v) -> delete(r, AccountRoutes.subUser(r.account(), v[0]).userId, v[1]));
        s.route("POST", "data/v1/wifi/history/uploadData", (r, v) -> addReading(r, r.json(), r.account().id));
        s.route("POST", "data/v1/wifi/device/upload", (r, v) -> addReading(r, r.json(), null));
        s.route("GET", "data/v1/wifi/history/findUnclaim", (r, v) -> readings(r, false));
        s.route("GET", "data/v1/wifi/history/findAutoclaim", (r, v) -> readings(r, true));
        s.route("GET", "data/v1/wifi/history/delUnclaim", (r, v) -> hideReadings(r));
        s.route("GET", "v1/user/unclaim", (r, v) -> unassigned(r));
        s.route("POST", "v1/user/device/{}/addClaim", (r, v) -> addUnassigned(r, v[0]));
        s.route("POST", "v1/user/device/delClaim", (r, v) -> deleteUnassigned(r));
        s.route("PUT", "v1/user/claim", (r, v) -> claimUnassigned(r, r.account().users.get(0)));
        s.route("POST", "v1/user/subuser/{}/claim", (r, v) -> claimUnassigned(r, AccountRoutes.subUser(r.account(), v[0])));
        s.route("GET", "v1/app/getMeasureTime", (r, v) -> map("errcode", 0, "appMeasureTime", r.server.store.acFatStandardTime));
        s.route("POST", "v1/babyValue/list", (r, v) -> babyValues(r));
        s.route("POST", "v1/babyValue/dataTransfer", (r, v) -> babyTransfer(r));
        s.route("POST", "v1/query/measureErrorLog", (r, v) -> log(r, "measureError"));
    }

    // ---- records ----

    /**
     * data: [{sensors: "<JSON [{sensor_id, value}]>", valueCreateTime}]. One record (batch) each,
     * answered as [{valueCreateTime, batchId}] with the uploaded time text echoed. A record of the
     * same user, device and time is replaced and keeps its batchId. historyId (csv, one per
     * record) names the Wi-Fi readings that these records claim.
     */
    private static Object upload(Req r, Store.User user, String deviceId) throws IOException {
        Store.Account a = r.account();
        JsonArray items = CloudServer.batchData(r);
        List<Object> out = new ArrayList<>();
        List<Store.Record> saved = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String when = CloudServer.string(item, "valueCreateTime");
            if (when == null) {
                throw new Fail(400, "missing valueCreateTime");
            }
            Store.Record rec = null;
            for (Store.Record old : r.server.store.records) {
                if (old.userId.equals(user.userId) && old.deviceId.equals(deviceId) && old.valueCreateTime.equals(when)) {
                    rec = old;
                }
            }
            if (rec == null) {
                rec = new Store.Record();
                rec.batchId = CloudServer.newId();
                r.server.store.records.add(rec);
            }
            rec.accountId = a.id;
            rec.userId = user.userId;
            rec.deviceId = deviceId;
            rec.valueCreateTime = when;
            rec.time = CloudServer.parseTime(when);
            rec.acceptTime = System.currentTimeMillis();
            rec.values.clear();
            rec.sensors.clear();
            JsonElement sensors = item.get("sensors");
            JsonArray list = sensors != null && sensors.isJsonArray() ? sensors.getAsJsonArray()
                    : CloudServer.jsonArray(sensors == null ? "[]" : sensors.getAsString());
            for (JsonElement se : list) {
                JsonObject sensor = se.getAsJsonObject();
                String sensorId = CloudServer.string(sensor, "sensor_id");
                String type = DeviceRoutes.typeOf(deviceId, sensorId);
                rec.values.put(type, CloudServer.string(sensor, "value"));
                rec.sensors.put(type, sensorId);
            }
            saved.add(rec);
            out.add(map("valueCreateTime", when, "batchId", rec.batchId));
        }
        List<String> historyIds = CloudServer.csv(r.p("historyId"));
        for (int i = 0; i < historyIds.size() && !saved.isEmpty(); i++) {
            for (Store.Reading reading : r.server.store.readings) {
                if (reading.historyId.equals(historyIds.get(i))) {
                    reading.claimUserId = user.userId;
                    reading.batchId = saved.get(Math.min(i, saved.size() - 1)).batchId;
                }
            }
        }
        return map("errcode", 0, "message", "ok", "batchId", out);
    }

    /** Records of the user that hold the type code, in the time range, sorted and paged (from 1). */
    private static Object history(Req r, Store.User user, String type) {
        List<Store.Record> found = new ArrayList<>();
        for (Store.Record rec : r.server.store.records) {
            if (rec.userId.equals(user.userId) && rec.values.containsKey(type) && CloudServer.inRange(r, "begin_time", "end_time", rec.time)) {
                found.add(rec);
            }
        }
        sort(found, r.p("sort"), rec -> rec.time);
        List<Object> out = new ArrayList<>();
        for (Store.Record rec : CloudServer.page(found, r.num("page_index", 1), r.num("page_size", 50), 1)) {
            out.add(map("batchId", rec.batchId, "userId", rec.userId, "deviceId", rec.deviceId, "dataPointType", type,
                    "value", rec.values.get(type), "timestamp", CloudServer.formatTime(rec.time), "valueCreateTime", rec.time));
        }
        return out;
    }

    static <T> void sort(List<T> list, String order, ToLongFunction<T> key) {
        Comparator<T> byKey = Comparator.comparingLong(key);
        list.sort("ASC".equalsIgnoreCase(order) ? byKey : byKey.reversed());
    }

    private static Store.Record record(Req r, String batchId) {
        Store.Account a = r.account();
        for (Store.Record rec : r.server.store.records) {
            if (rec.batchId.equals(batchId) && rec.accountId.equals(a.id)) {
                return rec;
            }
        }
        throw new Fail(404, "no such record");
    }

    /** One data point per value: [{dataPointId, dataPointType, value, valueCreateTime(ms), ...}]. */
    private static Object details(Req r, String batchId) {
        Store.Record rec = record(r, batchId);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : rec.values.entrySet()) {
            out.add(map("id", rec.batchId + "-" + e.getKey(), "userHistoryId", rec.batchId, "userId", rec.userId,
                    "deviceId", rec.deviceId, "dataPointId", rec.sensors.get(e.getKey()), "dataPointType", e.getKey(),
                    "value", e.getValue(), "valueCreateTime", rec.time, "systemAcceptTime", rec.acceptTime));
        }
        return out;
    }

    private static Object delete(Req r, String userId, String batchId) {
        Store.Record rec = record(r, batchId);
        if (!rec.userId.equals(userId)) {
            throw new Fail(404, "no such record");
        }
        r.server.store.records.remove(rec);
        return ok();
    }

    // ---- Wi-Fi readings ----

    /** A reading from a scale (no account) or one the app uploads unassigned (its account). */
    private static Object addReading(Req r, JsonObject body, String accountId) {
        Store.Reading reading = new Store.Reading();
        reading.historyId = CloudServer.newId();
        reading.deviceId = CloudServer.string(body, "deviceId");
        if (reading.deviceId == null || body.get("weight") == null) {
            throw new Fail(400, "missing deviceId or weight");
        }
        reading.pin = CloudServer.string(body, "pin");
        reading.weight = body.get("weight").getAsFloat();
        reading.weightLb = body.has("weightLb") ? body.get("weightLb").getAsFloat() : 0;
        reading.weightDiv = body.has("weightDiv") ? body.get("weightDiv").getAsInt() : 0;
        reading.unit = body.has("unit") ? body.get("unit").getAsInt() : 0;
        reading.impedance = CloudServer.string(body, "impedance");
        reading.heartRate = body.has("heartRate") ? String.valueOf(body.get("heartRate").getAsInt()) : "0";
        reading.bodyInfo = CloudServer.string(body, "bodyInfo");
        reading.algVersion = CloudServer.string(body, "algVersion");
        reading.display = CloudServer.string(body, "display");
        reading.wid = CloudServer.string(body, "wid");
        reading.type = accountId == null ? "wifi" : CloudServer.string(body, "type");
        reading.createTime = System.currentTimeMillis();
        reading.recordTime = body.has("recordTime") ? body.get("recordTime").getAsLong() : reading.createTime;
        reading.uploaderAccountId = accountId;
        r.server.store.readings.add(reading);
        String wifiName = CloudServer.string(body, "wifiName");
        if (wifiName != null) {
            r.server.store.wifiNames.put(reading.deviceId, wifiName);
        }
        return map("errcode", 0, "historyId", reading.historyId);
    }

    /**
     * Unclaimed: readings of devices the account has bound (or that it uploaded), not yet claimed.
     * Auto-claimed: readings that a user of the account claimed. Filtered on createTime.
     */
    private static Object readings(Req r, boolean claimed) {
        Store.Account a = r.account();
        List<Store.Reading> found = new ArrayList<>();
        for (Store.Reading reading : r.server.store.readings) {
            boolean visible = a.id.equals(reading.uploaderAccountId) || a.binding(reading.deviceId) != null;
            boolean match = claimed ? reading.claimUserId != null && a.user(reading.claimUserId) != null
                    : visible && reading.claimUserId == null;
            if (match && !reading.hiddenFor.contains(a.id) && CloudServer.inRange(r, "begin_time", "end_time", reading.createTime)) {
                found.add(reading);
            }
        }
        sort(found, r.p("sort"), reading -> reading.createTime);
        List<Object> out = new ArrayList<>();
        for (Store.Reading reading : CloudServer.page(found, r.num("page_index", 1), r.num("page_size", 50), 1)) {
            Store.User user = reading.claimUserId != null ? a.user(reading.claimUserId) : pinOwner(a, reading);
            out.add(map("historyId", reading.historyId, "userId", user == null ? null : user.userId, "pin", reading.pin,
                    "deviceId", reading.deviceId, "weight", reading.weight, "recordTime", reading.recordTime,
                    "impedance", reading.impedance, "bodyInfo", reading.bodyInfo, "heartRate", reading.heartRate,
                    "unit", reading.unit, "weightDiv", reading.weightDiv, "weightLb", reading.weightLb,
                    "display", reading.display, "loginName", user == null ? null : user.name,
                    "imageName", user == null ? null : user.imageName, "algVersion", reading.algVersion,
                    "createTime", reading.createTime, "batchId", reading.batchId));
        }
        return out;
    }

    /** The user of the account whose pin on the reading's device is the reading's pin. */
    private static Store.User pinOwner(Store.Account a, Store.Reading reading) {
        Store.Binding b = a.binding(reading.deviceId);
        if (b == null || reading.pin == null || reading.pin.equals("0001")) {
            return null;
        }
        for (Map.Entry<String, String> e : b.pins.entrySet()) {
            if (e.getValue().equalsIgnoreCase(reading.pin)) {
                return a.user(e.getKey());
            }
        }
        return null;
    }

    private static Object hideReadings(Req r) {
        Store.Account a = r.account();
        List<String> ids = CloudServer.csv(r.p("historyId"));
        for (Store.Reading reading : r.server.store.readings) {
            if (ids.contains(reading.historyId)) {
                reading.hiddenFor.add(a.id);
            }
        }
        return ok();
    }

    // ---- unassigned device readings ----

    /** data: [{sensor_id, value, valueCreateTime}]; answers the batchId of the first. */
    private static Object addUnassigned(Req r, String deviceId) {
        Store.Account a = r.account();
        String batchId = null;
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            JsonObject item = e.getAsJsonObject();
            Store.Unassigned u = new Store.Unassigned();
            u.batchId = CloudServer.newId();
            u.accountId = a.id;
            u.deviceId = deviceId;
            u.value = CloudServer.string(item, "value");
            u.timestamp = CloudServer.string(item, "valueCreateTime");
            u.time = CloudServer.parseTime(u.timestamp);
            r.server.store.unassigned.add(u);
            batchId = batchId == null ? u.batchId : batchId;
        }
        return map("errcode", 0, "batchId", batchId);
    }

    private static Object unassigned(Req r) {
        Store.Account a = r.account();
        List<Store.Unassigned> found = new ArrayList<>();
        for (Store.Unassigned u : r.server.store.unassigned) {
            if (u.accountId.equals(a.id) && CloudServer.inRange(r, "begin_time", "end_time", u.time)) {
                found.add(u);
            }
        }
        sort(found, r.p("sort"), u -> u.time);
        List<Object> out = new ArrayList<>();
        for (Store.Unassigned u : CloudServer.page(found, r.num("page_index", 1), r.num("page_size", 50), 1)) {
            out.add(map("batchId", u.batchId, "deviceId", u.deviceId, "value", u.value, "timestamp", u.timestamp));
        }
        return out;
    }

    /** data: [{batchId}] */
    private static Object deleteUnassigned(Req r) {
        Store.Account a = r.account();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            ids.add(CloudServer.string(e.getAsJsonObject(), "batchId"));
        }
        r.server.store.unassigned.removeIf(u -> u.accountId.equals(a.id) && ids.contains(u.batchId));
        return ok();
    }

    /** An unassigned reading (batch_id) becomes the user's weight record under the same batchId. */
    private static Object claimUnassigned(Req r, Store.User user) {
        Store.Account a = r.account();
        String batchId = r.need("batch_id");
        for (Store.Unassigned u : r.server.store.unassigned) {
            if (u.accountId.equals(a.id) && u.batchId.equals(batchId)) {
                Store.Record rec = new Store.Record();
                rec.batchId = u.batchId;
                rec.accountId = a.id;
                rec.userId = user.userId;
                rec.deviceId = u.deviceId;
                rec.valueCreateTime = u.timestamp;
                rec.time = u.time;
                rec.acceptTime = System.currentTimeMillis();
                rec.values.put("02", u.value);
                rec.sensors.put("02", r.need("sensor_id"));
                r.server.store.records.add(rec);
                r.server.store.unassigned.remove(u);
                return ok();
            }
        }
        throw new Fail(404, "no such unclaimed reading");
    }

    // ---- baby values and logs ----

    /** The account's stored baby values with measureTime in s_date..e_date, paged from 1. */
    private static Object babyValues(Req r) {
        Store.Account a = r.account();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : a.babyValues) {
            if (CloudServer.inRange(r, "s_date", "e_date", v.get("measureTime").getAsLong())) {
                found.add(v);
            }
        }
        sort(found, "ASC", v -> v.get("measureTime").getAsLong());
        return map("errcode", 0, "data", CloudServer.page(found, r.num("pageNumber", 1), r.num("pageSize", 50), 1));
    }

    private static Object babyTransfer(Req r) {
        JsonObject baby = new JsonObject();
        for (String key : new String[]{"name", "sex", "height", "birthday"}) {
            baby.addProperty(key, r.need(key));
        }
        r.account().babies.add(baby);
        return ok();
    }

    static Object log(Req r, String kind) {
        JsonObject entry = r.json();
        entry.addProperty("kind", kind);
        entry.addProperty("logId", CloudServer.newId());
        r.server.store.logs.add(entry);
        return map("errcode", 0, "errorCode", 0, "message", "ok", "data", entry.get("logId").getAsString());
    }
}
