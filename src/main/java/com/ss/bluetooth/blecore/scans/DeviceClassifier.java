/*
 * Picks a scan tier for the running phone from Build.MODEL, Build.BRAND and Build.MANUFACTURER.
 * getDeviceGrade checks the high-end list against model and brand, then the low and normal lists
 * against model only. If none of them match, it falls back to a brand rule from getDeviceBrand.
 * All matching is by lowercase substring, and the first hit decides.
 */
package com.ss.bluetooth.blecore.scans;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class DeviceClassifier {
   private static final String TAG = "DeviceClassifier";


    public static DeviceScanMode getCurrentDeviceGrade(){
        DeviceScanMode grade = getDeviceGrade();
        return grade;
    }

    /**
     * 获取设备品牌
     */
    public static DeviceBrand getDeviceBrand() {
        String brandStr = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Log.i(TAG, "getDeviceGrade: model:" + Build.MODEL.toLowerCase(Locale.ROOT) + "  brand:" + Build.BRAND.toLowerCase(Locale.ROOT));
        Log.i(TAG, "getDeviceGrade: manufacturer:" + brandStr);
        // The first substring hit wins, so order matters. MANUFACTURER is lowercased with the
        // root locale.
        if (brandStr.contains("huawei")) {
            return DeviceBrand.HUAWEI;
        } else if (brandStr.contains("xiaomi")) {
            return DeviceBrand.XIAOMI;
        } else if (brandStr.contains("redmi")) {
            return DeviceBrand.REDMI;
        } else if (brandStr.contains("oppo")) {
            return DeviceBrand.OPPO;
        } else if (brandStr.contains("vivo")) {
            return DeviceBrand.VIVO;
        } else if (brandStr.contains("realme")) {
            return DeviceBrand.REALME;
        } else if (brandStr.contains("oneplus")) {
            return DeviceBrand.ONEPLUS;
        } else if (brandStr.contains("samsung")) {
            return DeviceBrand.SAMSUNG;
        } else if (brandStr.contains("google")) {
            return DeviceBrand.GOOGLE;
        } else if (brandStr.contains("honor")) {
            return DeviceBrand.HONOR;
        } else if (brandStr.contains("meizu")) {
            return DeviceBrand.MEIZU;
        } else if (brandStr.contains("lenovo")) {
            return DeviceBrand.LENOVO;
        } else if (brandStr.contains("asus")) {
            return DeviceBrand.ASUS;
        } else if (brandStr.contains("motorola")) {
            return DeviceBrand.MOTOROLA;
        } else {
            return DeviceBrand.UNKNOWN;
        }
    }

    /**
     * 获取设备分级
     */
    public static DeviceScanMode getDeviceGrade() {
        // 1. 基于型号的精细化匹配
        String model = Build.MODEL.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND.toLowerCase(Locale.ROOT);
        // 高端设备（型号或品牌命中）
        String[] HIGH_END_DEVICES = {
                "pro", "ultra", "plus", "fold", // 产品系列后缀
                "note20", "note30", // 三星Note系列
                "s20", "s21", "s22", "s23", "s24", // 三星Galaxy系列
                "pixel 6", "pixel 7", "pixel 8", // Google Pixel
                "mi 11", "mi 12", "mi 13", "mi 14", // 小米旗舰
                "p40", "p50", "p60", // 华为P系列
                "mate40", "mate50", // 华为Mate系列
                "oneplus 9", "oneplus 10", "oneplus 11", // 一加旗舰
                "magic", // 荣耀Magic系列
                "x90", "x100" // vivo X系列
        };
        // Substring matching is broad: brand "oneplus" contains "plus", so every OnePlus phone is
        // HIGH, and a model like "redmi note 12 pro" is HIGH through "pro" before the other lists
        // are tried.
        for (String highModel : HIGH_END_DEVICES) {
            if (model.toLowerCase().contains(highModel.toLowerCase()) || brand.toLowerCase().contains(highModel.toLowerCase())) {
                return DeviceScanMode.HIGH;
            }
        }

        // 低端设备
        String[] LOW_END_DEVICES = {
                "peqm00",
                "m2006j10c",
                "tas-al00",
                "V2425A", "V2364A", "V2241HA",
                "nth-an00"
        };
        // Both sides are lowercased here, so a mixed-case entry such as "V2425A" still matches
        // model "v2425a".
        for (String lowModel : LOW_END_DEVICES) {
            if (model.toLowerCase().contains(lowModel.toLowerCase())) {
                return DeviceScanMode.LOW;
            }
        }

        //中端设备
        String[] NORMAL = {
                "mga-al00",
                "21121119sc"
        };
        for (String canModel : NORMAL) {
            if (model.toLowerCase().contains(canModel.toLowerCase())) {
                return DeviceScanMode.BALANCED;
            }
        }


        // 2. 基于品牌的默认分级
        DeviceBrand brandType = getDeviceBrand();
        // Reached only when no list matched. A Redmi phone whose manufacturer string is "xiaomi"
        // resolves to XIAOMI, and therefore to UNKNOWN here rather than BALANCED.
        switch (brandType) {
            case OPPO:
                return DeviceScanMode.LOW;
            case REDMI:
                return DeviceScanMode.BALANCED;
            default:
                return DeviceScanMode.UNKNOWN;
        }

    }
}
