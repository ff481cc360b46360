/*
 * Converts between stored unclaimed scale readings and weight records, in both directions.
 * toWeight looks up a user key for the reading's device id and pin through the listener held by
 * WeightManager. toWeightWithUser then builds the record from the reading's extend data, and
 * applyImpedance with toHtImpedance fills the impedance values that the extend data carries as a
 * string. toWeightList runs the same conversion over a batch for one user. toUnclaim goes the
 * other way: it picks the impedance layout from the device type parsed out of the device id and
 * writes it with Gson into the extend data's impedance string, the same string applyImpedance
 * later passes to getInstance.
 */
package app.codec;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightSensor;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.db.model.SWeightUnclaimExtendData;
import com.drarebex.weight.model.SWeightHtImpedance;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.constant.SWeightDeviceType;
import com.drarebex.weight.net.constant.SWeightImpedanceType;
import com.drarebex.weight.net.model.SWeightUnclaimImpedanceRSO;
import com.drarebex.weight.net.model.SWeightUploadUnClaimDTO;

import java.util.ArrayList;
import java.util.List;

import app.weight.WeightManager;
import app.weight.WeightUserSource;
import app.weight.convert.DeviceCodeParser;

public abstract class UnclaimMapper {

    /**
     * Leaves the record's impedance alone in three cases: there is no extend data, getInstance
     * returns null for its impedance string, or the impedance type matches neither known layout.
     * The eight-electrode type fills the full per-limb set through toHtImpedance. The
     * four-electrode type sets only the single leg-to-leg value.
     */
    private static void applyImpedance(SWeight weight, SWeightUnclaim weightUnclaim) {
        final SWeightUnclaimExtendData weightExtendData = weightUnclaim.getWeightExtendData();
        if (weightExtendData == null) {
            return;
        }
        final SWeightUnclaimImpedanceRSO weightUnclaimImp = SWeightUnclaimImpedanceRSO.getInstance(weightExtendData.getImpedance());
        if (weightUnclaimImp == null) {
            return;
        }
        switch (SWeightImpedanceType.getImpedanceType(weightUnclaimImp.getImpType())) {
            case EightElt_20K_100k:
                weight.setWeightHtImpedance(toHtImpedance(weightUnclaimImp));
                break;
            case FourElt_50K:
                weight.setLfRfImpedance(weightUnclaimImp.getLeftRightLeg50k());
                break;
            default:
                break;
        }
    }

    /**
     * Returns null, and builds nothing, if no WeightUserSource is registered with WeightManager or
     * if it maps this device id and pin to a null or empty key. Otherwise that key becomes the
     * record's user id. The reading must not be null, because its device id is read here before
     * toWeightWithUser checks for null.
     */
    public static SWeight toWeight(SWeightUnclaim weightUnclaim) {
        final WeightUserSource listener = WeightManager.getInstance().getListener();
        if (listener == null) {
            return null;
        }
        final String userId = listener.getUserKey(weightUnclaim.getDeviceId(), weightUnclaim.getPin());
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return toWeightWithUser(weightUnclaim, userId);
    }

    /**
     * Returns null if the reading is null, if its sensor list is null or empty, or if the user id
     * is null or empty. Past those checks, the extend data is read several times with no null
     * check, so any reading that passes must carry extend data.
     */
    public static SWeight toWeightWithUser(SWeightUnclaim weightUnclaim, String userId) {
        SWeight weight = null;
        if (weightUnclaim != null) {
            final List<SWeightSensor> sensors = weightUnclaim.getWeightSensors();
            Log.e("TAG", "toWeight, sensors: " + sensors + ", userId: " + userId + ", weightUnclaim: " + weightUnclaim);
            if (sensors != null && !sensors.isEmpty() && !TextUtils.isEmpty(userId)) {
                weight = new SWeight(userId, weightUnclaim.getDeviceId(), weightUnclaim.getTimestamp(),
                                     weightUnclaim.getWeight(), weightUnclaim.getWeightExtendData().getAppDivision());
                weight.setWeightSensors(sensors);
                // Records built here are flagged as history. They keep the reading's batch id as
                // their history id and keep a reference to the source reading through
                // setWeightUnclaim.
                weight.setHistory(true);
                weight.setHeartRate(weightUnclaim.getWeightExtendData().getHeartRate());
                weight.setAlgVersion(weightUnclaim.getWeightExtendData().getAlgVersion());
                applyImpedance(weight, weightUnclaim);
                weight.setHand(false);
                weight.setHistoryId(weightUnclaim.getBatchId());
                weight.setWeightUnclaim(weightUnclaim);
                weight.setWeightLb(weightUnclaim.getWeightExtendData().getWeightLb());
                weight.setAlgType(weightUnclaim.getWeightExtendData().getAlgType());
                weight.setImpedancesOrg(weightUnclaim.getWeightExtendData().getImpedancesOrg());
                weight.setPregnant(weightUnclaim.getWeightExtendData().getPregnant());
                weight.setOnlyWeight(weightUnclaim.getWeightExtendData().getOnlyWeight());
                weight.setFirmware(weightUnclaim.getWeightExtendData().getFirmware());
            }
        }
        // The null check keeps this log line from throwing when any of the checks above rejected
        // the reading.
        Log.e("TAG", "toWeight: " + (weight == null ? null : weight.getDeviceMeasureResult()));
        return weight;
    }

    /**
     * Fills each of the ten limb and trunk slots twice. The EnCode fields take the raw 20k and
     * 100k values from the reading. The DeCode setters take what decryptImpedance returns for
     * those same values. Each pair must read from the same limb getter in both halves, because
     * nothing cross-checks them.
     */
    public static SWeightHtImpedance toHtImpedance(SWeightUnclaimImpedanceRSO weightUnclaimImp) {
        final SWeightHtImpedance htImpedance = new SWeightHtImpedance();
        htImpedance.bhZ100KhzLeftArmEnCode = weightUnclaimImp.getLeftHand100k();
        htImpedance.bhZ20KhzLeftArmEnCode = weightUnclaimImp.getLeftHand20k();
        htImpedance.bhZ100KhzRightArmEnCode = weightUnclaimImp.getRightHand100k();
        htImpedance.bhZ20KhzRightArmEnCode = weightUnclaimImp.getRightHand20k();
        htImpedance.bhZ100KhzLeftLegEnCode = weightUnclaimImp.getLeftLeg100k();
        htImpedance.bhZ20KhzLeftLegEnCode = weightUnclaimImp.getLeftLeg20k();
        htImpedance.bhZ100KhzRightLegEnCode = weightUnclaimImp.getRightLeg100k();
        htImpedance.bhZ20KhzRightLegEnCode = weightUnclaimImp.getRightLeg20k();
        htImpedance.bhZ100KhzTrunkEnCode = weightUnclaimImp.getBody100k();
        htImpedance.bhZ20KhzTrunkEnCode = weightUnclaimImp.getBody20k();
        htImpedance.setBhZ20KhzTrunkDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getBody20k()));
        htImpedance.setBhZ20KhzLeftArmDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getLeftHand20k()));
        htImpedance.setBhZ20KhzLeftLegDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getLeftLeg20k()));
        htImpedance.setBhZ20KhzRightArmDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getRightHand20k()));
        htImpedance.setBhZ20KhzRightLegDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getRightLeg20k()));
        htImpedance.setBhZ100KhzTrunkDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getBody100k()));
        htImpedance.setBhZ100KhzLeftArmDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getLeftHand100k()));
        htImpedance.setBhZ100KhzLeftLegDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getLeftLeg100k()));
        htImpedance.setBhZ100KhzRightArmDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getRightHand100k()));
        htImpedance.setBhZ100KhzRightLegDeCode(weightUnclaimImp.decryptImpedance(weightUnclaimImp.getRightLeg100k()));
        return htImpedance;
    }

    /**
     * Returns exactly one entry per input reading, in input order, all under currentUser's id. An
     * entry is null wherever toWeightWithUser rejects a reading, so callers must handle nulls.
     * Both arguments must be non-null.
     */
    public static List toWeightList(List<SWeightUnclaim> unclaimList, SWeightUser currentUser) {
        final List<SWeight> weightList = new ArrayList<>();
        for (SWeightUnclaim unclaim : unclaimList) {
            weightList.add(toWeightWithUser(unclaim, currentUser.getUserId()));
        }
        return weightList;
    }

    /**
     * The owner id comes from WeightManager's current user's primary user id, not from userInfo.
     * userInfo supplies only the name and image name, and when it is null both are stored as empty
     * strings. The result is marked unclaimed, not uploaded, not read and not notified, with no
     * auto-claim user and a create time of now.
     */
    public static SWeightUnclaim toUnclaim(SWeight weight, SWeightUser userInfo) {
        final SWeightUnclaim weightUnclaim = new SWeightUnclaim();
        weightUnclaim.setUserId(WeightManager.getInstance().getCurrentUser().getPrimaryUserId());
        weightUnclaim.setDeviceId(weight.getDeviceId());
        weightUnclaim.setWeight(weight.getWeight());
        weightUnclaim.setTimestamp(weight.getTimestamp());
        weightUnclaim.setUpload(false);
        weightUnclaim.setState(SWeightUnclaim.STATE_UN_CLAIM);
        weightUnclaim.setCreateTime(System.currentTimeMillis());
        weightUnclaim.setAutoClaimUserId(null);
        // The pin is a fixed literal here, not a value read from the weight.
        weightUnclaim.setPin("ffff");
        weightUnclaim.setSensors(weight.getSensors());
        weightUnclaim.setIsRead(false);
        weightUnclaim.setIsNotify(false);

        final SWeightUnclaimExtendData weightExtendData = new SWeightUnclaimExtendData();
        weightExtendData.setWeightLb(weight.getWeightLb());
        weightExtendData.setAppToBleDivision(weight.getDivision());
        weightExtendData.setAlgVersion(weight.getAlgVersion());
        weightExtendData.setHeartRate(weight.getHeartRate());
        weightExtendData.setDisplay("");
        weightExtendData.setUnit(1);
        weightExtendData.setAlgType(weight.getAlgType());
        weightExtendData.setPregnant(weight.getPregnant());
        weightExtendData.setOnlyWeight(weight.getOnlyWeight());
        weightExtendData.setImpedancesOrg(weight.getImpedancesOrg());
        if (userInfo == null) {
            weightExtendData.setUserName("");
            weightExtendData.setImageName("");
        } else {
            weightExtendData.setUserName(userInfo.getName());
            weightExtendData.setImageName(userInfo.getImageName());
        }
        Log.e("TAG", "toWeightUnclaim: " + weightExtendData);
        final SWeightHtImpedance weightHtImpedance = weight.getWeightHtImpedance();
        Log.e("TAG", "toWeightUnclaim: " + weightHtImpedance);
        final SWeightUploadUnClaimDTO.SWeightUploadUnClaimImpedanceDTO weightUploadUnClaimImp = new SWeightUploadUnClaimDTO.SWeightUploadUnClaimImpedanceDTO();
        // The impedance layout depends only on the device type parsed from the device id. For the
        // eight-electrode type, the impedance type is set even when the record has no per-limb
        // impedance, and then the ten values stay unset. The two encrypted analysis types store
        // the leg value cast to int, which truncates: for example, 512.9 becomes 512. Any other
        // device type leaves the impedance type unset.
        final SWeightDeviceType deviceType = DeviceCodeParser.parseDeviceType(weight.getDeviceId());
        switch (deviceType) {
            case WEIGHT_SCALE_EIGHT_282X:
                weightUploadUnClaimImp.setImpType(SWeightImpedanceType.EightElt_20K_100k.name);
                if (weightHtImpedance != null) {
                    weightUploadUnClaimImp.setLeftHand20k(weightHtImpedance.bhZ20KhzLeftArmEnCode);
                    weightUploadUnClaimImp.setRightHand20k(weightHtImpedance.bhZ20KhzRightArmEnCode);
                    weightUploadUnClaimImp.setLeftLeg20k(weightHtImpedance.bhZ20KhzLeftLegEnCode);
                    weightUploadUnClaimImp.setRightLeg20k(weightHtImpedance.bhZ20KhzRightLegEnCode);
                    weightUploadUnClaimImp.setBody20k(weightHtImpedance.bhZ20KhzTrunkEnCode);
                    weightUploadUnClaimImp.setLeftHand100k(weightHtImpedance.bhZ100KhzLeftArmEnCode);
                    weightUploadUnClaimImp.setRightHand100k(weightHtImpedance.bhZ100KhzRightArmEnCode);
                    weightUploadUnClaimImp.setLeftLeg100k(weightHtImpedance.bhZ100KhzLeftLegEnCode);
                    weightUploadUnClaimImp.setRightLeg100k(weightHtImpedance.bhZ100KhzRightLegEnCode);
                    weightUploadUnClaimImp.setBody100k(weightHtImpedance.bhZ100KhzTrunkEnCode);
                }
                break;
            case WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT:
            case WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT:
                weightUploadUnClaimImp.setImpType(SWeightImpedanceType.FourElt_50K.name);
                weightUploadUnClaimImp.setLeftRightLeg50k((int) weight.getLfRfImpedance());
                break;
            default:
        }
        // The measure result is written for every device type before serialization, so it always
        // ends up inside the JSON string stored as the extend data's impedance.
        weightUploadUnClaimImp.setState(weight.getDeviceMeasureResult());
        weightExtendData.setImpedance(new GsonBuilder().create().toJson(weightUploadUnClaimImp));
        weightUnclaim.setWeightExtendData(weightExtendData);
        return weightUnclaim;
    }
}
