/*
 * Stores and reads sensor readings on a ScaleRecord through per-scale-type tables that map a
 * string key to one of its numbered SensorValue slots, then formats them for display, merges two
 * records and builds a weight summary. setValue writes through one table and limitCheck reads
 * through a matching table, so a key added or moved in one must be mirrored in the other, or
 * values stored under it will read back as null. getValue reads through limitCheck and then
 * normalizes the text. CompareReplace merges two records by keeping the larger value in each of
 * the first twenty slots and marks the target record as edited.
 */
package com.drarebex.dbgreendao.util;

import android.text.TextUtils;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv3.bean.MetricalData;
import com.drarebex.senssuncloudv3.bean.WeightDataBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Stateless helper; every method is static and works only on the records and lists passed in.
 */
public class RecordControl {
 /**
  * Writes value into the slot that var selects for the record's scale type; an unknown scale type
  * or a key that its table lacks changes nothing and reports nothing. Slot numbers do not follow
  * key order, e.g. for type 1 key "06" lands in slot 02 and "18" in slot 10, so read the table
  * before relying on a slot.
  */
 public static void setValue(ScaleRecord mScaleRecord, String var, String value){
     // Empty or null input is stored as the text "0", so a stored slot from this method is never
     // empty.
     if (TextUtils.isEmpty(value)) {
         value = "0";
     }else {
         // The parse only validates: a number at or above zero is stored as the caller's original
         // string, not re-rendered, so "72.50" stays "72.50", while "-3.2" and "abc" both become
         // "0". A text such as "NaN" parses, is not below zero and is stored unchanged.
         try {
             float a = Float.valueOf(value);
             if (a < 0) {
                 value = "0";
             }
         } catch (Exception e) {
             value = "0";
         }
     }

     // The outer switch picks the table and every inner switch ends in break, except type 23,
     // which continues into the type 24 table.
     switch (mScaleRecord.getScaleType())
     {
         // Type 1 has the widest table and is the only one in this method that writes slot 24, via
         // key "65"; slots 19 to 23 are not written by any table here.
         case 1:
             switch (var)
             {
                 case "02":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "03":
                     mScaleRecord.setSensorValue_03(value);
                     break;
                 case "04":
                     mScaleRecord.setSensorValue_04(value);
                     break;
                 case "06":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "11":
                     mScaleRecord.setSensorValue_05(value);
                     break;
                 case "12":
                     mScaleRecord.setSensorValue_06(value);
                     break;
                 case "13":
                     mScaleRecord.setSensorValue_07(value);
                     break;
                 case "18":
                     mScaleRecord.setSensorValue_10(value);
                     break;
                 case "21":
                     mScaleRecord.setSensorValue_08(value);
                     break;
                 case "32":
                     mScaleRecord.setSensorValue_09(value);
                     break;
                 case "39":
                     mScaleRecord.setSensorValue_11(value);
                     break;
                 case "45":
                     mScaleRecord.setSensorValue_12(value);
                     break;
                 case "46":
                     mScaleRecord.setSensorValue_14(value);
                     break;
                 case "47":
                     mScaleRecord.setSensorValue_15(value);
                     break;
                 case "48":
                     mScaleRecord.setSensorValue_16(value);
                     break;
                 case "50":
                     mScaleRecord.setSensorValue_17(value);
                     break;
                 case "51":
                     mScaleRecord.setSensorValue_18(value);
                     break;
                 case "65":
                     mScaleRecord.setSensorValue_24(value);
                     break;
                 case "171":
                     mScaleRecord.setSensorValue_13(value);
                     break;
             }
             break;
         // Type 2 uses its own key set and fills slots 01 to 18; none of its keys overlap type 1
         // except by slot, so a type 1 key such as "02" is ignored here.
         case 2:
             switch (var)
             {
                 case "15":
                     mScaleRecord.setSensorValue_04(value);
                     break;
                 case "19":
                     mScaleRecord.setSensorValue_06(value);
                     break;
                 case "17":
                     mScaleRecord.setSensorValue_08(value);
                     break;
                 case "20":
                     mScaleRecord.setSensorValue_07(value);
                     break;
                 case "07":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "24":
                     mScaleRecord.setSensorValue_09(value);
                     break;
                 case "25":
                     mScaleRecord.setSensorValue_10(value);
                     break;
                 case "31":
                     mScaleRecord.setSensorValue_18(value);
                     break;
                 case "35":
                     mScaleRecord.setSensorValue_13(value);
                     break;
                 case "36":
                     mScaleRecord.setSensorValue_14(value);
                     break;
                 case "37":
                     mScaleRecord.setSensorValue_15(value);
                     break;
                 case "38":
                     mScaleRecord.setSensorValue_16(value);
                     break;
                 case "30":
                     mScaleRecord.setSensorValue_17(value);
                     break;
                 case "33":
                     mScaleRecord.setSensorValue_11(value);
                     break;
                 case "34":
                     mScaleRecord.setSensorValue_12(value);
                     break;
                 case "22":
                     mScaleRecord.setSensorValue_03(value);
                     break;
                 case "09":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "23":
                     mScaleRecord.setSensorValue_05(value);
                     break;
             }
             break;
         // Types 21, 22 and 25 use three-digit or single keys and fill only the first few slots.
         case 21:
             switch (var)
             {
                 case "001":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "091":
                     mScaleRecord.setSensorValue_03(value);
                     break;
                 case "151":
                     mScaleRecord.setSensorValue_05(value);
                     break;
                 case "071":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "221":
                     mScaleRecord.setSensorValue_04(value);
                     break;
             }
             break;
         case 22:
             switch (var)
             {
                 case "002":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "231":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "232":
                     mScaleRecord.setSensorValue_03(value);
                     break;
             }
             break;
         // Key "171" here goes to slot 02, whereas for type 1 the same key goes to slot 13.
         case 23:
             switch (var)
             {
                 case "003":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "004":
                     mScaleRecord.setSensorValue_03(value);
                     break;
                 case "171":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "311":
                     mScaleRecord.setSensorValue_05(value);
                     break;
                 case "301":
                     mScaleRecord.setSensorValue_04(value);
                     break;
             }
             // falls through: type 23 also accepts the keys of type 24
         case 24:
             // Reached directly by type 24 and by fall-through from type 23. For type 23, a key
             // already handled above such as "004" finds no match here, so it is written once; a
             // key such as "02" matches only here and writes slot 01, the same slot as "003".
             switch (var)
             {
                 case "02":
                     mScaleRecord.setSensorValue_01(value);
                     break;
                 case "06":
                     mScaleRecord.setSensorValue_02(value);
                     break;
                 case "03":
                     mScaleRecord.setSensorValue_03(value);
                     break;
                 case "04":
                     mScaleRecord.setSensorValue_04(value);
                     break;
                 case "11":
                     mScaleRecord.setSensorValue_05(value);
                     break;
                 case "12":
                     mScaleRecord.setSensorValue_06(value);
                     break;
                 case "13":
                     mScaleRecord.setSensorValue_07(value);
                     break;
                 case "21":
                     mScaleRecord.setSensorValue_08(value);
                     break;
                 case "32":
                     mScaleRecord.setSensorValue_09(value);
                     break;
                 case "18":
                     mScaleRecord.setSensorValue_10(value);
                     break;
                 case "39":
                     mScaleRecord.setSensorValue_11(value);
                     break;
             }
             break;
         // Type 25 accepts one key and stores it in slot 01.
         case 25:
             switch (var)
             {
                 case "44":
                     mScaleRecord.setSensorValue_01(value);
                     break;
             }
             break;
     }
 }
    /**
     * Builds a WeightDataBean from the figures a MetricalData computes for this record and user;
     * the eight getters are passed positionally, so their order has to match the WeightDataBean
     * constructor parameters.
     */
    public static WeightDataBean getWeightBean(ScaleRecord mScaleRecord, UserVo mUser) {
        MetricalData mMetricalData = new MetricalData(true, mUser, mScaleRecord);
        return new WeightDataBean(mMetricalData.getWeightKG(),
                mMetricalData.getFat(),
                mMetricalData.getMoisture(),
                mMetricalData.getBmi(),
                mMetricalData.getMuscles(),
                mMetricalData.getBone(),
                mMetricalData.getBMR(),
                mMetricalData.getAMR());
    }

    /**
     * Reverse of setValue: returns the stored string for the key under the record's scale type, or
     * null when the type or key is unknown. Any exception raised during the lookup is printed and
     * answered with "0"; for example a null record, or a null var once a scale type matches, makes
     * the string switch throw NullPointerException, which lands in the catch.
     */
    public static String limitCheck(ScaleRecord mScaleRecord, String var) {
        try {
            // Every inner switch returns from each branch including default, so control never
            // falls from one scale type into the next.
            switch (mScaleRecord.getScaleType()) {
                case 1:
                    switch (var) {
                        case "02":
                            return mScaleRecord.getSensorValue_01();
                        case "03":
                            return mScaleRecord.getSensorValue_03();
                        case "04":
                            return mScaleRecord.getSensorValue_04();
                        case "06":
                            return mScaleRecord.getSensorValue_02();
                        case "11":
                            return mScaleRecord.getSensorValue_05();
                        case "12":
                            return mScaleRecord.getSensorValue_06();
                        case "13":
                            return mScaleRecord.getSensorValue_07();
                        case "18":
                            return mScaleRecord.getSensorValue_10();
                        case "21":
                            return mScaleRecord.getSensorValue_08();
                        case "32":
                            return mScaleRecord.getSensorValue_09();
                        case "39":
                            return mScaleRecord.getSensorValue_11();
                        case "45":
                            return mScaleRecord.getSensorValue_12();
                        case "46":
                            return mScaleRecord.getSensorValue_14();
                        case "47":
                            return mScaleRecord.getSensorValue_15();
                        case "48":
                            return mScaleRecord.getSensorValue_16();
                        case "50":
                            return mScaleRecord.getSensorValue_17();
                        case "51":
                            return mScaleRecord.getSensorValue_18();
                        case "65":
                            return mScaleRecord.getSensorValue_24();
                        case "171":
                            return mScaleRecord.getSensorValue_13();
                        default:
                            return null;
                    }
            // Type 2 keys map to the same slots setValue uses for type 2, e.g. "07" reads slot 01
            // and "09" reads slot 02.
            case 2:
                switch (var) {
                    case "15":
                        return mScaleRecord.getSensorValue_04();
                    case "19":
                        return mScaleRecord.getSensorValue_06();
                    case "17":
                        return mScaleRecord.getSensorValue_08();
                    case "20":
                        return mScaleRecord.getSensorValue_07();
                    case "07":
                        return mScaleRecord.getSensorValue_01();
                    case "24":
                        return mScaleRecord.getSensorValue_09();
                    case "25":
                        return mScaleRecord.getSensorValue_10();
                    case "31":
                        return mScaleRecord.getSensorValue_18();
                    case "35":
                        return mScaleRecord.getSensorValue_13();
                    case "36":
                        return mScaleRecord.getSensorValue_14();
                    case "37":
                        return mScaleRecord.getSensorValue_15();
                    case "38":
                        return mScaleRecord.getSensorValue_16();
                    case "30":
                        return mScaleRecord.getSensorValue_17();
                    case "33":
                        return mScaleRecord.getSensorValue_11();
                    case "34":
                        return mScaleRecord.getSensorValue_12();
                    case "22":
                        return mScaleRecord.getSensorValue_03();
                    case "09":
                        return mScaleRecord.getSensorValue_02();
                    case "23":
                        return mScaleRecord.getSensorValue_05();
                    default:
                        return null;
                }
                case 21:
                    switch (var) {
                        case "001":
                            return mScaleRecord.getSensorValue_01();
                        case "091":
                            return mScaleRecord.getSensorValue_03();
                        case "151":
                            return mScaleRecord.getSensorValue_05();
                        case "071":
                            return mScaleRecord.getSensorValue_02();
                        case "221":
                            return mScaleRecord.getSensorValue_04();
                        default:
                            return null;
                    }
                case 22:
                    switch (var) {
                        case "002":
                            return mScaleRecord.getSensorValue_01();
                        case "231":
                            return mScaleRecord.getSensorValue_02();
                        case "232":
                            return mScaleRecord.getSensorValue_03();
                        default:
                            return null;
                    }
                // Unlike setValue, this branch reads only the five type 23 keys; a type 24 key
                // such as "02" returns null here even after setValue has filled slot 01 through
                // the fall-through.
                case 23:
                    switch (var) {
                        case "003":
                            return mScaleRecord.getSensorValue_01();
                        case "004":
                            return mScaleRecord.getSensorValue_03();
                        case "171":
                            return mScaleRecord.getSensorValue_02();
                        case "311":
                            return mScaleRecord.getSensorValue_05();
                        case "301":
                            return mScaleRecord.getSensorValue_04();
                        default:
                            return null;
                    }
                // Type 24 reads the same key-to-slot pairs setValue writes for type 24, slots 01
                // to 11.
                case 24:
                    switch (var) {
                        case "02":
                            return mScaleRecord.getSensorValue_01();
                        case "06":
                            return mScaleRecord.getSensorValue_02();
                        case "03":
                            return mScaleRecord.getSensorValue_03();
                        case "04":
                            return mScaleRecord.getSensorValue_04();
                        case "11":
                            return mScaleRecord.getSensorValue_05();
                        case "12":
                            return mScaleRecord.getSensorValue_06();
                        case "13":
                            return mScaleRecord.getSensorValue_07();
                        case "21":
                            return mScaleRecord.getSensorValue_08();
                        case "32":
                            return mScaleRecord.getSensorValue_09();
                        case "18":
                            return mScaleRecord.getSensorValue_10();
                        case "39":
                            return mScaleRecord.getSensorValue_11();
                        default:
                            return null;
                    }
                // Type 25 exposes only slot 01 through key "44".
                case 25:
                    switch (var) {
                        case "44":
                            return mScaleRecord.getSensorValue_01();
                        default:
                            return null;
                    }
            }

            // Reached only when the scale type matches none of the cases above.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Concatenates each record's toString with no separator; an empty list yields an empty string.
     */
    public static String RecordListToString(List<ScaleRecord> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).toString());
        }
        return sb.toString();
    }

    /**
     * Merges mReTemp into mRecord slot by slot for slots 01 to 20: when the temp value is
     * numerically larger, its string is copied into mRecord and mRecord's send flag is set to the
     * Edit value. Equal or smaller values leave mRecord untouched, and if no slot changes the send
     * flag is not touched. Slot 24, which setValue fills for type 1 key "65", is outside this
     * range.
     */
    public static void CompareReplace(ScaleRecord mReTemp, ScaleRecord mRecord) {

        // A null slot counts as "0", so a null temp slot never replaces anything, while temp "5"
        // over a null record slot is copied. The text must be a plain decimal: an empty or
        // non-numeric string makes new BigDecimal throw, which is not caught here, and slots
        // already merged before that point stay changed.
        BigDecimal n1 = new BigDecimal(mReTemp.getSensorValue_01() == null ? "0" : mReTemp.getSensorValue_01());
        BigDecimal n2 = new BigDecimal(mRecord.getSensorValue_01() == null ? "0" : mRecord.getSensorValue_01());
        // The comparison runs on float values, so two strings that differ only beyond float
        // precision compare equal and the record's value is kept. Example: temp "70.5" against
        // record "70.4" gives 70.5 > 70.4, so "70.5" is copied.
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_01(mReTemp.getSensorValue_01());
            // The flag is set inside each branch, so it is written once per replaced slot;
            // repeating it has no extra effect beyond the first.
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_02() == null ? "0" : mReTemp.getSensorValue_02());
        n2 = new BigDecimal(mRecord.getSensorValue_02() == null ? "0" : mRecord.getSensorValue_02());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_02(mReTemp.getSensorValue_02());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_03() == null ? "0" : mReTemp.getSensorValue_03());
        n2 = new BigDecimal(mRecord.getSensorValue_03() == null ? "0" : mRecord.getSensorValue_03());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_03(mReTemp.getSensorValue_03());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_04() == null ? "0" : mReTemp.getSensorValue_04());
        n2 = new BigDecimal(mRecord.getSensorValue_04() == null ? "0" : mRecord.getSensorValue_04());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_04(mReTemp.getSensorValue_04());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_05() == null ? "0" : mReTemp.getSensorValue_05());
        n2 = new BigDecimal(mRecord.getSensorValue_05() == null ? "0" : mRecord.getSensorValue_05());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_05(mReTemp.getSensorValue_05());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_06() == null ? "0" : mReTemp.getSensorValue_06());
        n2 = new BigDecimal(mRecord.getSensorValue_06() == null ? "0" : mRecord.getSensorValue_06());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_06(mReTemp.getSensorValue_06());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_07() == null ? "0" : mReTemp.getSensorValue_07());
        n2 = new BigDecimal(mRecord.getSensorValue_07() == null ? "0" : mRecord.getSensorValue_07());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_07(mReTemp.getSensorValue_07());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_08() == null ? "0" : mReTemp.getSensorValue_08());
        n2 = new BigDecimal(mRecord.getSensorValue_08() == null ? "0" : mRecord.getSensorValue_08());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_08(mReTemp.getSensorValue_08());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_09() == null ? "0" : mReTemp.getSensorValue_09());
        n2 = new BigDecimal(mRecord.getSensorValue_09() == null ? "0" : mRecord.getSensorValue_09());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_09(mReTemp.getSensorValue_09());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());

        }
        n1 = new BigDecimal(mReTemp.getSensorValue_10() == null ? "0" : mReTemp.getSensorValue_10());
        n2 = new BigDecimal(mRecord.getSensorValue_10() == null ? "0" : mRecord.getSensorValue_10());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_10(mReTemp.getSensorValue_10());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_11() == null ? "0" : mReTemp.getSensorValue_11());
        n2 = new BigDecimal(mRecord.getSensorValue_11() == null ? "0" : mRecord.getSensorValue_11());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_11(mReTemp.getSensorValue_11());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_12() == null ? "0" : mReTemp.getSensorValue_12());
        n2 = new BigDecimal(mRecord.getSensorValue_12() == null ? "0" : mRecord.getSensorValue_12());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_12(mReTemp.getSensorValue_12());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());

        }
        n1 = new BigDecimal(mReTemp.getSensorValue_13() == null ? "0" : mReTemp.getSensorValue_13());
        n2 = new BigDecimal(mRecord.getSensorValue_13() == null ? "0" : mRecord.getSensorValue_13());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_13(mReTemp.getSensorValue_13());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_14() == null ? "0" : mReTemp.getSensorValue_14());
        n2 = new BigDecimal(mRecord.getSensorValue_14() == null ? "0" : mRecord.getSensorValue_14());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_14(mReTemp.getSensorValue_14());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_15() == null ? "0" : mReTemp.getSensorValue_15());
        n2 = new BigDecimal(mRecord.getSensorValue_15() == null ? "0" : mRecord.getSensorValue_15());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_15(mReTemp.getSensorValue_15());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());

        }

        n1 = new BigDecimal(mReTemp.getSensorValue_16() == null ? "0" : mReTemp.getSensorValue_16());
        n2 = new BigDecimal(mRecord.getSensorValue_16() == null ? "0" : mRecord.getSensorValue_16());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_16(mReTemp.getSensorValue_16());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_17() == null ? "0" : mReTemp.getSensorValue_17());
        n2 = new BigDecimal(mRecord.getSensorValue_17() == null ? "0" : mRecord.getSensorValue_17());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_17(mReTemp.getSensorValue_17());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_18() == null ? "0" : mReTemp.getSensorValue_18());
        n2 = new BigDecimal(mRecord.getSensorValue_18() == null ? "0" : mRecord.getSensorValue_18());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_18(mReTemp.getSensorValue_18());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());

        }
        // Slots 19 and 20 are compared too, although none of the setValue tables in this class
        // writes them.
        n1 = new BigDecimal(mReTemp.getSensorValue_19() == null ? "0" : mReTemp.getSensorValue_19());
        n2 = new BigDecimal(mRecord.getSensorValue_19() == null ? "0" : mRecord.getSensorValue_19());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_19(mReTemp.getSensorValue_19());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
        n1 = new BigDecimal(mReTemp.getSensorValue_20() == null ? "0" : mReTemp.getSensorValue_20());
        n2 = new BigDecimal(mRecord.getSensorValue_20() == null ? "0" : mRecord.getSensorValue_20());
        if (n1.floatValue() > n2.floatValue()) {
            mRecord.setSensorValue_20(mReTemp.getSensorValue_20());
            mRecord.setIsSend(ScaleRecord.IsSendType.Edit.Value());
        }
    }

    /**
     * Returns a display string for one key: "0" for a null record, a missing value or an
     * unparseable one, otherwise the stored text, trimmed to a whole number or one decimal for
     * scale types 1 and 24. The result is never negative.
     */
    public static String getValue(ScaleRecord mScaleRecord ,String type) {
        if (mScaleRecord == null) {
            return "0";
        }
        // Goes through limitCheck, so a key unknown for this scale type yields null here and then
        // "0"; an exception inside limitCheck already arrives as "0".
        String originalStr = RecordControl.limitCheck(mScaleRecord, type);

        // Locale.ENGLISH fixes the decimal separator as a dot; with a comma separator the
        // formatted text would not parse in the Float.valueOf check at the end.
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

        String weightStr = null;

        if (TextUtils.isEmpty(originalStr)) {
            weightStr = "0";
        } else {
            float weight = 0;
            // On a parse failure originalStr is reset to "0" as well as weight, so every later
            // path, including the final Float.valueOf, sees parseable text.
            try {
                weight = Float.valueOf(originalStr);
            } catch (Exception e) {
                weight = 0;
                originalStr = "0";
                e.printStackTrace();
            }
            // Keys "02" and "65" are returned exactly as stored, whatever the scale type, skipping
            // the rounding below.
            if ("02".equals(type) || "65".equals(type)) {
                weightStr = originalStr;
            } else if (mScaleRecord.ScaleType != null && (mScaleRecord.ScaleType == 1 || mScaleRecord.ScaleType == 24)) {
                int weightInt = (int) weight;
                // The cast truncates toward zero, and a gap under 0.001 absorbs float error so
                // near-whole values print without decimals. Examples: "60.0" and "60.0004" give
                // "60"; "59.9995" differs from 59 by 0.9995, so it goes to the formatter and
                // prints "60.0".
                if (Math.abs(weight - weightInt) < 0.001) {
                    weightStr = weightInt + "";
                } else {
                    // Formats to exactly one decimal, e.g. "60.37" prints "60.4".
                    weightStr = df.format(weight);
                }
            } else {
                weightStr = originalStr;
            }
            // Clamps negative results to "0", e.g. "-3.5" for type 1 truncates to -3, is formatted
            // as "-3.5" and then becomes "0"; "-0.0004" already became "0" through the
            // whole-number branch.
            if (Float.valueOf(weightStr) < 0) {
                weightStr = "0";
            }
        }
        return weightStr;
    }
}
