/*
 * Translates circumference data between the local SCircumference record, the SCircumferenceUser
 * profile and the Gson DTOs. For upload, toUploadData calls toDataDTO to merge one record with the
 * profile, wraps the result as sensor "01" through createSensor, and stores the serialized sensor
 * list with a formatted time. For download, toCircumference parses a history entry's JSON value
 * into a record plus a separate profile JSON string. toUserJson and parseUser convert the profile
 * alone in both directions. No state is shared, and each call builds its own Gson.
 */
package com.drarebex.circumference.net.utils;

import android.text.TextUtils;
import android.util.Log;

import app.common.DateUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.model.SCircumferenceDataDTO;
import com.drarebex.circumference.net.model.SCircumferenceHistoryRSO;
import com.drarebex.circumference.net.model.SCircumferenceUploadDataDTO;
import com.drarebex.circumference.net.model.SCircumferenceUserDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts between local circumference records, users and their network DTOs.
 */
public abstract class CircumferenceMapper {
    /**
     * Float and Integer become their decimal text (2.5f gives "2.5", 7 gives "7"), a String is
     * kept verbatim, and anything else becomes its Gson JSON text.
     */
    private static SCircumferenceUploadDataDTO.SCircumferenceUploadDataSensor createSensor(String sensorId, Object sensorData) {
        SCircumferenceUploadDataDTO.SCircumferenceUploadDataSensor sensor = new SCircumferenceUploadDataDTO.SCircumferenceUploadDataSensor();
        sensor.setSensor_id(sensorId);
        if (sensorData instanceof Float) {
            sensor.setValue(Float.toString((Float) sensorData));
        } else if (sensorData instanceof Integer) {
            sensor.setValue(Integer.toString((Integer) sensorData));
        } else if (sensorData instanceof String) {
            sensor.setValue((String) sensorData);
        } else {
            // toUploadData reaches this branch, because it passes a SCircumferenceDataDTO object.
            sensor.setValue(new GsonBuilder().create().toJson(sensorData));
        }
        return sensor;
    }

    public static SCircumferenceUploadDataDTO.SCircumferenceUploadData toUploadData(SCircumferenceUser user, SCircumference circumference) {
        SCircumferenceUploadDataDTO.SCircumferenceUploadData data = new SCircumferenceUploadDataDTO.SCircumferenceUploadData();
        List<SCircumferenceUploadDataDTO.SCircumferenceUploadDataSensor> sensorList = new ArrayList<>();
        // The DTO's JSON becomes the value string, so sensors ends up as JSON with escaped JSON
        // inside, e.g. [{"sensor_id":"01","value":"{\"neck\":36.5,...}"}].
        sensorList.add(createSensor("01", toDataDTO(user, circumference)));
        data.setSensors(new GsonBuilder().create().toJson(sensorList));
        data.setValueCreateTime(DateUtils.formatTime(circumference.getTimestamp()));
        return data;
    }

    /**
     * The new record is marked uploaded and gets the entry's batch id. Its time is parsed with
     * DateUtils.parseTime, the counterpart of the formatTime call used on upload.
     */
    public static SCircumference toCircumference(String userId, SCircumferenceHistoryRSO rso) {
        SCircumference circumference = new SCircumference();
        circumference.setUserId(userId);
        circumference.setBatchId(rso.getBatchId());
        circumference.setTimestamp(DateUtils.parseTime(rso.getTimestamp()));
        circumference.setUpload(true);
        Log.e("TAG", "toCircumference: value" + rso.getValue());
        // Gson fills the inherited profile keys as well as the measurement keys from the same
        // value string; any key absent from it gives 0.
        SCircumferenceDataDTO dataDTO = new Gson().fromJson(rso.getValue(), SCircumferenceDataDTO.class);
        Log.e("TAG", "toCircumference: dataDTO:" + dataDTO);
        circumference.setNeck(dataDTO.getNeck());
        circumference.setShoulder(dataDTO.getShoulder());
        circumference.setLeftArm(dataDTO.getLeftArm());
        circumference.setRightArm(dataDTO.getRightArm());
        circumference.setChest(dataDTO.getChest());
        circumference.setHip(dataDTO.getHip());
        circumference.setLeftThigh(dataDTO.getLeftThigh());
        circumference.setRightThigh(dataDTO.getRightThigh());
        circumference.setLeftCalf(dataDTO.getLeftCalf());
        circumference.setRightCalf(dataDTO.getRightCalf());
        circumference.setWaist(dataDTO.getWaist());
        circumference.setWaistHipRatio(dataDTO.getWhr());
        circumference.setBodyShape(dataDTO.getBodyShape());
        // Rebuilds the stored range list as four floats with fixed 0.6 and 1.0 at the ends. For
        // example, min 0.7 and max 0.85 store [0.6,0.7,0.85,1.0], and toDataDTO later reads back
        // only indices 1 and 2.
        List<Float> rangeList = Arrays.asList(0.6f, dataDTO.getWhrStandardMin(), dataDTO.getWhrStandardMax(), 1.0f);
        circumference.setWaistHipRatioRangeValue(new Gson().toJson(rangeList));
        // The profile found in this entry's value is split off into its own JSON on the record, in
        // the form parseUser can read.
        SCircumferenceUserDTO userInfo = new SCircumferenceUserDTO();
        userInfo.setSex(dataDTO.getSex());
        userInfo.setAge(dataDTO.getAge());
        userInfo.setHeight(dataDTO.getHeight());
        userInfo.setActivity(dataDTO.getActivity());
        userInfo.setWeight(dataDTO.getWeight());
        circumference.setUserInfo(new Gson().toJson(userInfo));
        return circumference;
    }

    /**
     * The profile part comes from the user argument, not from the record's stored userInfo.
     */
    private static SCircumferenceDataDTO toDataDTO(SCircumferenceUser user, SCircumference circumference) {
        SCircumferenceDataDTO data = new SCircumferenceDataDTO();
        data.setNeck(circumference.getNeck());
        data.setShoulder(circumference.getShoulder());
        data.setLeftArm(circumference.getLeftArm());
        data.setRightArm(circumference.getRightArm());
        data.setChest(circumference.getChest());
        data.setHip(circumference.getHip());
        data.setLeftThigh(circumference.getLeftThigh());
        data.setRightThigh(circumference.getRightThigh());
        data.setLeftCalf(circumference.getLeftCalf());
        data.setRightCalf(circumference.getRightCalf());
        data.setWaist(circumference.getWaist());
        data.setBodyShape(circumference.getBodyShape());
        data.setWhr(circumference.getWaistHipRatio());
        String whrRange = circumference.getWaistHipRatioRangeValue();
        // A null or empty range string skips the lookup, and a list with fewer than four entries
        // is ignored, so min and max stay 0 in both cases.
        if (!TextUtils.isEmpty(whrRange)) {
            List<Float> whrRangeList = new Gson().fromJson(whrRange, new TypeToken<List<Float>>() {
            }.getType());
            if (whrRangeList.size() >= 4) {
                data.setWhrStandardMin(whrRangeList.get(1));
                data.setWhrStandardMax(whrRangeList.get(2));
            }
        }
        // Sex is written as 1 for male and 0 otherwise, which SCircumferenceUserDTO.isMale reads
        // back.
        data.setSex(user.isMale() ? 1 : 0);
        data.setAge(user.getAge());
        // The height is narrowed to int to match the DTO's int field.
        data.setHeight((int) user.getHeight());
        data.setActivity(user.getActivity());
        data.setWeight(user.getWeight());
        return data;
    }

    /**
     * Produces the same g/a/h/s/w JSON as the profile part of an upload, from the same user
     * fields.
     */
    public static String toUserJson(SCircumferenceUser user) {
        SCircumferenceUserDTO data = new SCircumferenceUserDTO();
        data.setSex(user.isMale() ? 1 : 0);
        data.setAge(user.getAge());
        data.setHeight((int) user.getHeight());
        data.setActivity(user.getActivity());
        data.setWeight(user.getWeight());
        return new Gson().toJson(data);
    }

    /**
     * Reverses toUserJson and also reads the userInfo string that toCircumference stores, since
     * both use SCircumferenceUserDTO; a missing key gives 0.
     */
    public static SCircumferenceUser parseUser(String userJson) {
        SCircumferenceUserDTO userDTO = new Gson().fromJson(userJson, SCircumferenceUserDTO.class);
        SCircumferenceUser user = new SCircumferenceUser();
        user.setMale(userDTO.isMale());
        user.setAge(userDTO.getAge());
        user.setHeight(userDTO.getHeight());
        user.setActivity(userDTO.getActivity());
        user.setWeight(userDTO.getWeight());
        return user;
    }
}
