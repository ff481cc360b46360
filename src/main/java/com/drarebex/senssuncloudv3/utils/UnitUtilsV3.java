/*
 * Converts weights held in kilograms to pounds, stone-and-pounds or a doubled unit, and converts
 * heights in centimetres to feet and inches. The output follows the globals GlobalV3.sysUnit (0
 * kg, 1 lb, 2 stone, 3 doubled), sysDivision and sysHeightUnit. kgToLb and lbToKg pin 30 kg to 66
 * lb and 200 kg to 440 lb, and the stone conversions build on them. init must run before any
 * method that reads string resources through the static context.
 */
package com.drarebex.senssuncloudv3.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drarebex.senssuncloudv3.activity.common.GlobalV3;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.cynorel.movinglife.R;

public class UnitUtilsV3 {


    /**
     * Set only by init; the methods that append resource unit strings read it and fail while it is
     * null.
     */
    static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 单位枚举值
     */
    public enum UnitType {
        /**
         * index matches the sysUnit values the switches use for these units; value 2, handled as
         * stone below, has no constant here.
         */
        KG(0), LB(1), Jin(3);

        public int index;

        UnitType(int index) {
            this.index = index;
        }
    }

    /**
     * 千克 转 磅
     * 先按0.02磅精度四舍五入，再保留一位小数
     */
    public static float kgToLb(float kg) {
        if (kg == 30.0f) return 66;
        if (kg == 200.0f) return 440;
        // Rounds to the nearest 0.02 lb, then to one decimal. For example, 70 kg is 154.3236 lb,
        // which becomes 154.32 after the first step and 154.3 after the second.
        float LB0 = Math.round(kg / 0.4535924f * 100 / 2) / 100f * 2;
        return Math.round(LB0 * 10) / 10f;
    }

    /**
     * 千克 转 英石
     */
    public static LtImpl kgToSt(float kg) {
        float lb = kgToLb(kg);
        LtImpl st = new LtImpl();
        return lbToSt(lb);
    }

    /**
     * 磅 转 英石
     */
    public static LtImpl lbToSt(float lb) {
        LtImpl st = new LtImpl();
        // The float remainder gives the pounds beyond whole stones, and the rest divided by 14
        // gives the stone count.
        st.lb = lb % 14;
        st.st = Math.round((lb - st.lb) / 14);
        // Rounds the leftover pounds to the nearest 0.2; a value that rounds up to 14 carries into
        // one more stone with 0 left.
        st.lb = Math.round(st.lb * 10 / 2) / 10f * 2;
        if (st.lb >= 14) {
            st.st += 1;
            st.lb -= 14;
        }
        // These overrides apply after rounding, so the pinned endpoints give exactly 4 st 10 lb
        // (56 + 10 = 66) and 31 st 6 lb (434 + 6 = 440).
        if (lb == 66) {
            st.st = 4;
            st.lb = 10;
        }
        if (lb == 440) {
            st.st = 31;
            st.lb = 6;
        }
        return st;
    }

    /**
     * 磅 转 千克
     * 保留一位小数
     */
    public static float lbToKg(float lb) {
        // Rounds to one decimal. For example, 154.3 lb gives 69.989 and so 70.0, which returns
        // kgToLb's 70 kg example.
        float kg = Math.round(lb *0.4535924f *10)/10f;
        if (lb == 66) return 30;
        if (lb == 440) return 200;
        return kg;
    }

    /**
     * 英石 转  千克
     */
    public static float stToKg(LtImpl st) {
        float lb = st.toLb();
        return lbToKg(lb);
    }

    public static class LtImpl {
        public float lb;
        public int st;

        public LtImpl() {

        }

        /**
         * 英石 转 磅
         */
        public float toLb() {
            return lb + st * 14;
        }

        @Override
        public String toString() {
            // If either part is negative, one minus sign goes in front of both absolute values, so
            // st -1 and lb -3 print "-1st3.0lb"; positive values print like "11st1.0lb".
            if (lb < 0 || st < 0)
                return "-" + Math.abs(st) + "st" + Math.abs(lb) + "lb";
            return st + "st" + lb + "lb";
        }
    }

    public float subtractByUnit(float weight1, float weight2) {


        return 0.0f;
    }

    /**
     * 按当前单位返回带单位的体重字符串
     */
    public static String getStrWeightByUnit(String weight) {
        String weightByUnit = "";

        float weightF = 0;
        try{
            weightF = Float.valueOf(weight);
        }catch (NumberFormatException e){
            e.printStackTrace();
            // Text that does not parse as a number is returned unchanged.
            return weight;
        }

        DecimalFormat df;
        // A division setting of 1 or 2 gives two decimals and any other setting gives one, so
        // 70.456 becomes "70.46" or "70.5". English symbols keep "." as the separator in every
        // locale.
        if(GlobalV3.sysDivision == 2 || GlobalV3.sysDivision == 1){
            df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        }else
            df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

        int index =  GlobalV3.sysUnit;
        switch (index) {
            case 0:
                weightByUnit = df.format(weightF) + mContext.getString(com.cynorel.movinglife.R.string.unit_kg);
                break;
            case 1:
                // Pounds skip df and use kgToLb's one-decimal rounding with Float's own string
                // form.
                weightByUnit = kgToLb(weightF) +  mContext.getString(R.string.unit_lb);
                break;
            case 2:
                weightByUnit = kgToSt(weightF).toString();
                break;
            case 3:
                // The doubled value prints with Float's string form and a literal 斤 suffix, not
                // through df or a resource.
                weightByUnit =   weightF*2 + "斤";
                break;
            default:
                weightByUnit = df.format(weightF) + mContext.getString(com.cynorel.movinglife.R.string.unit_kg);
                break;

        }

        return weightByUnit;
    }


    public static String getWeightByUnitWithoutUnit(String weight) {
        String weightByUnit = "";
        float weightF = 0;
        try{
            weightF = Float.valueOf(weight);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return weight;
        }

        int index = GlobalV3.sysUnit;

        DecimalFormat df;
        if(GlobalV3.sysDivision == 2 || GlobalV3.sysDivision == 1){
            df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        }else
            df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

        switch (index) {
            case 0:
                weightByUnit = df.format(weightF) ;
                break;
            case 1:
                weightByUnit = kgToLb(weightF) +  "";
                break;
            case 2:
                LtImpl st =  kgToSt(weightF);
                // Stone shows as stones, a colon, then pounds, for example "11:1.0".
                weightByUnit = st.st + ":" + st.lb;


                break;
            case 3:
                weightByUnit =   df.format(weightF*2.0f);
                break;
            default:
                weightByUnit = df.format(weightF);
                break;
        }


        return weightByUnit;
    }

    /**
     * Returns a number in the current unit. Stone (2) yields total pounds, since one float cannot
     * carry both parts. Unparsable text gives 0, and any other index leaves kilograms.
     */
    public static float getWeightByUnit(String weight) {
        float weightByUnit =  0.0f;
        try{
            weightByUnit = Float.valueOf(weight);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return 0.0f;
        }

        int index =  GlobalV3.sysUnit;
        switch (index) {
            case 0:
                break;
            case 1:
                weightByUnit = kgToLb(weightByUnit);
                break;
            case 2:
                weightByUnit = kgToLb(weightByUnit);
                break;
            case 3:
                weightByUnit = weightByUnit*2.0f;
                break;

        }


        return weightByUnit;
    }


    /**
     * 身高统一cm，按当前单位显示为 cm 或 英尺+英寸
     */
    public static String getStrHeightByUnit(String height) {

        if (TextUtils.isEmpty(height)) return "";

        if (GlobalV3.sysHeightUnit == 0) {          //cm
            return height + " " + mContext.getString(com.cynorel.movinglife.R.string.unit_cm);

        } else {            //ft+in  英尺不小数 英寸可小数
            float heightF = Float.valueOf(height);
            // Converts to inches rounded to the nearest half inch, then splits off the remainder
            // held in ft. For example, 175 cm is 68.90 in, which rounds to 69.0 and gives
            // "5ft9.0in". Unlike the cm branch, text that is not a number throws
            // NumberFormatException here.
            float inch = Math.round((heightF / 2.54f) * 10 / 5) * 5 / 10f;
            float ft = inch % 12;
            return Math.round((inch - ft) / 12) + "ft" + ft + "in";
        }


    }

    public static String getRawWeight(String weight){
        String weightByUnit = "";
        int index = GlobalV3.sysUnit;
        float weightF = 0;
        try{
            weightF = Float.valueOf(weight);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return weight;
        }
        switch (index) {
            case 0:
                // Unlike getStrWeightByUnit, kilograms use Float's own string form without df
                // rounding, for example "70.0" followed by the unit.
                weightByUnit = weightF + mContext.getString(com.cynorel.movinglife.R.string.unit_kg);
                break;
            case 1:
                weightByUnit = kgToLb(weightF) +  mContext.getString(R.string.unit_lb);
                break;
            case 2:
                weightByUnit = kgToSt(weightF).toString();
                break;
            case 3:
                // Case 3 appends unit_g to the weight as given, without doubling it.
                weightByUnit = weightF + mContext.getString(com.cynorel.movinglife.R.string.unit_g);
                break;
            default:
                weightByUnit = weightF + mContext.getString(com.cynorel.movinglife.R.string.unit_kg);
                break;


        }



        return weightByUnit;
    }




}
