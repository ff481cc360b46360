/*
 * Builds Command objects for the instructions named in SendCmd. Each factory picks one SendCmd and
 * serializes its arguments into a JSON string, or passes an empty string when the instruction
 * takes no arguments. Payloads are built with org.json JSONObject, either directly or by copying a
 * HashMap through toJson, and every feature toggle funnels into setFunctionByType. JSON errors are
 * caught and printed, so the payload simply lacks the fields from the failing put onward. addUser
 * is the only factory that can return null, which happens when its nickname fails validation or a
 * put fails.
 */
package com.ss.bluetooth.sscore.command;

import com.ss.bluetooth.ssenum.cmd.SendCmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandUtils {

    /**
     * The flag goes out as {"valid":success} under D_BF_CHECK_RESULT.
     */
    public static Command REDCheckResult(boolean success) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valid", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_CHECK_RESULT, jsonObject.toString());
    }

    /**
     * Returns null instead of throwing when the nickname is rejected or a put fails, so callers
     * must check the result before queuing it.
     */
    public static Command addUser(int pin, int sex, float height, int activity, int unit, int age, int weight,
            int pattern, int type, long date, int encode, int suppoetFat, String nickName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 验证昵称格式（当提供昵称时）
            if (nickName != null && !validateNickname(nickName)) {
                // This exception is caught by the second catch below, so the method ends with a
                // null return and the exception does not propagate.
                throw new IllegalArgumentException("昵称格式不正确：字符长度不能超过10个字符，字节长度不能超过20字节");
            }

            jsonObject.put("pin", pin);
            jsonObject.put("sex", sex);
            // height is a float widened to double; org.json rejects NaN or infinite values with
            // JSONException, which also ends in a null return.
            jsonObject.put("height", height);
            jsonObject.put("activity", activity);
            jsonObject.put("unit", unit);
            jsonObject.put("age", age);
            jsonObject.put("weight", weight);
            // Keys differ from the parameter names: pattern goes out as "guest", date as "time"
            // and suppoetFat as "encode100k".
            jsonObject.put("guest", pattern);
            jsonObject.put("type", type);
            jsonObject.put("time", date);
            jsonObject.put("encode", encode);
            jsonObject.put("encode100k", suppoetFat);

            // 只有当昵称不为空时才添加
            if (nickName != null && !nickName.trim().isEmpty()) {
                jsonObject.put("nickName", nickName);
            }
            return new Command(SendCmd.D_BF_USER_SYNC_ADD, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Command babyChangeUnit(int unit) {
        Map<String, Object> map = new HashMap<>();
        map.put("unit", unit);
        return new Command(SendCmd.D_BB_CHANGE_UNIT, toJson(map));
    }

    public static Command babyChangeUser(int pin) {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", pin);
        return new Command(SendCmd.D_BB_CHANGE_USER, toJson(map));
    }

    public static Command babyFunc() {
        // An empty param means the instruction carries no arguments; parse hands "" to the
        // protocol unchanged.
        return new Command(SendCmd.D_BB_SUPPORT_FUNC, "");
    }

    /**
     * No range checks are made, so each value reaches the payload exactly as passed.
     */
    public static Command babySyncDate(int year, int day, int hour, int minute, int second) {
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("day", day);
        map.put("hour", hour);
        map.put("minute", minute);
        map.put("second", second);
        return new Command(SendCmd.D_BB_SYNC_DATE, toJson(map));
    }

    public static Command bfSyncUserWeight(String userWeight) {
        // The caller's string becomes the payload unchanged, so it must already be in the form the
        // protocol expects; a null argument throws NullPointerException here.
        return new Command(SendCmd.D_BF_SYNC_USER_WEIGHT, userWeight.toString());
    }

    /**
     * 移除所有用户
     * 
     * @return 命令对象
     */
    public static Command createBodyRemoveAllUser() {
        return new Command(SendCmd.D_BF_REMOVE_ALL_USER, "");
    }

    /**
     * 获取功能列表命令
     * <p>
     * 功能：创建获取秤功能列表的命令对象。
     *
     * @return Command 获取功能列表命令对象。
     *         type: D_BF_GET_FUNCTION
     */
    public static Command createFucSupport() {
        return new Command(SendCmd.D_BF_GET_FUNCTION, "");
    }


    public static Command createFuncSetForBaby(boolean baby) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("baby", baby);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delegates to setFunctionByType, so the command sent is D_BF_FUNCTION_SET with
        // {"type":2,"isOpen":baby}.
        return setFunctionByType(2,baby);
    }

    public static Command createFuncSetForBalance(boolean balance) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("balance", balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 3 through setFunctionByType.
        return setFunctionByType(3,balance);
    }

    public static Command createFuncSetForHeart(boolean heartRate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("heartRate", heartRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 1 through setFunctionByType.
        return setFunctionByType(1,heartRate);
    }


    /**
     * 查询电量
     * 
     * @return 命令对象
     */
    public static Command createGetPowerQuery() {
        return new Command(SendCmd.D_BF_GET_POWER, "");
    }
    /**
     * 查询WiFi列表
     * 
     * @return 命令对象
     */
    public static Command createGetWiFiCommand(int time) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The int argument is stored under the key "zone".
            jsonObject.put("zone", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_GET_WIFI_LIST, jsonObject.toString());
    }

    /**
     * 重置设备
     * 
     * @return 命令对象
     */
    public static Command createResetCommand() {
        return new Command(SendCmd.D_BF_RESET, "");
    }

    /**
     * 创建同步日期时间命令
     * <p>
     * 功能：创建一个用于同步当前日期和时间的命令对象。
     * <p>
     * 注意：使用秒级时间戳。
     *
     * @return 包含时区偏移和当前时间的同步日期时间命令
     */
    public static Command createSyncDateCommand() {
        JSONObject jsonObject = new JSONObject();
        try {
            // 获取时区偏移（分钟）
            int timezoneOffsetMinutes = getTimezoneMinute();

            // 使用秒级时间戳
            long currentTimeSeconds = System.currentTimeMillis() / 1000L;

            // 构建 JSON 对象
            jsonObject.put("timezoneMinute", timezoneOffsetMinutes);
            // timezoneMinute comes from the raw offset, which ignores daylight saving; for
            // example, UTC+8 gives 28,800,000 ms / 60,000 = 480. time is in whole seconds, so
            // 12,345,678 ms becomes 12,345 because integer division drops the remainder.
            jsonObject.put("time", currentTimeSeconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new Command(SendCmd.D_BF_SYNC_DATE, jsonObject.toString());
    }

    /**
     * 创建切换单位的命令对象。
     * <p>
     * 功能：返回一个用于切换设备显示单位的命令对象。
     *
     * @param unit 单位的 int类型
     * @return Command 切换单位命令对象。
     *         type: D_TAP_CHANGE_UNIT
     */
    public static Command createTapChangeUnit(int unit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unit", unit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_TAP_CHANGE_UNIT, jsonObject.toString());
    }

    /**
     * WiFi连接配置
     * 
     * @param ssid      WiFi名称
     * @param psw       WiFi密码
     * @param address   服务器地址
     * @param port      服务器端口
     * @return 命令对象
     */
    public static Command createWifiConfig(String ssid, String psw, String address, int port) {
        JSONObject jsonObject = new JSONObject();
        try {
            // No checks are made on ssid, psw, address or port range; each value goes into the
            // JSON as given.
            jsonObject.put("ssid", ssid);
            jsonObject.put("psw", psw);
            jsonObject.put("address", address);
            jsonObject.put("port", port);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_WIFI_CONFIG, jsonObject.toString());
    }

    /**
     * 查询WiFi配置状态
     * 
     * @return 命令对象
     */
    public static Command createWifiConfigStateQuery() {
        return new Command(SendCmd.D_BF_WIFI_CONFIG_STATE, "");
    }

    public static Command createWifiOTA(String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The url argument is stored under the key "address".
            jsonObject.put("address", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_WIFI_OTA, jsonObject.toString());
    }

    public static Command delUser(int pin) {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", pin);
        // ThreadForSend also accepts a D_BF_USER_SYNC_ADD reply as the answer to this delete
        // command.
        return new Command(SendCmd.D_BF_USER_SYNC_DEL, toJson(map));
    }

    /**
     * 获取功能状态
     * <p>
     * 功能：获取秤当前的功能状态配置。
     *
     * @return Command 功能状态查询命令
     *         type: D_BF_FUNCTION_STATE
     */
    public static Command getFunctionState() {
        return new Command(SendCmd.D_BF_FUNCTION_STATE, "");
    }

    public static Command getKitchenSupportUnits() {
        return new Command(SendCmd.D_KC_SUPPORT_UNIT, "");
    }

    /**
     * 获取时区分钟数
     * <p>
     * 功能：获取当前设备的时区偏移量（以分钟为单位）。
     *
     * @return int 时区分钟数。
     */
    public static int getTimezoneMinute() {
        // 获取当前系统默认时区
        TimeZone localTimeZone = TimeZone.getDefault();

        // 获取时区的原始偏移量（以毫秒为单位）
        int rawOffsetInMilliseconds = localTimeZone.getRawOffset();

        // 将毫秒转换为分钟
        int timezoneInMinutes = rawOffsetInMilliseconds / (1000 * 60);

        // 返回时区分钟数
        return timezoneInMinutes;
    }

    /**
     * 获取语音音量命令
     * <p>
     * 功能：创建获取秤语音音量的命令对象。
     *
     * @return Command 获取语音音量命令对象。
     *         type: D_BF_GET_VOICE_VOLUME
     */
    public static Command getVoiceVolume() {
        return new Command(SendCmd.D_BF_GET_VOICE_VOLUME, "");
    }

    public static Command kitchenChangeUnit(int unit) {
        Map<String, Object> map = new HashMap<>();
        map.put("unit", unit);
        return new Command(SendCmd.D_KC_CHANGE_UNIT, toJson(map));
    }

    /**
     * 创建锁定重量命令。
     * <p>
     * 功能：返回一个用于锁定设备重量的命令对象。
     *
     * @return Command 锁定重量命令对象。
     */
    public static Command lock() {
        // Carries D_BB_WEIGHT_HOLD with no arguments.
        return new Command(SendCmd.D_BB_WEIGHT_HOLD, "");
    }

    /**
     * 查询所有用户
     * <p>
     * 功能：创建查询所有用户的命令对象。
     *
     * @return Command 查询所有用户命令对象。
     *         type: D_BF_USER_GET_ALL
     */
    public static Command queryAllUsers() {
        return new Command(SendCmd.D_BF_USER_GET_ALL, "");
    }

    /**
     * 创建随机码命令。
     * <p>
     * 功能：返回一个用于设置随机码的命令对象。
     *
     * @param code 随机码字符串。
     * @return Command 随机码命令对象。
     */
    public static Command randomCode(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The code argument is stored under the key "random".
            jsonObject.put("random", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_RANDOM_CODE, jsonObject.toString());
    }

    /**
     * 设置功能开关状态
     *
     * @param type 功能类型 (1-心率,2-宝宝称,3-平衡检测,4-唤醒,5-音量开关,6-小重量,7-单重量,9-宠物模式)
     * @param isOpen 是否开启 (true-开启,false-关闭)
     * @return 功能设置命令
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionByType(int type, boolean isOpen) {
        // Every function toggle in this class ends here. For example, type 6 enabled gives
        // {"type":6,"isOpen":true}. type is not checked against the listed values, so any int is
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("isOpen", isOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_FUNCTION_SET, jsonObject.toString());
    }

    /**
     * 设置单重量模式
     * <p>
     * 功能：设置秤是否开启单重量功能。
     *
     * @param onlyWeight 是否开启单重量模式。
     * @return Command 单重量设置命令对象。
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionOnlyWeight(boolean onlyWeight) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("onlyWeight", onlyWeight);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 7.
        return setFunctionByType(7,onlyWeight);
    }

    /**
     * 设置宠物模式
     * <p>
     * 功能：设置秤是否开启宠物模式。
     *
     * @param pet 是否开启宠物模式。
     * @return Command 宠物模式设置命令对象。
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionPet(boolean pet) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pet", pet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 9.
        return setFunctionByType(9,pet);
    }

    /**
     * 设置小重量模式
     * <p>
     * 功能：设置秤是否开启小重量功能。
     *
     * @param smallWeight 是否开启小重量模式。
     * @return Command 小重量设置命令对象。
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionSmallWeight(boolean smallWeight) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("smallWeight", smallWeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 6.
        return setFunctionByType(6,smallWeight);
    }

    /**
     * 设置语音开关
     * <p>
     * 功能：设置秤的语音功能开关。
     *
     * @param voice 是否开启语音开关。
     * @return Command 语音开关设置命令对象。
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionVoiceSet(boolean voice) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("voiceSet", voice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 5.
        return setFunctionByType(5,voice);
    }

    /**
     * 设置唤醒功能
     * <p>
     * 功能：设置秤的唤醒功能开关。
     *
     * @param wakeUp 是否开启唤醒功能。
     * @return Command 唤醒功能设置命令对象。
     *         type: D_BF_FUNCTION_SET
     */
    public static Command setFunctionWakeUp(boolean wakeUp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wakeUp", wakeUp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as function type 4.
        return setFunctionByType(4,wakeUp);
    }

    /**
     * 设置语音音量
     * <p>
     * 功能：设置秤的语音音量。
     *
     * @param volume 语音音量值。
     * @return Command 设置语音音量命令对象。
     *         type: D_BF_SET_VOICE_VOLUME
     */
    public static Command setVoiceVolume(int volume) {
        JSONObject jsonObject = new JSONObject();
        try {
            // volume is not range-checked here.
            jsonObject.put("volume", volume);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_SET_VOICE_VOLUME, jsonObject.toString());
    }

    /**
     * 同步App绑定状态
     * <p>
     * 功能：同步App绑定状态到秤。
     *
     * @param status App绑定状态值。
     * @return Command 同步App绑定状态命令对象。
     *         type: D_BF_SYNC_APP_BIND
     */
    public static Command syncAppBind(int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            // status goes out under the key "step".
            jsonObject.put("step", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_SYNC_APP_BIND, jsonObject.toString());
    }

    public static Command syncBabyHistory(int pin) {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", pin);
        return new Command(SendCmd.D_BB_HISTORY_SYNC, toJson(map));
    }

    /**
     * 创建同步身体历史命令。
     * <p>
     * 功能：返回一个用于同步身体历史记录的命令对象。
     * type:D_BF_HISTORY_SYNC
     *
     * @param id 用户ID。
     * @return Command 同步身体历史命令对象。
     */
    public static Command syncBodyHistory(int id) {
        Map<String, Object> map = new HashMap<>();
        // The id parameter is sent under the key "pin", the same key the other history and user
        // commands use.
        map.put("pin", id);
        return new Command(SendCmd.D_BF_HISTORY_SYNC, toJson(map));
    }

    public static Command syncBodyHistoryUnknown() {
        Map<String, Object> map = new HashMap<>();
        // Sends pin 0xFFFF, which is 65535 in the JSON, through the same D_BF_HISTORY_SYNC
        // instruction as syncBodyHistory.
        map.put("pin", 0xFFFF);
        return new Command(SendCmd.D_BF_HISTORY_SYNC, toJson(map));
    }

    /**
     * 同步七天数据
     * <p>
     * 功能：同步七天数据到秤。
     *
     * @param type          类型。
     * @param sevenDayData  七天数据。
     * @return Command 同步七天数据命令对象。
     *         type: D_BF_SYNC_SEVEN_DAY_DATA
     */
    public static Command syncSevenDayData(int type, String sevenDayData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null or empty input stores an empty list under "list". Non-empty input must parse as
            // a JSON array; otherwise the JSONException also skips the type put, leaving the
            // payload as {}.
            if (sevenDayData == null || sevenDayData.isEmpty()) {
                jsonObject.put("list", new ArrayList<>());
            } else {
                jsonObject.put("list", new JSONArray(sevenDayData));
            }
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_SYNC_SEVEN_DAY_DATA, jsonObject.toString());
    }

    /**
     * 同步用户名称
     * <p>
     * 功能：同步用户名称到秤。
     *
     * @param pin      用户ID。
     * @param status   类型。
     * @param userName 用户名称。
     * @return Command 同步用户名称命令对象。
     *         type: D_BF_SYNC_USER_NAME
     */
    public static Command syncUserName(int pin, int status, String userName) {
        // status goes out under "type" and userName under "name".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pin", pin);
            jsonObject.put("type", status);
            jsonObject.put("name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_SYNC_USER_NAME, jsonObject.toString());
    }

    /**
     * 同步用户目标
     * <p>
     * 功能：同步用户目标到秤。
     *
     * @param pin               用户ID。
     * @param type              类型。
     * @param startTiem         开始时间。
     * @param endTime           结束时间。
     * @param originalWeight    原始体重
     * @param targetWeight      目标体重
     * @param weightTime        体重时间
     * @param weightStatus      体重状态
     * @param originalFat       原始脂肪
     * @param targetFat         目标脂肪
     * @param fatTime           脂肪时间
     * @param fatStatus         脂肪状态
     * @return Command 同步用户目标命令对象。
     *         type: D_BF_SYNC_USER_TARGET
     */
    public static Command syncUserTarget(
            int pin,
            int type,
            long startTiem,
            long endTime,
            float originalWeight,
            float targetWeight,
            long weightTime,
            float weightStatus,
            float originalFat,
            float targetFat,
            long fatTime,
            float fatStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pin", pin);
            jsonObject.put("type", type);
            // The parameter startTiem is sent under the key "startTime".
            jsonObject.put("startTime", startTiem);
            jsonObject.put("endTime", endTime);
            // Weight fields are scaled by 100 and fat fields by 10 before sending. For example,
            // originalWeight 65.5 becomes 6550.0 and targetFat 22.5 becomes 225.0; the results
            // stay floats and are not rounded.
            jsonObject.put("originalWeight", originalWeight * 100f);
            jsonObject.put("targetWeight", targetWeight * 100f);
            jsonObject.put("weightTime", weightTime);
            jsonObject.put("weightStatus", weightStatus * 100f);
            jsonObject.put("originalFat", originalFat * 10f);
            jsonObject.put("targetFat", targetFat * 10f);
            jsonObject.put("fatTime", fatTime);
            jsonObject.put("fatStatus", fatStatus * 10f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Command(SendCmd.D_BF_SYNC_USER_TARGET, jsonObject.toString());
    }

    /**
     * Copies each entry into a JSONObject. HashMap order is unspecified, but key order does not
     * change the object's meaning. A failing put is printed, and the entries added before it are
     * still returned.
     */
    private static String toJson(Map<String, Object> map) {
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
                data.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * 验证用户昵称格式是否符合协议规范
     *
     * @param nickname 用户昵称
     * @return true 如果昵称符合规范，false 否则
     */
    private static boolean validateNickname(String nickname) {
        if (nickname == null) {
            return true; // null 是允许的
        }

        // 检查字符长度限制：不能超过 10 个字符
        if (nickname.length() > 10) {
            // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane
            // counts as two toward the limit of 10.
            return false;
        }

        // 检查字节长度限制：不能超过 20 字节
        try {
            // Both limits apply. Ten ASCII letters are 10 bytes and pass, and six Chinese
            // characters are 18 bytes and pass. Seven Chinese characters stay under 10 characters
            // but take 21 UTF-8 bytes, so they fail.
            byte[] utf8Bytes = nickname.getBytes("UTF-8");
            if (utf8Bytes.length > 20) {
                return false;
            }
        } catch (Exception e) {
            // An encoding failure counts as invalid; Java always supports UTF-8, so this branch is
            // not expected to run.
            return false;
        }

        return true;
    }

    public static Command zeroClearing() {
        return new Command(SendCmd.D_KC_ZERO, "");
    }
}
