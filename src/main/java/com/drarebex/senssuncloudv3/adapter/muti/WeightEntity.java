package com.drarebex.senssuncloudv3.adapter.muti;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.dbgreendao.util.RecordControl;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;
import com.drarebex.senssuncloudv3.utils.UnitUtilsV3;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A row of the history list: type 1 is a period header (average and date span), type 2 one record
 * with its value of the sensor type and whether it reaches the user's target.
 */
public class WeightEntity implements MultiItemEntity {
    private final int itemType;
    private ScaleRecord record;
    private String sensorType = "02";
    private String avg;
    private String dateStr;
    private boolean reach;

    public WeightEntity(int itemType) {
        this.itemType = itemType;
    }

    public WeightEntity(int itemType, ScaleRecord record, Context context, String sensorType) {
        this.itemType = itemType;
        this.record = record;
        this.sensorType = sensorType;
        if (record.getTimestamp() != null) {
            dateStr = new SimpleDateFormat(MyApp.default1DFTIME).format(new Date(record.getTimestamp()));
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ScaleRecord getRecord() {
        return record;
    }

    /** The record's value of the sensor type; weights in kg at the scale's division. */
    public float getFloatValue() {
        String value = "02".equals(sensorType)
                ? new CountWeightV2(RecordControl.getValue(record, "02"), "KG", RecordControl.getValue(record, "45")).getKgWeight()
                : RecordControl.getValue(record, sensorType);
        try {
            return value == null ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as shown: weights in the user's unit, others as they are. */
    public String getWeight() {
        if ("02".equals(sensorType)) {
            return UnitUtilsV3.getStrWeightByUnit(String.valueOf(getFloatValue()));
        }
        return String.valueOf(getFloatValue());
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean isReach() {
        return reach;
    }

    public void setReach(boolean reach) {
        this.reach = reach;
    }
}
