/*
 * Routes incoming JSON from the Bluetooth layer to parsers keyed by ParseType. init reflectively
 * creates one instance of each class in PARSES, initialises it and stores it in a shared map; it
 * must run before either doParse entry point can find a parser. doParse maps a callback type to a
 * parse type and to the callback registered on SdkPresenter. doParseForDevice hands a received
 * command straight to the parser for the given type. Exceptions in these entry points are logged
 * rather than thrown.
 */
package com.ss.bluetooth.sscore.parse;

import android.util.Log;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.parse.common.DataParse;
import com.ss.bluetooth.sscore.parse.common.DeviceParse;
import com.ss.bluetooth.sscore.parse.common.ErrorParse;
import com.ss.bluetooth.sscore.parse.common.StatusParse;
import com.ss.bluetooth.sscore.parse.scale.BabyParse;
import com.ss.bluetooth.sscore.parse.scale.BodyParse;
import com.ss.bluetooth.sscore.parse.scale.KitchenParse;
import com.ss.bluetooth.ssenum.BluetoothStateEnum;
import com.ss.bluetooth.ssenum.CBType;
import com.ss.bluetooth.ssenum.ParseType;
import com.ss.bluetooth.ssenum.cmd.ReceiveCmd;
import com.xshq.sdk.Protocol;
import com.xshq.sdk.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description : default 解析
 */

public enum DefaultParse {
    instance;
    /**
     * A fixed, read-only list of parser classes; init instantiates them in this order.
     */
    private static final List<Class<? extends IParse>> PARSES;
    /**
     * Static map from each parse type to its single parser instance; each init call clears and
     * refills it.
     */
    private static final Map<ParseType, IParse> parseMaps= new ConcurrentHashMap<>();
    static {
        PARSES= Collections.unmodifiableList(createParseList());
    }
    private static List<Class<? extends IParse>> createParseList() {
        List<Class<? extends IParse>> list = new ArrayList<>();
        list.add(DeviceParse.class);
        list.add(DataParse.class);
        list.add(StatusParse.class);
        list.add(BodyParse.class);
        list.add(BabyParse.class);
        list.add(KitchenParse.class);
        list.add(TapParse.class);
        list.add(HeightParse.class);
        list.add(ErrorParse.class);
        return list;
    }


    public Protocol protocol=new Protocol();

    public void doParse(CBType cbType,String json,ICallback cb){
        try {
            // Defaults to data, which applies to deviceData and to any callback type not listed
            // below; for those unlisted types the caller's cb is kept.
            ParseType type=ParseType.data;
            switch (cbType){
                case bleState:
                    try {
                        // The payload must be exactly an enum constant name; anything else throws,
                        // is only logged, and no callback fires.
                        BluetoothStateEnum state = BluetoothStateEnum.valueOf(json);

                        // Handle callback if available
                        ICallback callback = SdkPresenter.getInstance().getCallback(CBType.bleState);
                        if (callback != null) {
                            callback.onCall(state);
                        }
                    } catch (Exception ex) {
                        Log.e("DefaultParse", "Error handling bleState: " + ex.getMessage(), ex);
                    }
                    return;
                case deviceFound:
                    type=ParseType.foundDevice;
                    // From here on, the callback registered for the type replaces the cb argument.
                    cb=SdkPresenter.getInstance().getCallback(CBType.deviceFound);
                    break;
                case deviceStatus:
                    type=ParseType.status;
                    cb=SdkPresenter.getInstance().getCallback(CBType.deviceStatus);

                    break;
                case deviceData:
                    cb=SdkPresenter.getInstance().getCallback(CBType.deviceData);
                    break;
                case deviceHardware:
                    ICallback callback = SdkPresenter.getInstance().getCallback(CBType.deviceHardware);
                    if(callback!=null){
                        callback.onCall(json);
                    }
                    // The hardware callback is one-shot: it is removed right after it fires, and
                    // removal happens even when none was registered.
                    SdkPresenter.getInstance().offCallbackByType(CBType.deviceHardware);
                    return;
                case connect:
                // connect and error share the error parser and the connect callback, which is also
                // removed so that it fires only once.
                case error:
                    type=ParseType.error;
                    cb=SdkPresenter.getInstance().getCallback(CBType.connect);
                    SdkPresenter.getInstance().offCallbackByType(CBType.connect);
                    break;
                case operation:
                    type=ParseType.operation;
                    cb=SdkPresenter.getInstance().getCallback(CBType.operation);
                    break;
                case undefined:
                    Log.w("DefaultParse", "Received undefined cbType with data: " + json);
                    return;
            }
            // When no parser is found, for example before init or after that parser failed to
            // construct, the data is logged and dropped.
            IParse parse = parseMaps.get(type);
            if (parse != null) {
                parse.doParse(json, cb);
            } else {
                Log.w("DefaultParse", "No parser found for type: " + type + ", cbType: " + cbType);
            }
        } catch (Exception e) {
            Log.e("DefaultParse", "Error in doParse for cbType " + cbType + ": " + e.getMessage(), e);
            // Don't throw exception, just log it
        }
    }

    public void doParseForDevice(ParseType type,String json, ReceiveCmd cmd){
        try {
            IParse parse = parseMaps.get(type);
            if (parse != null) {
                // Uses the ReceiveCmd overload, which does nothing unless the parser overrides it.
                parse.doParse(json, cmd);
            } else {
                Log.w("DefaultParse", "No parser found for type: " + type);
            }
        } catch (Exception e) {
            Log.e("DefaultParse", "Error parsing for type " + type + ": " + e.getMessage(), e);
            // Don't throw exception, just log it
        }
    }


    public void init() throws IllegalAccessException, InstantiationException {
        // Clearing first makes a repeated init replace every parser with a new instance.
        parseMaps.clear();
        for (Class<? extends IParse> cls : PARSES) {
            try {
                IParse iParse = cls.newInstance();
                iParse.init();
                // ConcurrentHashMap rejects a null key, so a parser whose getType returns null is
                // logged and skipped; when parsers share a type, only the later one stays in the
                // map.
                parseMaps.put(iParse.getType(), iParse);
            } catch (Exception e) {
                Log.e("DefaultParse", "Failed to initialize parser: " + cls.getSimpleName(), e);
                // Continue with other parsers even if one fails
            }
        }
        Log.d("DefaultParse", "Initialized " + parseMaps.size() + " parsers");
    }

    /**
     * Passes the newly selected device to every registered parser; parsers that keep the default
     * setDevice ignore it.
     */
    public void setDevice(DeviceInfo deviceInfo) {
        try {
            for (IParse parser : parseMaps.values()) {
                if (parser != null) {
                    parser.setDevice(deviceInfo);
                }
            }
            Log.d("DefaultParse", "Device set for " + parseMaps.size() + " parsers");
        } catch (Exception e) {
            Log.e("DefaultParse", "Error setting device: " + e.getMessage(), e);
            // Don't throw exception, just log it
        }
    }
}
