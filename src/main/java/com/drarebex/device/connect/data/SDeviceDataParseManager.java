/*
 * Converts one JSON scale message into an SDeviceWeight. parse picks a parser from the message
 * Type: weight-broadcast types go to the new parser for 1001 and to the old one otherwise, and all
 * other types are read as a hex command and sent to the 0x80, 0x82, 0x89 or 0x8C parser. Two
 * static caches link messages across calls. A stable 0x80 reading replaces the weight of later
 * 0x82 reports, and the new broadcast parser reuses its own recent pound weight. Results therefore
 * depend on message order until clearCache resets both caches.
 */
package com.drarebex.device.connect.data;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarebex.device.model.SDeviceFat;
import com.drarebex.device.model.SDeviceHtImpedance;
import com.drarebex.device.model.SDeviceWeight;

import java.util.Calendar;

import app.convert.WeightConvert;

import scale.ble.ScaleDataTypes;

/**
 * 体脂数据解析
 */
public class SDeviceDataParseManager {

    //缓存的体重信息
    private static SDeviceWeight realTimeStableCache;//实时稳定体重缓存
    /**
     * Holds the last new-format broadcast with a pound weight above zero. It is read and written
     * only by parseDataBroadcastNew, and is replaced or cleared on each of its messages.
     */
    private static SDeviceWeight lbWeightCache; //实时磅体重


    //蓝牙命令为80
    public static final int BLE_COMMAND_80 = 0x80;
    //蓝牙命令为82
    public static final int BLE_COMMAND_82 = 0x82;
    //蓝牙命令为89
    public static final int BLE_COMMAND_89 = 0x89;
    //蓝牙命令为8C
    public static final int BLE_COMMAND_8C = 0x8C;

    /**
     * Drops both caches, so the next 0x82 report uses its own weight and the next new broadcast
     * uses its own pound weight.
     */
    public static void clearCache() {
        realTimeStableCache = null;
        lbWeightCache = null;
    }

    /**
     * 解析体脂数据
     *
     * @param jsonObject 原始数据
     * @return 体重数据
     */
    public static SDeviceWeight parse(JSONObject jsonObject, int weightUnit) {

        SDeviceWeight weight = null;
        String command = jsonObject.getString("Type");
        // data is the whole object serialised again, so every parser reads its fields from the
        // same JSON, Type and pin included.
        String data = jsonObject.toJSONString();
        Log.e("TAG", "parse: command:" +command );
        // Weight-broadcast Types skip the hex path, so their results get no command or pin.
        if (ScaleDataTypes.isWeightType(command)) {
            switch (command) {
                case "1001":
                    weight = parseDataBroadcastNew(data);//新的广播
                    break;
                default:
                    weight = parseDataBroadcast(data);//旧的广播
                    break;
            }
        } else {
            // Other Types are hex text: "82" becomes 0x82 (130) and goes to parseData82. A non-hex
            // Type throws NumberFormatException here. A hex code with no case leaves weight null,
            // so null is returned.
            int cmd = Integer.parseInt(command, 16);
            switch (cmd) {
                case BLE_COMMAND_80:
                    weight = parseData80(data, weightUnit);
                    break;
                case BLE_COMMAND_82:
                    weight = parseData82(data, weightUnit);
                    break;
                case BLE_COMMAND_89:
                    weight = parseData89(data, weightUnit);
                    break;
                case BLE_COMMAND_8C:
                    weight = parseData8C(data, weightUnit);
                    break;
            }
            // Command and pin are recorded only when a hex parser produced a result.
            if (weight != null) {
                weight.setCommand(cmd);
                weight.setPin(jsonObject.getString("pin"));
            }
        }
        // The raw JSON is kept on every non-null result.
        if (weight != null) {
            weight.setBleReceiveData(data);
        }
        return weight;
    }

    /**
     * 0x80实时体重数据
     */
    private static SDeviceWeight parseData80(String data, int weightUnit) {
        // Stays null when Gson rejects the JSON. Only JsonSyntaxException is caught, so a
        // NumberFormatException from the unit or division text still reaches the caller.
        SDeviceWeight weight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightRealTimeData sDeviceWeightRealTimeData = gson.fromJson(data, SDeviceWeightRealTimeData.class);
            Log.e("TAG", "parseData80: " + sDeviceWeightRealTimeData);
            weight = new SDeviceWeight();
            weight.setStable(sDeviceWeightRealTimeData.isIfStable());

            // An empty unit in the message falls back to the caller's weightUnit; division
            // defaults to 0 the same way.
            int unit = TextUtils.isEmpty(sDeviceWeightRealTimeData.getUnit()) ? weightUnit : Integer.valueOf(sDeviceWeightRealTimeData.getUnit());
            weight.setUnit(unit);
            int division = TextUtils.isEmpty(sDeviceWeightRealTimeData.getDivision()) ? 0 : Integer.valueOf(sDeviceWeightRealTimeData.getDivision());
            weight.setDivision(division);
            // The pound weight is always scaled by division and stored, whatever the unit.
            float lbWeight = WeightConvert.convertWeightByDivision(division, sDeviceWeightRealTimeData.getLbWeight());
            weight.setWeightLB(lbWeight);
            // Any unit other than 2 or 3 takes kilograms from the raw weight scaled by division.
            if (unit != 2 && unit != 3) {
                weight.setWeightKG(WeightConvert.convertWeight(division, sDeviceWeightRealTimeData.getWeight()));
            } else {//单位为2或3时由磅重量换算成kg
                weight.setWeightKG(WeightConvert.poundsToKg(lbWeight));
            }
            // Overload is judged on the raw weight: 0xFFFF (65535) or more counts as overloaded.
            weight.setOverLoad(sDeviceWeightRealTimeData.getWeight() >= 0xFFFF);
            weight.setWeightType(weight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
            // Dividing and then multiplying by 1000 drops the milliseconds, so 12345678 becomes
            // 12345000.
            weight.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000 * 1000);//当前时间的秒级时间戳
            // The reading is cached only while stable. An unstable 0x80 clears the cache, so a
            // later 0x82 borrows only a weight that the latest 0x80 reported as stable.
            if (weight.isStable()) {
                realTimeStableCache = weight;
            } else {
                realTimeStableCache = null;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * 0x82测量结果
     */
    private static SDeviceWeight parseData82(String data, int weightUnit) {
        SDeviceWeight sDeviceWeight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightReportData sDeviceWeightReportData = gson.fromJson(data, SDeviceWeightReportData.class);
            Log.e("TAG", "parseData82: " + sDeviceWeightReportData);
            sDeviceWeight = new SDeviceWeight();
            sDeviceWeight.setStable(sDeviceWeightReportData.isIfStable());
            // The unit always comes from the caller, never from the report.
            sDeviceWeight.setUnit(weightUnit);
            int division = sDeviceWeightReportData.getDivision();
            sDeviceWeight.setDivision(division);
            // 有实时稳定体重缓存时使用缓存的体重
            float weightKG = SDeviceDataParseManager.realTimeStableCache == null ?
                    WeightConvert.convertWeight(division, sDeviceWeightReportData.getWeight()) : SDeviceDataParseManager.realTimeStableCache.getWeightKG();

            // When a stable 0x80 reading is cached, its kilogram value replaces the report's
            // weight. The cache is not cleared here, so successive reports reuse it until an
            // unstable 0x80 arrives or clearCache runs.
            sDeviceWeight.setWeightKG(weightKG);
            // Overload still uses the report's own raw weight, even when the cached weight was
            // taken.
            sDeviceWeight.setOverLoad(sDeviceWeightReportData.getWeight() >= 0xFFFF);

            // Any Sys other than "00", null included, is history. With DateTime 3600, the time
            // stamp is the current whole second minus 3,600,000 ms, one hour earlier.
            long DateTime;
            //Sys为00时是实时测量的结果
            if ("00".equals(sDeviceWeightReportData.getSys())) {
                DateTime = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
                sDeviceWeight.setWeightType(sDeviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
            } else {
                //历史数据，按DateTime秒数回推测量时间
                DateTime = Calendar.getInstance().getTimeInMillis() / 1000 * 1000 - ((long) (sDeviceWeightReportData.getDateTime()) * 1000L);
                sDeviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.History);
            }
            sDeviceWeight.setTimeStamp(DateTime);

            SDeviceFat sDeviceFat = new SDeviceFat();
            // Body values arrive in tenths and are divided by 10, so a fat of 235 becomes 23.5;
            // impedance and BMR are stored unscaled.
            sDeviceFat.setFat(sDeviceWeightReportData.getFat() / 10f);
            sDeviceFat.setFourImpedance(sDeviceWeightReportData.getZuKang());
            sDeviceFat.setMoisture(sDeviceWeightReportData.getMoisture() / 10f);
            sDeviceFat.setMuscles(sDeviceWeightReportData.getMuscles() / 10f);
            sDeviceFat.setBone(sDeviceWeightReportData.getBone() / 10f);
            sDeviceFat.setBmr(sDeviceWeightReportData.getBMR());
            // Fat data is attached only when SDeviceFat.isEmpty() returns false; heart rate is set
            // either way.
            if (!sDeviceFat.isEmpty()) sDeviceWeight.setFat(sDeviceFat);
            sDeviceWeight.setHeartRate(sDeviceWeightReportData.getHeartRate());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sDeviceWeight;
    }

    /**
     * 0x89测量结果
     *
     * @param data
     * @param weightUnit
     * @return
     */
    private static SDeviceWeight parseData89(String data, int weightUnit) {
        SDeviceWeight sDeviceWeight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightXhReportData sDeviceWeightXhReportData = gson.fromJson(data, SDeviceWeightXhReportData.class);
            Log.e("TAG", "parseData89: " + sDeviceWeightXhReportData);
            sDeviceWeight = new SDeviceWeight();
            sDeviceWeight.setStable(true); // 该报文固定视为稳定
            sDeviceWeight.setUnit(weightUnit);

            // Division arrives as text. Empty text means 0, and non-numeric text throws an
            // uncaught NumberFormatException.
            int division = TextUtils.isEmpty(sDeviceWeightXhReportData.getDivision()) ? 0 : Integer.valueOf(sDeviceWeightXhReportData.getDivision());
            sDeviceWeight.setDivision(division);
            float weightKG = WeightConvert.convertWeight(division, sDeviceWeightXhReportData.getWeight());
            sDeviceWeight.setWeightKG(weightKG);
            sDeviceWeight.setOverLoad(sDeviceWeightXhReportData.getWeight() >= 0xFFFF);

            long DateTime;
            // Because stability is forced to true, a real-time 0x89 report is always
            // RealTimeStableWeight. Any flag other than "00", null included, makes it history with
            // the same back-dated time as 0x82.
            if ("00".equals(sDeviceWeightXhReportData.getFlag())) {
                DateTime = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
                sDeviceWeight.setWeightType(sDeviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
            } else {
                //历史数据，按DateTime秒数回推测量时间
                DateTime = Calendar.getInstance().getTimeInMillis() / 1000 * 1000 - ((long) (sDeviceWeightXhReportData.getDateTime()) * 1000L);
                sDeviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.History);
            }
            sDeviceWeight.setTimeStamp(DateTime);

            SDeviceFat sDeviceFat = new SDeviceFat();
            // Unlike in 0x82, every impedance here is divided by 10. No muscle, bone, BMR or heart
            // rate is read, and neither cache is touched.
            sDeviceFat.setFourImpedance(sDeviceWeightXhReportData.getFourImpedance() / 10f);
            sDeviceFat.setLeftHandImpedance(sDeviceWeightXhReportData.getLeftHandImpedance() / 10f);
            sDeviceFat.setRightHandImpedance(sDeviceWeightXhReportData.getRightHandImpedance() / 10f);
            sDeviceFat.setLeftFootImpedance(sDeviceWeightXhReportData.getLeftFootImpedance() / 10f);
            sDeviceFat.setRightFootImpedance(sDeviceWeightXhReportData.getRightFootImpedance() / 10f);
            sDeviceFat.setTrunkImpedance(sDeviceWeightXhReportData.getTrunkImpedance() / 10f);
            sDeviceFat.setFat(sDeviceWeightXhReportData.getFat() / 10f);
            sDeviceFat.setMoisture(sDeviceWeightXhReportData.getMoisture() / 10f);
            if (!sDeviceFat.isEmpty()) sDeviceWeight.setFat(sDeviceFat);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sDeviceWeight;
    }

    /**
     * 0x8C测量结果
     * hzRightArmEnCode20K      右手20K
     * hzLeftArmEnCode20K       左手20K
     * hzTrunkEnCode20K         躯干20K
     * hzRightLegEnCode20K      右脚20K
     * hzLeftLegEnCode20K       左脚20K
     * hzRightArmEnCode100K     右手100K
     * hzLeftArmEnCode100K      左手100K
     * hzTrunkEnCode100K        躯干100K
     * hzRightLegEnCode100K     右脚100K
     * hzLeftLegEnCode100K      左脚100K
     * hzRightArmDeCode20K      右手20K
     * hzLeftArmDeCode20K       左手20K
     * hzTrunkDeCode20K         躯干20K
     * hzRightLegDeCode20K      右脚20K
     * hzLeftLegDeCode20K       左脚20K
     * hzRightArmDeCode100K     右手100K
     * hzLeftArmDeCode100K      左手100K
     * hzTrunkDeCode100K        躯干100K
     * hzRightLegDeCode100K     右脚100K
     * hzLeftLegDeCode100K      左脚100K
     *
     * @param data
     * @param weightUnit
     * @return
     */
    private static SDeviceWeight parseData8C(String data, int weightUnit) {
        SDeviceWeight sDeviceWeight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightHtReportData sDeviceWeightHtReportData = gson.fromJson(data, SDeviceWeightHtReportData.class);
            Log.e("TAG", "parseData8C: " + sDeviceWeightHtReportData);
            sDeviceWeight = new SDeviceWeight();
            sDeviceWeight.setStable(true);//默认为稳定
            sDeviceWeight.setUnit(weightUnit);
            // The division is stored but not used for the weight, which is always in hundredths,
            // so 6850 becomes 68.5 kg.
            sDeviceWeight.setDivision(sDeviceWeightHtReportData.getDivision());
            float weightKg = (float) sDeviceWeightHtReportData.getWeight() / 100f;
            // The report's own unit only picks the pound path; the stored unit is the caller's.
            // For unit 2 or 3 with a pound value above zero, kilograms come from the pound value
            // in hundredths through poundsToKg.
            int unit = sDeviceWeightHtReportData.getUnit();
            weightKg = (unit == 2 || unit == 3) && sDeviceWeightHtReportData.getLbWeight() > 0 ?
                        WeightConvert.poundsToKg((float) sDeviceWeightHtReportData.getLbWeight() / 100f) : weightKg;
            sDeviceWeight.setWeightKG(weightKg);
            sDeviceWeight.setOverLoad(sDeviceWeightHtReportData.getWeight() >= 0xFFFF);

            long DateTime;
            long time = sDeviceWeightHtReportData.getDateTime();
            // Unlike in the other report parsers, these time stamps keep their milliseconds. A
            // DateTime of 90 puts the reading 90,000 ms before now.
            if (time == 0) {//测量时间是0，为实时测量的结果
                DateTime = System.currentTimeMillis();
                sDeviceWeight.setTimeStamp(DateTime);
                sDeviceWeight.setWeightType(sDeviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
            } else { //历史数据，按DateTime秒数回推测量时间
                DateTime = System.currentTimeMillis() - (long) (time) * 1000L;
                sDeviceWeight.setTimeStamp(DateTime);
                sDeviceWeight.setWeightType(SDeviceWeight.SDeviceWeightType.History);
            }

            // The twenty 20 kHz and 100 kHz codes are copied unscaled into one SDeviceHtImpedance,
            // which is always set on the fat object before the emptiness check.
            SDeviceFat sDeviceFat = new SDeviceFat();
            SDeviceHtImpedance impedance = new SDeviceHtImpedance();
            impedance.bhZ20KhzRightArmEnCode = sDeviceWeightHtReportData.getHzRightArmEnCode20K();
            impedance.bhZ20KhzLeftArmEnCode = sDeviceWeightHtReportData.getHzLeftArmEnCode20K();
            impedance.bhZ20KhzTrunkEnCode = sDeviceWeightHtReportData.getHzTrunkEnCode20K();
            impedance.bhZ20KhzRightLegEnCode = sDeviceWeightHtReportData.getHzRightLegEnCode20K();
            impedance.bhZ20KhzLeftLegEnCode = sDeviceWeightHtReportData.getHzLeftLegEnCode20K();
            impedance.bhZ100KhzRightArmEnCode = sDeviceWeightHtReportData.getHzRightArmEnCode100K();
            impedance.bhZ100KhzLeftArmEnCode = sDeviceWeightHtReportData.getHzLeftArmEnCode100K();
            impedance.bhZ100KhzTrunkEnCode = sDeviceWeightHtReportData.getHzTrunkEnCode100K();
            impedance.bhZ100KhzRightLegEnCode = sDeviceWeightHtReportData.getHzRightLegEnCode100K();
            impedance.bhZ100KhzLeftLegEnCode = sDeviceWeightHtReportData.getHzLeftLegEnCode100K();
            impedance.bhZ20KhzRightArmDeCode = sDeviceWeightHtReportData.getHzRightArmDeCode20K();
            impedance.bhZ20KhzLeftArmDeCode = sDeviceWeightHtReportData.getHzLeftArmDeCode20K();
            impedance.bhZ20KhzTrunkDeCode = sDeviceWeightHtReportData.getHzTrunkDeCode20K();
            impedance.bhZ20KhzRightLegDeCode = sDeviceWeightHtReportData.getHzRightLegDeCode20K();
            impedance.bhZ20KhzLeftLegDeCode = sDeviceWeightHtReportData.getHzLeftLegDeCode20K();
            impedance.bhZ100KhzRightArmDeCode = sDeviceWeightHtReportData.getHzRightArmDeCode100K();
            impedance.bhZ100KhzLeftArmDeCode = sDeviceWeightHtReportData.getHzLeftArmDeCode100K();
            impedance.bhZ100KhzTrunkDeCode = sDeviceWeightHtReportData.getHzTrunkDeCode100K();
            impedance.bhZ100KhzRightLegDeCode = sDeviceWeightHtReportData.getHzRightLegDeCode100K();
            impedance.bhZ100KhzLeftLegDeCode = sDeviceWeightHtReportData.getHzLeftLegDeCode100K();
            sDeviceFat.setHtImpedance(impedance);
            // Body impedance and BMR are stored unscaled; fat, moisture, muscle and bone are
            // tenths divided by 10.
            sDeviceFat.setFourImpedance(sDeviceWeightHtReportData.getBodyImpedance());//体阻抗
            sDeviceFat.setFat(sDeviceWeightHtReportData.getFat() / 10f);
            sDeviceFat.setMoisture(sDeviceWeightHtReportData.getMoisture() / 10f);
            sDeviceFat.setMuscles(sDeviceWeightHtReportData.getMuscles() / 10f);
            sDeviceFat.setBone(sDeviceWeightHtReportData.getBone() / 10f);
            sDeviceFat.setBmr(sDeviceWeightHtReportData.getBMR());
            if (!sDeviceFat.isEmpty()) sDeviceWeight.setFat(sDeviceFat);
            sDeviceWeight.setHeartRate(sDeviceWeightHtReportData.getHeartRate());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sDeviceWeight;
    }

    /**
     * 广播体重的解析
     *
     * @param data 体重数据
     * @return 体重数据对象
     */
    private static SDeviceWeight parseDataBroadcast(String data) {
        SDeviceWeight sDeviceWeight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightBroadcastData sDeviceWeightBroadcastData = gson.fromJson(data, SDeviceWeightBroadcastData.class);
            Log.e("TAG", "parseDataBroadcastNew: " + sDeviceWeightBroadcastData);
            sDeviceWeight = new SDeviceWeight();
            sDeviceWeight.setStable(sDeviceWeightBroadcastData.isIfStable());
            // The unit is taken from the message; this parser has no caller unit to fall back on.
            sDeviceWeight.setUnit(sDeviceWeightBroadcastData.getUnit());

            float weightKG;
            // The stored division is one less than the message value, so 2 becomes 1. Both
            // broadcast parsers do this, while 0x80 and 0x89 store division as received.
            sDeviceWeight.setDivision(sDeviceWeightBroadcastData.getDivision() - 1);
            // Old broadcasts give weight in hundredths, so 6850 becomes 68.5 kg. No pound weight
            // is set and no cache is touched.
            weightKG = sDeviceWeightBroadcastData.getWeight() / 100.0f;
            sDeviceWeight.setWeightKG(weightKG);

            SDeviceFat sDeviceFat = new SDeviceFat();
            sDeviceFat.setFourImpedance(sDeviceWeightBroadcastData.getZuKang());
            if (!sDeviceFat.isEmpty()) sDeviceWeight.setFat(sDeviceFat);

            sDeviceWeight.setTimeStamp(System.currentTimeMillis()); // 测量时间为当前系统时间
            // Overload compares the raw hundredths value with 0xFFFF.
            sDeviceWeight.setOverLoad(sDeviceWeightBroadcastData.getWeight() >= 0xFFFF);
            sDeviceWeight.setWeightType(sDeviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sDeviceWeight;
    }

    /**
     * 广播体重的解析（新）
     *
     * @param data 体重数据
     * @return 体重数据对象
     */
    private static SDeviceWeight parseDataBroadcastNew(String data) {
        SDeviceWeight sDeviceWeight = null;
        try {
            Gson gson = new Gson();
            SDeviceWeightBroadcastData sDeviceWeightBroadcastData = gson.fromJson(data, SDeviceWeightBroadcastData.class);
            Log.e("TAG", "parseDataBroadcast: " + sDeviceWeightBroadcastData);
            sDeviceWeight = new SDeviceWeight();
            sDeviceWeight.setStable(sDeviceWeightBroadcastData.isIfStable());
            sDeviceWeight.setUnit(sDeviceWeightBroadcastData.getUnit());

            float weightKG;
            sDeviceWeight.setDivision(sDeviceWeightBroadcastData.getDivision() - 1);
            // New broadcasts already carry a decimal weight, which is used as-is unless a pound
            // weight replaces it below.
            weightKG = sDeviceWeightBroadcastData.getWeight();
            sDeviceWeight.setWeightKG(weightKG);

            // Example: a reading of 150 lb without impedance is cached. A message 500 ms later
            // with impedance above zero reuses 150 lb whatever pound value it carries, while one
            // 1500 ms later takes no pound weight at all.
            Log.e("TAG", "parseDataBroadcastNew，lbWeightCache: " + lbWeightCache);
            // 有阻抗且有磅重缓存时，1秒内沿用缓存的磅重量，否则使用报文中的磅重量
            if (sDeviceWeightBroadcastData.getZuKang() > 0 && lbWeightCache != null && lbWeightCache.getWeightLB() > 0f) {
                // Only a cached reading less than 1000 ms old is used; an older one sets no pound
                // weight from either source.
                if (Math.abs(lbWeightCache.getTimeStamp() - System.currentTimeMillis()) < 1000) {
                    sDeviceWeight.setWeightLB(lbWeightCache.getWeightLB());
                }
            } else {
                // Without impedance, or without a cached pound weight, the message's own pound
                // weight is used, even if it is zero.
                sDeviceWeight.setWeightLB(sDeviceWeightBroadcastData.getLbWeight());
            }

            if (sDeviceWeight.getWeightLB() > 0f)
                sDeviceWeight.setWeightKG(WeightConvert.poundsToKg(sDeviceWeight.getWeightLB()));//有磅重量时体重使用转换后的值

            SDeviceFat sDeviceFat = new SDeviceFat();
            sDeviceFat.setFourImpedance(sDeviceWeightBroadcastData.getZuKang());
            if (!sDeviceFat.isEmpty()) sDeviceWeight.setFat(sDeviceFat);

            // The time stamp is set after the cache check, so that check compared against the
            // cached reading's time.
            sDeviceWeight.setTimeStamp(System.currentTimeMillis()); // 测量时间为当前系统时间
            // Weight is in kilograms here, so it is scaled by 100 and rounded before the 0xFFFF
            // test: 655.35 gives 65535 and counts as overloaded.
            sDeviceWeight.setOverLoad(Math.round(sDeviceWeightBroadcastData.getWeight() * 100) >= 0xFFFF);
            sDeviceWeight.setWeightType(sDeviceWeight.isStable() ? SDeviceWeight.SDeviceWeightType.RealTimeStableWeight : SDeviceWeight.SDeviceWeightType.RealTimeNoStableWeight);
            // The cached object is the one returned, so a caller that changes the result also
            // changes what the next message reuses.
            if(sDeviceWeight.getWeightLB() > 0f) {//磅不为零缓存所有数据，否则清除
                lbWeightCache = sDeviceWeight;
            } else {
                lbWeightCache = null;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return sDeviceWeight;
    }
}
