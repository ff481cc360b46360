package com.drarebex.dbgreendao.model;

import com.alibaba.fastjson.JSONObject;
import com.drarebex.device.db.model.SDeviceSensor;

/**
 * One element of a device's or record's sensor list as the cloud sends it
 * ({sensorId, sensorType, sensorName, dataType, desscription}).
 */
public class Sensor extends SDeviceSensor {

    public Sensor(JSONObject json) {
        setSensorId(json.getString("sensorId"));
        setSensorType(json.getString("sensorType"));
        setSensorName(json.getString("sensorName"));
        setDataType(json.getString("dataType"));
        setDesscription(json.getString("desscription"));
    }
}
