/*
 * Stands in for the app's cloud service: what the replacement (CloudServer) stores. Plain fields,
 * written as JSON to the data folder when one is named.
 */
package cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    List<Account> accounts = new ArrayList<>();
    /** token -> account id */
    Map<String, String> tokens = new HashMap<>();
    /** account name (phone or email) -> last verification code */
    Map<String, String> codes = new HashMap<>();
    List<Record> records = new ArrayList<>();
    /** readings that scales posted, or that the app uploaded unassigned (Wi-Fi history) */
    List<Reading> readings = new ArrayList<>();
    /** device readings kept unassigned by the app (v1/user/unclaim, addClaim) */
    List<Unassigned> unassigned = new ArrayList<>();
    List<JsonObject> plans = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    /** error logs, measure error logs and client infos, as sent */
    List<JsonObject> logs = new ArrayList<>();
    /** when the AC body-fat standard took effect here (v1/app/getMeasureTime): the service's first start */
    long acFatStandardTime = System.currentTimeMillis();
    /** device id -> Wi-Fi name the scale is on */
    Map<String, String> wifiNames = new HashMap<>();

    static final class Account {
        String id;
        String region;
        /** phone, email, or provider:token for sign-in accounts */
        String login;
        String password;
        /** the primary user first, then sub-users */
        List<User> users = new ArrayList<>();
        Map<String, String> settings = new LinkedHashMap<>();
        /** user id -> target key -> value */
        Map<String, Map<String, String>> targets = new HashMap<>();
        List<Binding> devices = new ArrayList<>();
        List<JsonObject> babies = new ArrayList<>();
        List<JsonObject> babyValues = new ArrayList<>();

        User user(String userId) {
            for (User u : users) {
                if (u.userId.equals(userId)) {
                    return u;
                }
            }
            return null;
        }

        Binding binding(String deviceId) {
            for (Binding b : devices) {
                if (b.deviceId.equals(deviceId)) {
                    return b;
                }
            }
            return null;
        }
    }

    static final class User {
        String userId;
        String name;
        String anotherName;
        String imageName;
        int sex;
        String birthday;
        String height;
        String weight;
        Integer activity = 0;
        String createTime;
        String pushToken;
    }

    static final class Binding {
        String deviceId;
        int maxBind;
        long createTime;
        /** user id -> pin */
        Map<String, String> pins = new LinkedHashMap<>();
    }

    static final class Record {
        String batchId;
        String accountId;
        String userId;
        String deviceId;
        /** exactly as uploaded */
        String valueCreateTime;
        long time;
        long acceptTime;
        /** type code -> value */
        Map<String, String> values = new LinkedHashMap<>();
        /** type code -> sensor id */
        Map<String, String> sensors = new LinkedHashMap<>();
    }

    static final class Reading {
        String historyId;
        String deviceId;
        String pin;
        float weight;
        float weightLb;
        int weightDiv;
        int unit;
        String impedance;
        String heartRate;
        String bodyInfo;
        String algVersion;
        String display;
        String wid;
        String type;
        long recordTime;
        long createTime;
        /** set for readings the app uploaded */
        String uploaderAccountId;
        /** set once a user claims it by a batch upload */
        String claimUserId;
        String batchId;
        Set<String> hiddenFor = new HashSet<>();
    }

    static final class Unassigned {
        String batchId;
        String accountId;
        String deviceId;
        String value;
        String timestamp;
        long time;
    }

    static final class Feedback {
        String feedbackId;
        String accountId;
        String commitMan;
        String content;
        String deviceId;
        long feedbackTime;
        List<String> imageList;
        Integer typeId;
        String typeName;
        String userEmail;
        String userPhone;
        String version;
        String errorLogId;
        int handlerStatus;
    }

    Account accountById(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Account accountByLogin(String login) {
        for (Account a : accounts) {
            if (a.login.equalsIgnoreCase(login)) {
                return a;
            }
        }
        return null;
    }
}
