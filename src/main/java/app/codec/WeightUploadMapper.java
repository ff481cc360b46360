/*
 * Maps sensor readings between their type-code form and the fields of a weight record.
 * applyMeasureValue parses one string value into the field its code selects. toUploadData walks
 * the record's sensor list, reads the same fields back out, turns each into a string through
 * createSensorValue and serializes the list with Gson. Both switches pair the same codes with the
 * same fields, so a code added to one must also be added to the other, or it will carry data in
 * one direction only.
 */
package app.codec;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightSensor;
import com.drarebex.weight.net.model.SWeightUploadDataDTO;

import java.util.ArrayList;
import java.util.List;

import app.common.DateUtils;
import app.weight.convert.Base64Helper;

public abstract class WeightUploadMapper {

    // 根据传感器类型代码设置对应的测量值
    public static SWeight applyMeasureValue(SWeight weight, String type, String measureValue) {
        // An unknown code leaves the record unchanged, and the record is returned as passed in. A
        // null type throws NullPointerException, and a value the chosen parser cannot read throws
        // NumberFormatException. For example, code "171" with "72.5" fails because heart rate is
        // parsed as an integer, while "02" with "72.5" sets the weight to 72.5.
        switch (type) {
            case "02":
                weight.setWeight(Float.parseFloat(measureValue));
                break;
            case "03":
                weight.setFat(Float.parseFloat(measureValue));
                break;
            case "04":
                weight.setMoisture(Float.parseFloat(measureValue));
                break;
            case "13":
                weight.setBmr(Float.parseFloat(measureValue));
                break;
            case "21":
                weight.setAmr(Float.parseFloat(measureValue));
                break;
            case "11":
                weight.setMuscle(Float.parseFloat(measureValue));
                break;
            case "12":
                weight.setBone(Float.parseFloat(measureValue));
                break;
            case "171":
                weight.setHeartRate(Integer.parseInt(measureValue));
                break;
            case "06":
                weight.setBmi(Float.parseFloat(measureValue));
                break;
            case "39":
                weight.setBodyScore(Integer.parseInt(measureValue));
                break;
            case "18":
                weight.setLfRfImpedance(Double.parseDouble(measureValue));
                break;
            case "46":
                weight.setLhRhImpedance(Float.parseFloat(measureValue));
                break;
            case "47":
                weight.setLhLfImpedance(Float.parseFloat(measureValue));
                break;
            case "48":
                weight.setLhRfImpedance(Float.parseFloat(measureValue));
                break;
            case "50":
                weight.setRhLfImpedance(Float.parseFloat(measureValue));
                break;
            case "51":
                weight.setRhRfImpedance(Float.parseFloat(measureValue));
                break;
            case "52":
                // Code "52" stores the string as given, without parsing it.
                weight.setHtEightImpedance(measureValue);
                break;
            case "53":
                // Code "53" is decoded with decodeBase64Repeated here and encoded with
                // encodeBase64Repeated in toUploadData. The two helpers must stay inverses of each
                // other for the extend data to survive a round trip.
                weight.setExtendData(Base64Helper.decodeBase64Repeated(measureValue));
                break;
            case "45":
                weight.setDivision(Integer.parseInt(measureValue));
                break;
            default:
                break;
        }
        return weight;
    }

    /**
     * Picks the string form from the runtime type of the boxed value; primitives passed by callers
     * are autoboxed before these checks. A value of any other type, or null, leaves the value
     * unset while the sensor id is still set.
     */
    private static SWeightUploadDataDTO.SWeightUploadDataSensor createSensorValue(String sensorId,
            Object value) {
        final SWeightUploadDataDTO.SWeightUploadDataSensor sensor = new SWeightUploadDataDTO.SWeightUploadDataSensor();
        sensor.setSensor_id(sensorId);
        if (value instanceof Float) {
            sensor.setValue(Float.toString((Float) value));
        } else if (value instanceof Integer) {
            sensor.setValue(Integer.toString((Integer) value));
        } else if (value instanceof String) {
            sensor.setValue((String) value);
        } else if (value instanceof Double) {
            sensor.setValue(Double.toString((Double) value));
        }
        return sensor;
    }

    /**
     * Emits one entry per sensor in the record's list whose type has a case below, in list order;
     * sensors of any other type are dropped. The sensor list must be non-null, because the loop
     * reads it directly. The entries become one JSON array string, and the timestamp is formatted
     * by DateUtils.formatTime.
     */
    public static SWeightUploadDataDTO.SWeightUploadData toUploadData(SWeight data) {
        final SWeightUploadDataDTO.SWeightUploadData uploadData = new SWeightUploadDataDTO.SWeightUploadData();
        final List<SWeightUploadDataDTO.SWeightUploadDataSensor> sensors = new ArrayList<>();
        final List<SWeightSensor> weightSensors = data.getWeightSensors();
        Log.e("TAG", "weightSensors: " + weightSensors);
        for (SWeightSensor sensor : weightSensors) {
            switch (sensor.getType()) {
                case "02":
                    sensors.add(createSensorValue(sensor.getId(), data.getWeight()));
                    break;
                case "03":
                    sensors.add(createSensorValue(sensor.getId(), data.getFat()));
                    break;
                case "04":
                    sensors.add(createSensorValue(sensor.getId(), data.getMoisture()));
                    break;
                case "13":
                    sensors.add(createSensorValue(sensor.getId(), data.getBmr()));
                    break;
                case "21":
                    sensors.add(createSensorValue(sensor.getId(), data.getAmr()));
                    break;
                case "11":
                    sensors.add(createSensorValue(sensor.getId(), data.getMuscle()));
                    break;
                case "12":
                    sensors.add(createSensorValue(sensor.getId(), data.getBone()));
                    break;
                case "171":
                    sensors.add(createSensorValue(sensor.getId(), data.getHeartRate()));
                    break;
                case "06":
                    sensors.add(createSensorValue(sensor.getId(), data.getBmi()));
                    break;
                case "39":
                    sensors.add(createSensorValue(sensor.getId(), data.getBodyScore()));
                    break;
                case "18":
                    sensors.add(createSensorValue(sensor.getId(), data.getLfRfImpedance()));
                    break;
                case "46":
                    sensors.add(createSensorValue(sensor.getId(), data.getLhRhImpedance()));
                    break;
                case "47":
                    sensors.add(createSensorValue(sensor.getId(), data.getLhLfImpedance()));
                    break;
                case "48":
                    sensors.add(createSensorValue(sensor.getId(), data.getLhRfImpedance()));
                    break;
                case "50":
                    sensors.add(createSensorValue(sensor.getId(), data.getRhLfImpedance()));
                    break;
                case "51":
                    sensors.add(createSensorValue(sensor.getId(), data.getRhRfImpedance()));
                    break;
                case "52":
                    sensors.add(createSensorValue(sensor.getId(), data.getHtEightImpedance()));
                    break;
                case "53":
                    sensors.add(
                            createSensorValue(sensor.getId(), Base64Helper.encodeBase64Repeated(data.getExtendData())));
                    break;
                case "45":
                    sensors.add(createSensorValue(sensor.getId(), data.getDivision()));
                    break;
                default:
                    break;
            }
        }
        // A new Gson with default settings is built on every call, so the entry format follows the
        // field names of the sensor class.
        uploadData.setSensors(new GsonBuilder().create().toJson(sensors));
        uploadData.setValueCreateTime(DateUtils.formatTime(data.getTimestamp()));
        return uploadData;
    }

}
