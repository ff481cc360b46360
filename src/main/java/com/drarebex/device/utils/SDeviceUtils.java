/*
 * Classifies devices from their address strings. Characters 7-10 form a model code that
 * resolveDeviceTypeMode maps to a DeviceTypeMode; for model 0303, characters 5-6 decide between
 * two modes. Each is... predicate calls getDeviceTypeMode, which turns null into Noidentify, and
 * then tests the mode against its own set of cases, so a new model code reaches every predicate
 * through the mode it resolves to. Other helpers format the last 12 characters as a
 * colon-separated upper-case address, read the header and mode codes, and draw a four-digit random
 * code.
 */
package com.drarebex.device.utils;

import com.drarebex.device.model.constant.SDeviceCategory;

public abstract class SDeviceUtils {

  // 设备编码（十六进制）
  private static final long deviceCode0 = Long.valueOf("9881C2", 16);

  private static final long deviceCode1 = Long.valueOf("991569", 16);

  private static final long deviceCode2 = Long.valueOf("977B62", 16);

  private static final long deviceCode3 = Long.valueOf("97C535", 16);

  private static final long deviceCode4 = Long.valueOf("96CF1E", 16);

  private static final long deviceCode5 = Long.valueOf("96F821", 16);

  private static final long deviceCode6 = Long.valueOf("95FB70", 16);

  private static final long deviceCode7 = Long.valueOf("964543", 16);

  private static final long deviceCode8 = Long.valueOf("99156A", 16);

  private static final long deviceCode9 = Long.valueOf("995CC7", 16);

  private static final long deviceCode10 = Long.valueOf("97C536", 16);

  private static final long deviceCode11 = Long.valueOf("98173D", 16);
  private static final long deviceCode12 = Long.valueOf("96A61A", 16);
  private static final long deviceCode13 = Long.valueOf("96CF1D", 16);
  private static final long deviceCode14 = Long.valueOf("966EB1", 16);
  private static final long deviceCode15 = Long.valueOf("96981D", 16);
  private static final long deviceCode16 = Long.valueOf("964544", 16);

  private static final long deviceCode17 = Long.valueOf("966EB0", 16);

  /**
   * Uses only the last 12 characters, taken in pairs from the end, so any longer prefix is
   * dropped. For example, "xx001a2b3c4d5e" gives "00:1A:2B:3C:4D:5E". A shorter input makes
   * substring throw StringIndexOutOfBoundsException, and a null one throws NullPointerException.
   */
  public static String formatMacAddress(final String mac) {
    final StringBuilder sb = new StringBuilder();

    sb.append(mac.substring(mac.length() - 12, mac.length() - 10)).append(":")
        .append(mac.substring(mac.length() - 10, mac.length() - 8)).append(":")
        .append(mac.substring(mac.length() - 8, mac.length() - 6)).append(":")
        .append(mac.substring(mac.length() - 6, mac.length() - 4)).append(":")
        .append(mac.substring(mac.length() - 4, mac.length() - 2)).append(":")
        .append(mac.substring(mac.length() - 2, mac.length()));

    return sb.toString().toUpperCase();
  }

  /**
   * Compares the same four characters as getModelCode (indexes 6 to 9) with each SDeviceModeCode
   * value and returns the first match, or null if none matches. With 0301 as the only value, any
   * other model gives null. The address needs at least 10 characters.
   */
  public static SDeviceModeCode findModeCode(final String macAddress) {
    final String mode = macAddress.substring(6, 6 + 4);
    for (final SDeviceModeCode code : SDeviceModeCode.values()) {
      if (code.modeCode.equals(mode)) {
        return code;
      }
    }
    return null;
  }

  /**
   * 生成随机码
   */
  public static String generateRandomCode() {
    // Each digit is Math.random() * 10 truncated to an int, so it falls in 0-9.
    final int mathRandom1 = (int) (Math.random() * 10);
    final int mathRandom2 = (int) (Math.random() * 10);
    final int mathRandom3 = (int) (Math.random() * 10);
    final int mathRandom4 = (int) (Math.random() * 10);
    // Digits are joined as text, so leading zeros are kept; for example, 0, 4, 7, 2 gives "0472".
    final String macCode = mathRandom1 + "" + mathRandom2 + "" + mathRandom3 + "" + mathRandom4;
    // Codes whose numeric value is below 10, "0000" to "0009", are redrawn by recursion. The
    // returned code therefore always has four digits and parses to at least 10.
    if (isSingleDigit(macCode)) {
      return generateRandomCode();
    }
    return macCode;
  }

  /**
   * Returns the first four characters, so the address must have at least four.
   */
  public static String getHeaderCode(final String macAddress) {
    return macAddress.substring(0, 4);
  }

  //取设备mac地址 第7-10个字符
  public static String getModelCode(final String macAddress) {
    // A null or shorter address throws here, unlike getDeviceTypeMode, which maps null to
    // Noidentify.
    return macAddress.substring(6, 10);
  }

  public static boolean isBroadcastScale(final String macAddress) {

    // Checks for the three SS_BroadCast_Scale modes; a null or unrecognised address resolves to
    // Noidentify and gives false.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BroadCast_Scale_AC:
      case SS_BroadCast_Scale_NO_Fat: {
        ret = true;
        break;
      }
      case SS_BroadCast_Scale_DC: {
        ret = true;
        break;
      }
      default:
        break;
    }
    return ret;
  }

  public static boolean isFourOrEightElectrodeScale(final String macAddress) {

    // Covers the four- and eight-electrode modes, with and without WiFi, plus SS_BLE_Big_Scale_AC.
    // For example, model 0325 resolves to SS_BLE_SCALE_FOUR_WIFI and gives true.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BLE_SCALE_EIGHT_WIFI:
      case SS_BLE_SCALE_EIGHT:
      case SS_BLE_Big_Scale_AC:
      case SS_BLE_SCALE_FOUR_WIFI:
      case SS_BLE_SCALE_FOUR: {
        ret = true;
        break;
      }
      default:
        break;
    }
    return ret;
  }

  /**
   * 是否为体脂秤
   */
  public static boolean isScale(final String macAddress) {

    // Every mode except SS_BLE_TAPE_MEASURE and Noidentify is listed, so only the tape measure
    // (model 0601) and null or unrecognised addresses give false.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BLE_Super_fat_Scale2:
      case SS_BLE_Super_fat_Scale3:
      case SS_BLE_SCALE_EIGHT_WIFI:
      case SS_BLE_SCALE_EIGHT:
      case SS_BLE_Big_Scale_AC:
      case SS_BLE_Scale_AC_XH:
      case SS_BLE_Scale_AC_JHW:
      case SS_BLE_SCALE_GRAVID_AC:
      case SS_BLE_Scale_AC: {
        ret = true;
        break;
      }
      case SS_BLE_SCALE_FOUR_BROADCAST:
      case SS_BLE_SCALE_FOUR_WIFI:
      case SS_BLE_SCALE_FOUR: {
        ret = true;
        break;
      }
      case SS_BLE_Scale: {

        ret = true;
        break;
      }
      case SS_BLE_Scale_DC: {

        ret = true;
        break;
      }
      case SS_BroadCast_Scale_AC: {
        ret = true;
        break;
      }
      case SS_BroadCast_Scale_NO_Fat: {
        ret = true;
        break;
      }
      case SS_BroadCast_Scale_DC: {
        ret = true;
        break;
      }
      default:
        break;
    }
    return ret;
  }

  public static boolean isSuperFatScale(final String macAddress) {

    // Groups the two eight-electrode modes with the two Super_fat modes; the four-electrode modes
    // are not included.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BLE_SCALE_EIGHT_WIFI:
      case SS_BLE_SCALE_EIGHT:
      case SS_BLE_Super_fat_Scale2:
      case SS_BLE_Super_fat_Scale3:
        ret = true;
        break;
      default:
        break;
    }
    return ret;
  }

  public static boolean isFatSupported(final String macAddress) {

    // Two switches together list the modes that count as fat-capable. Modes in neither switch,
    // such as SS_BLE_Scale, the eight-electrode and Super_fat modes, SS_BLE_SCALE_FOUR_WIFI and
    // Noidentify, reach the final false. For example, model 0319 gives false and 0301 gives true.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    switch (deviceTypeMode) {
      case SS_BroadCast_Scale_AC:
        return true;
      case SS_BroadCast_Scale_DC:
        return true;
      case SS_BroadCast_Scale_NO_Fat:
        return false;
      case SS_BLE_SCALE_GRAVID_AC:
        return true;
      case SS_BLE_SCALE_FOUR:
        return true;
      default:
        break;
    }
    // This switch has no default case, so unmatched modes fall through to the return after it.
    switch (deviceTypeMode) {
      case SS_BLE_Scale_DC:
        return true;
      case SS_BLE_Scale_AC:
        return true;
      case SS_BLE_Big_Scale_AC:
        return true;
      case SS_BLE_Scale_AC_XH:
        return true;
      case SS_BLE_Scale_AC_JHW:
        return true;
    }
    return false;
  }

  public static boolean isNoFatScale(final String macAddress) {

    // True only for SS_BroadCast_Scale_NO_Fat and SS_BLE_Scale, reached from model 0202 or from
    // 0201, 0224, 2117 and 2118.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BroadCast_Scale_NO_Fat: {
        ret = true;
        break;
      }
      case SS_BLE_Scale: {
        ret = true;
        break;
      }
      default:
        break;
    }
    return ret;
  }

  public static boolean isSpecialModel(final String macAddress) {

    // Matches the raw model code rather than the resolved mode, so only 0334 counts, although
    // 0326, 0329, 0330 and 0339 resolve to the same SS_BLE_SCALE_FOUR. A null address throws here.
    final String modelCode = getModelCode(macAddress);

    switch (modelCode) {
      case "0334":
        return true;
      default:
        break;
    }

    return false;
  }

  public static boolean isSingleDigit(final String macCode) {
    // Parses the whole string as a decimal int, so "0007" is 7 and counts as single-digit.
    // Non-numeric text throws NumberFormatException.
    return Integer.parseInt(macCode) < 10;
  }

  public static boolean isWifiScale(final String macAddress) {
    // True for the two WiFi modes, which come from model codes 0320, 0338 and 0325.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    switch (deviceTypeMode) {
      case SS_BLE_SCALE_EIGHT_WIFI:
      case SS_BLE_SCALE_FOUR_WIFI:
        return true;
      default:
        return false;
    }
  }

  public static DeviceTypeMode getDeviceTypeMode(final String macAddress) {
    // This is the only null guard in the class: every predicate goes through here, so a null
    // address yields Noidentify rather than an exception. A non-null address still needs at least
    // 10 characters.
    if (macAddress != null) {
      return resolveDeviceTypeMode(macAddress);
    }
    return DeviceTypeMode.Noidentify;
  }

  public static boolean isTapeMeasure(final String macAddress) {

    // Only model code 0601 resolves to SS_BLE_TAPE_MEASURE, the one mode whose category is TAPE.
    final DeviceTypeMode deviceTypeMode = getDeviceTypeMode(macAddress);
    boolean ret = false;
    switch (deviceTypeMode) {
      case SS_BLE_TAPE_MEASURE: {
        ret = true;
        break;
      }
      default:
        break;
    }
    return ret;
  }

  public static DeviceTypeMode resolveDeviceTypeMode(final String macAddress) {

    // Both codes are read up front, so any address shorter than 10 characters throws, even for
    // models that never use the type code. Matching is exact and case-sensitive. For example,
    // "ABCD0F0303" yields SS_BLE_SCALE_FOUR, while "ABCD110303" yields SS_BLE_Scale_AC. A
    // lower-case "1d07" or any code without a case ends as Noidentify.
    final String modelCode = getModelCode(macAddress);
    final String typeCode = macAddress.substring(4, 6);

    switch (modelCode) {

      case "0113":
      case "0115":
      case "0116":
      case "0225":
      case "0301":
      case "0302":
        return DeviceTypeMode.SS_BLE_Scale_DC;
      case "0126":
      case "0304":
      case "9001":
      case "9002":
        return DeviceTypeMode.SS_BLE_Scale_AC;
      case "0201":
      case "0224":
      case "2117":
      case "2118":
        return DeviceTypeMode.SS_BLE_Scale;
      case "0202":
        return DeviceTypeMode.SS_BroadCast_Scale_NO_Fat;
      case "0303": {
        // 同一型号码按mac地址第5-6个字符区分
        if (typeCode.equals("0F")) {
          return DeviceTypeMode.SS_BLE_SCALE_FOUR;
        }
        return DeviceTypeMode.SS_BLE_Scale_AC;
      }
      case "0308":
          return DeviceTypeMode.SS_BLE_Super_fat_Scale2;
      case"0309":
        return DeviceTypeMode.SS_BLE_Super_fat_Scale3;
      case "0311":
      case "0313":
      case "0315":
      case "0328":
      case "1D07":
      case "7431":
        return DeviceTypeMode.SS_BroadCast_Scale_DC;
      case "0312":
      case "0316":
      case "0317":
        return DeviceTypeMode.SS_BroadCast_Scale_AC;
      case "0318":
      case "0321":
        return DeviceTypeMode.SS_BLE_Big_Scale_AC;
      case "0319":
      case "0324":
      case "0327":
      case "0333":
      case "0335":
      case "0336":
      case "0337":
        return DeviceTypeMode.SS_BLE_SCALE_EIGHT;
      case "0320":
      case "0338":
        return DeviceTypeMode.SS_BLE_SCALE_EIGHT_WIFI;
      case "0325":
        return DeviceTypeMode.SS_BLE_SCALE_FOUR_WIFI;
      case "0326":
      case "0329":
      case "0330":
      case "0334":
      case "0339":
        return DeviceTypeMode.SS_BLE_SCALE_FOUR;
      case "0403": {
        return DeviceTypeMode.SS_BLE_SCALE_GRAVID_AC;
      }
      case "0601": {
        return DeviceTypeMode.SS_BLE_TAPE_MEASURE;
      }
      case "1115": {
        return DeviceTypeMode.SS_BLE_Scale_AC_JHW;
      }
      case "3116": {
        return DeviceTypeMode.SS_BLE_Scale_AC_XH;
      }
      default:
        break;
    }

    return DeviceTypeMode.Noidentify;
  }

  public enum ProtocolType {
    BLE_DEFAULT,
    BLE_OLD,
    BLE_QiHoo,
    BROAD_DEFAULT,

  }

  /**
   * 设备类型模式
   */
  public enum DeviceTypeMode {

    SS_BLE_Scale(SDeviceCategory.SCALE),
    SS_BLE_Scale_DC(SDeviceCategory.SCALE),
    SS_BLE_Scale_AC(SDeviceCategory.SCALE),
    SS_BLE_Big_Scale_AC(SDeviceCategory.SCALE),
    SS_BLE_Scale_AC_XH(SDeviceCategory.SCALE),
    SS_BLE_Scale_AC_JHW(SDeviceCategory.SCALE),
    SS_BroadCast_Scale_DC(SDeviceCategory.SCALE),
    SS_BroadCast_Scale_AC(SDeviceCategory.SCALE),
    SS_BLE_Super_fat_Scale2(SDeviceCategory.SCALE),
    SS_BLE_Super_fat_Scale3(SDeviceCategory.SCALE),
    SS_BroadCast_Scale_NO_Fat(SDeviceCategory.SCALE),
    SS_BLE_SCALE_GRAVID_AC(SDeviceCategory.SCALE),
    SS_BLE_TAPE_MEASURE(SDeviceCategory.TAPE),
    SS_BLE_SCALE_EIGHT(SDeviceCategory.SCALE),
    SS_BLE_SCALE_EIGHT_WIFI(SDeviceCategory.SCALE),
    SS_BLE_SCALE_FOUR_BROADCAST(SDeviceCategory.SCALE),
    SS_BLE_SCALE_FOUR(SDeviceCategory.SCALE),
    SS_BLE_SCALE_FOUR_WIFI(SDeviceCategory.SCALE),

    /**
     * Fallback for null or unrecognised addresses. It carries the SCALE category, so checking the
     * category alone cannot tell it apart from a real scale.
     */
    Noidentify(SDeviceCategory.SCALE);

    public SDeviceCategory category;

    DeviceTypeMode(final SDeviceCategory category) {
      this.category = category;
    }
  }

  /**
   * Codes that findModeCode can return. Each modeCode must be the four-character form compared
   * against address indexes 6 to 9.
   */
  public enum SDeviceModeCode {

    DEVICE_MODE_CODE_0301("0301");

    public String modeCode;

    SDeviceModeCode(String modeCode) {
      this.modeCode = modeCode;
    }
  }
}
