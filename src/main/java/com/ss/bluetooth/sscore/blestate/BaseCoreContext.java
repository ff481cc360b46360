/*
 * Holds the state of one device session and picks the scale operations that handle its data.
 * registerOperation maps the device's product type and connection type to an OpType. It then
 * copies the matching ScaleOperation instances registered in OperationManager into operationList.
 * The context also carries user info, the random value, connection flags, the BleOption connect or
 * disconnect intent, and a body-fat callback that doBeforeDisconnect runs. setDevice also hands
 * the device to DefaultParse.
 */
package com.ss.bluetooth.sscore.blestate;

import android.util.Log;

import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.operation.HeightOperation;
import com.ss.bluetooth.sscore.operation.OperationManager;
import com.ss.bluetooth.sscore.operation.ScaleOperation;
import com.ss.bluetooth.sscore.operation.TapOperation;
import com.ss.bluetooth.sscore.operation.baby.BabyBLEOperation;
import com.ss.bluetooth.sscore.operation.body.BodyFatBLEOperation;
import com.ss.bluetooth.sscore.operation.body.BodyFatBrocastOperation;
import com.ss.bluetooth.sscore.operation.body.BodyFatProBLEOperation;
import com.ss.bluetooth.sscore.operation.kitchen.KitchenBrocastOperation;
import com.ss.bluetooth.sscore.parse.DefaultParse;
import com.ss.bluetooth.ssenum.DeviceConType;
import com.ss.bluetooth.ssenum.OpType;
import com.ss.bluetooth.ssenum.ProductType;
import com.xshq.sdk.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public  abstract class BaseCoreContext {

   String TAG = "State";

    DeviceInfo device;

    String wareInfo;

    /**
     * 用户信息
     */
    XsUserInfo info;

    /**
     * 蓝牙 是否自动重连
     */
    boolean isAutoReconnect = false;


    public boolean isAuto = true;


    boolean isRepeatAuto = false;

    /**
     * 蓝牙 超时 策略, 蓝牙连接超时策略
     */
    public boolean isEnableOverTime = true;

    boolean bleEnable = true;


    /**
     * 随机数
     */
    String random;

    /**
     * 正在连接的设备 xsId
     */
    String connectingXsId = null;

    /**
     * Only setOperation appends here, and nothing in this class removes entries. Registering a
     * second device type therefore adds its operations next to the first type's.
     */
    List<ScaleOperation> operationList = new ArrayList<>();


    /**
     * Stays none until registerOperation runs with a non-null device.
     */
    OpType opType = OpType.none;

    /**
     * Kept until replaced through setBodyFatResult.
     */
    Runnable bodyFatResult;

    /**
     * 蓝牙连接策略，connect， disconnect
     */
    BleOption bleOption;


    /**
     * Adds registered operations whose class is cls or a subclass, skipping any already listed, so
     * registering the same device again adds no duplicates. The log shows the size of the global
     * registry, not of this list.
     */
    private void setOperation(Class cls) {
        Log.i(TAG, "setOperation: " + OperationManager.instance.getOps().size());
        for (ScaleOperation o : OperationManager.instance.getOps()) {
            if (cls.isInstance(o) && !operationList.contains(o)) {
                operationList.add(o);
            }
        }
    }

    /**
     * Runs the pending body-fat callback if one is set. The field is not cleared, so each call
     * runs it again.
     */
    public void doBeforeDisconnect()
    {
        if(bodyFatResult!=null)
            bodyFatResult.run();
    }


    public BleOption getBleOption() {
        return bleOption;
    }

    /**
     * Product type decides first, then connection type where it matters. For example, a BODYFAT
     * device over bleBroadcast gives op_body_brocast, and over ble or wifi gives op_body_ble_four.
     * KITCHEN gives op_kitchen_brocast for both ble and bleBroadcast. An unlisted pair, such as
     * BABY over wifi, stays none.
     */
    private OpType sortDevice(DeviceInfo deviceInfo) {
        OpType opType = OpType.none;
        ProductType t = ProductType.sort(deviceInfo.getProductType());
        DeviceConType type = deviceInfo.getConType();
        switch (t) {
            case BODYWEIGHT:
            case SPBODYFAT:
            case DOUBLEFAT:
            case BODYBLEWEIGHT:
            case BODYFAT:
                switch (type) {
                    case wifi:
                    case ble:
                        opType = OpType.op_body_ble_four;
                        break;
                    case bleBroadcast:
                        opType = OpType.op_body_brocast;
                        break;
                }
                break;
            case BODYFATPRO:
                opType = OpType.op_body_ble_eight;
                break;
            case KITCHEN:
                switch (type) {
                    case ble:
                        opType = OpType.op_kitchen_brocast;
                        break;
                    case bleBroadcast:
                        opType = OpType.op_kitchen_brocast;
                        break;
                }
                break;
            case BABY:
                switch (type) {
                    case ble:
                    case bleBroadcast:
                        opType = OpType.op_baby_ble;
                        break;
                }
                break;
            case TAPE:
                opType = OpType.op_tap;
                break;
            case HTMEASURE:
                opType = OpType.op_height;
                break;
        }
        return opType;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public XsUserInfo getInfo() {
        return info;
    }

    public OpType getOpType() {
        return opType;
    }

    public List<ScaleOperation> getOperationList() {
        return operationList;
    }

    public String getRandom() {
        return random;
    }


    /**
     * A null device returns without touching opType. Otherwise opType is recomputed, and none adds
     * no operations, because no case matches it.
     */
    public void registerOperation(DeviceInfo device) {
        if (device == null) {
            return;
        }
        this.opType = sortDevice(device);
        switch (opType) {
            case op_baby_brocast:
            case op_baby_ble:
                setOperation(BabyBLEOperation.class);
                break;
            case op_body_brocast:
            case op_body_brocast_weight:
                setOperation(BodyFatBrocastOperation.class);
                break;
            case op_body_ble_eight:
                setOperation(BodyFatProBLEOperation.class);
                break;
            case op_body_ble_four:
                setOperation(BodyFatBLEOperation.class);
                break;
            case op_kitchen_brocast:
            case op_kitchen_ble:
                setOperation(KitchenBrocastOperation.class);
                break;
            case op_height:
                setOperation(HeightOperation.class);
                break;
            case op_tap:
                setOperation(TapOperation.class);
                break;
        }
    }


    public void setBleOption(BleOption bleOption) {
        this.bleOption = bleOption;
    }

    public void setBodyFatResult(Runnable bodyFatResult) {
        this.bodyFatResult = bodyFatResult;
    }

    /**
     * DefaultParse gets the device before the field does, so both end up holding the same device.
     */
    public void setDevice(DeviceInfo device) {
        DefaultParse.instance.setDevice(device);
        this.device = device;
    }

    public void setInfo(XsUserInfo info) {
        this.info = info;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    /**
     * Leaves out random, wareInfo and every connection flag except isAutoReconnect.
     */
    @Override
    public String toString() {
        return "BaseCoreContext{" +
                "TAG='" + TAG + '\'' +
                ", device=" + device +
                ", info=" + info +
                ", isAutoReconnect=" + isAutoReconnect +
                ", operationList=" + operationList +
                ", opType=" + opType +
                '}';
    }
}
