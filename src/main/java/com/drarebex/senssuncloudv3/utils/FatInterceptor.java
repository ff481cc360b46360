/*
 * Decides what to keep from a new scale measurement by comparing it with the most recent stored
 * record. With no record, or a weight more than 2 away from the last one, the measurement is kept
 * as it is. An identical weight reuses the last record's fat. A close but different weight pulls
 * the fat toward the last value through testFat. A single static instance holds the inputs and the
 * outcome; getInstance swaps in new inputs and runs process() at once, so getResult and
 * getEndMetricalData reflect only the latest call.
 */
package com.drarebex.senssuncloudv3.utils;

import android.content.Context;
import androidx.annotation.NonNull;

import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.db.repository.ScaleRecordRepository;
import com.drarebex.senssuncloudv3.bean.MetricalData;

/**
 * 测量数据终端 拦截器
 */

public class FatInterceptor {

    /**
     * 最近一条数据不存在
     */
    public static final int END_NO_LAST_DATA = 0x01;
    /**
     * 是否为新用户
     */
    public static final int END_WHETHER_NEW_USER = 0x02;
    /**
     * 体重相同
     */
    public static final int END_SAME_WEIGHT = 0x03;
    /**
     * 是否有新的体脂
     */
    public static final int END_NEW_FAT = 0x04;

    /**
     * Stays -1 until the first process() run; after that it always holds one of the four END_
     * codes.
     */
    int result = -1;

    static FatInterceptor fatInterceptor;
    MetricalData endMetricalData;//最终数据
    MetricalData currMetricalData;
    Context context;
    UserVo userVo;

    private FatInterceptor(MetricalData currMetricalData, Context context, UserVo userVo) {
        this.currMetricalData = currMetricalData;
        this.context = context;
        this.userVo = userVo;
    }


    /**
     * Whether the instance is created or reused, all three inputs are replaced before process()
     * runs. Every caller shares this one object, so a later call overwrites the result an earlier
     * caller may still be reading.
     */
    public static FatInterceptor getInstance(Context context, UserVo userVo, MetricalData currMetricalData) {
        if (fatInterceptor == null) {
            fatInterceptor = new FatInterceptor(currMetricalData, context, userVo);
        } else {
            fatInterceptor.currMetricalData = currMetricalData;
            fatInterceptor.userVo = userVo;
            fatInterceptor.context = context;
        }
        fatInterceptor.process();

        return fatInterceptor;

    }

    public int getResult() {
        return result;
    }

    public MetricalData getEndMetricalData() {
        return endMetricalData;
    }

    /**
     * 查询最近一条记录
     */
    private ScaleRecord queryLastData(Context context) {
        // process() treats a null return as no earlier record and keeps the current data.
        return ScaleRecordRepository.getLastScaleRecord(context, "03", 1);
    }

    /**
     * 判断体重是否在上一次记录的范围内
     */
    private boolean whetherInRange(@NonNull MetricalData curr, @NonNull ScaleRecord last) {
        // The window is inclusive: a last weight of 70.0 with a current 72.0 is in range, while
        // 72.1 is not. An unparsable value counts as out of range, which leads to
        // END_WHETHER_NEW_USER.
        float currF, lastF;
        try {
            currF = Float.valueOf(curr.getWeightKG());
            lastF = Float.valueOf(RecordControl.getValue(last, "02"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        return Math.abs(currF - lastF) <= 2.0f;
    }

    /**
     * 根据上一次的体脂计算体脂
     *
     * @return 测试体脂
     */
    private float testFat(@NonNull MetricalData curr, @NonNull ScaleRecord last) {
        // Moves a fifth of the way from the last fat toward the current one, rounded to one
        // decimal. For example, last 20.0 and current 25.0 give 21.0. A parse failure returns NaN,
        // and process() then keeps the current data as measured.
        float currF, lastF;
        try {
            currF = Float.valueOf(curr.getFat());
            lastF = Float.valueOf(RecordControl.getValue(last, "03"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return Float.NaN;
        }
        //保留一位小数
        return Math.round(((currF - lastF) / 5 + lastF) * 10) / 10f;
    }

    /**
     * 检查体重是否与上一次相同
     */
    private boolean checkWeight(@NonNull MetricalData curr, @NonNull ScaleRecord last) {
        // Uses exact float equality after parsing, so "70" and "70.0" match. A parse failure
        // returns false, and process() goes on to testFat.
        float currF, lastF;
        try {
            currF = Float.valueOf(curr.getWeightKG());
            lastF = Float.valueOf(RecordControl.getValue(last, "02"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return currF == lastF;
    }

    /**
     * 处理
     */
    private void process() {
        //是否为新用户
        ScaleRecord lastRecord = queryLastData(context);
        if (lastRecord == null) {//是新用户
            result = END_NO_LAST_DATA;
            endMetricalData = currMetricalData;
        } else {
            //体重是否在上一次记录的范围内
            if (whetherInRange(currMetricalData, lastRecord)) {

                //测量的体重是否与上次相同
                if (checkWeight(currMetricalData, lastRecord)) {
                    //沿用上次的体脂
                    result = END_SAME_WEIGHT;
                    // Passes the last record's fat string on unparsed.
                    endMetricalData = currMetricalData.getNewMetricalData(RecordControl.getValue(lastRecord, "03"), userVo);
                } else {
                    //生成新体脂
                    float fat = testFat(currMetricalData, lastRecord);
                    // The result is END_NEW_FAT even when testFat gave NaN and the data stays
                    // unchanged.
                    endMetricalData = Float.isNaN(fat) ? currMetricalData : currMetricalData.getNewMetricalData(fat, userVo);
                    result = END_NEW_FAT;
                }
            } else {
                result = END_WHETHER_NEW_USER;
                endMetricalData = currMetricalData;
            }
        }


    }
}
