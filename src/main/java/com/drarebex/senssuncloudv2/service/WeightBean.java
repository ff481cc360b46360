/*
 * Carries one scale reading. It holds the weight in kilograms and pounds, the unit and division
 * used to format it, and zuKang. It also holds stability, overload and dialog flags, a DataType
 * code, and optional fat, record and device-mode objects. getDivisionWeightKG and
 * getDivisionWeightLB format the stored weights with the current division. setDivision also copies
 * the division into GlobalV3.sysDivision, so the last bean given a division sets it for the whole
 * app.
 */
package com.drarebex.senssuncloudv2.service;

import androidx.annotation.Keep;

import com.drarebex.dbgreendao.model.DeviceSensor;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.SSFatBean;

import drarebex.blelib.utils.DivisionUtil;

@Keep
public class WeightBean {
    private final int SSDataTypeWeigh     = 0;
    private final int SSDataTypeTestFat   = 1;

    @Keep
    int unit;

    @Keep
    int division;
    /**
     * 体重
     * <p>千克</p>
     */
    @Keep
    float weightKG;
    /**
     * 体重
     * <p>磅</p>
     */
    @Keep
    float weightLB;
    /**
     * Not set directly; setOverLoad derives it from a raw value instead of taking a boolean.
     */
    boolean isOverLoad; //超重

    @Keep
    int zuKang;
    @Keep
    boolean isStable;

    @Keep
    boolean isShowDialog;

    @Keep
    DataType dataType;

    @Keep
    SSFatBean ssFatBean;


    ScaleRecord scaleRecord;

    DeviceSensor.DeviceTypeMode deviceTypeMode;

    public WeightBean(){}

    /**
     * The int weights widen to float, so 70 is stored as 70.0f. dataType, ssFatBean and the
     * remaining flags keep their defaults of null and false.
     */
    public WeightBean(int weightKG, int unit, int division, int weightLB, int zuKang, boolean isStable) {
        this.weightKG = weightKG;
        this.unit = unit;
        this.division = division;
        this.weightLB = weightLB;
        this.zuKang = zuKang;
        this.isStable = isStable;
    }

    public DeviceSensor.DeviceTypeMode getDeviceTypeMode() {
        return deviceTypeMode;
    }

    public void setDeviceTypeMode(DeviceSensor.DeviceTypeMode deviceTypeMode) {
        this.deviceTypeMode = deviceTypeMode;
    }

    @Keep
    public int getUnit() {
        return unit;
    }
    @Keep
    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Keep
    public int getDivision() {
        return division;
    }

    @Keep
    public void setDivision(int division) {
        this.division = division;
        // Also writes the shared GlobalV3.sysDivision, so any code reading it follows the most
        // recently set division.
        GlobalV3.sysDivision = division;
    }

    @Keep
    public float getWeightKG() {
        return weightKG;
    }

    @Keep
    public void setWeightKG(float weightKG) {
        this.weightKG = weightKG;
    }

    @Keep
    public float getWeightLB() {
        return weightLB;
    }

    public boolean isOverLoad() {
        return isOverLoad;
    }

    public void setOverLoad(float overLoad) {
        // A raw value of 0xFFFF (65535) or more marks the reading overloaded. For example, 65535
        // gives true and 65534.9 gives false, and each call overwrites the previous flag.
        if(overLoad >= 0xFFFF){
            isOverLoad = true;
        }else {
            isOverLoad = false;
        }
    }

    @Keep
    public void setWeightLB(float weightLB) {
        this.weightLB = weightLB;
    }

    @Keep
    public boolean isStable() {
        return isStable;
    }

    @Keep
    public void setStable(boolean stable) {
        isStable = stable;
    }

    @Keep
    public int getZuKang() {
        return zuKang;
    }

    @Keep
    public void setZuKang(int zuKang) {
        this.zuKang = zuKang;
    }

    @Keep
    public String getDivisionWeightKG(){
        // The string depends on the stored division, so setDivision must come before this for the
        // right step to be applied.
        return DivisionUtil.getWeightByDivision(division,weightKG);
    }

    @Keep
    public String getDivisionWeightLB(){
        return DivisionUtil.getWeightByDivisionLB(division, weightLB);
    }

    @Keep
    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    @Keep
    public SSFatBean getSsFatBean() {
        return ssFatBean;
    }

    public void setSsFatBean(SSFatBean ssFatBean) {
        this.ssFatBean = ssFatBean;
    }

    public ScaleRecord getScaleRecord() {
        return scaleRecord;
    }

    public void setScaleRecord(ScaleRecord scaleRecord) {
        this.scaleRecord = scaleRecord;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    /**
     * Each constant carries a numeric code in type: 0 for a plain weighing, 1 for a fat test and 6
     * for a fat-test error. The codes are not contiguous, so ordinal() and type differ for the
     * last one.
     */
    public  enum DataType {
        SSDataTypeWeigh(0),
        SSDataTypeTestFat(1),
        SSDataTypeTestFatError(6);

        public int type;
        DataType(int type) {
            this.type = type;
        }
    }
}
