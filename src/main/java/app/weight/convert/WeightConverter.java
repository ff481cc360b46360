/*
 * Copies values between stored weight records and the analysis library's models, in both
 * directions. toWeightAnalysis, toAnalysisUser and extractUserFromWeight build analysis inputs
 * from a record and its user. applyAnalysis, fillMissingFields and fillNewAnalysis write results
 * back onto the SWeight in place and return that same object. applyUserToWeight and
 * buildAnalysisUser resolve the profile in effect at measurement time and attach a clone of the
 * database user carrying it. They prefer extend data saved with the record, then a decoded
 * encrypted user, then database values. The enum mappers fall back to NONE or NOTHING for unlisted
 * constants.
 */
package app.weight.convert;

import android.text.TextUtils;

import app.common.DateUtils;

import com.drarebex.weight.analysis.model.SWeightAnalysis;
import com.drarebex.weight.analysis.model.SWeightAnalysisHtImpedance;
import com.drarebex.weight.analysis.model.SWeightAnalysisRange;
import com.drarebex.weight.analysis.model.SWeightAnalysisUser;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisDeviceType;
import com.drarebex.weight.analysis.model.constant.SWeightAnalysisMatchCircumferenceState;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightExtendData;
import com.drarebex.weight.model.SWeightHtImpedance;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.model.WeightRange;
import com.drarebex.weight.model.constant.SWeightDeviceType;
import com.drarebex.weight.model.constant.SWeightMatchCircumferenceState;

import app.weight.WeightUserSource;

import java.util.UUID;

public abstract class WeightConverter {

    /**
     * Copies height, age, sex, activity and weight one to one; user must be non-null.
     */
    public static SWeightAnalysisUser toAnalysisUser(SWeightUser user) {
        SWeightAnalysisUser analysisUser = new SWeightAnalysisUser();
        analysisUser.setHeight(user.getHeight());
        analysisUser.setAge(user.getAge());
        analysisUser.setMale(user.isMale());
        analysisUser.setActivity(user.getActivity());
        analysisUser.setWeight(user.getWeight());
        return analysisUser;
    }

    /**
     * Overwrites moisture, muscle, bone, BMR and AMR unconditionally. Unlike fillNewAnalysis, it
     * leaves BMI, fat and body score on data untouched.
     */
    public static SWeight applyAnalysis(SWeight data, SWeightAnalysis analysis) {
        data.setMoisture(analysis.getMoisture());
        data.setMuscle(analysis.getMuscle());
        data.setBone(analysis.getBone());
        data.setBmr(analysis.getBmr());
        data.setAmr(analysis.getAmr());
        data.setWeightAnalysis(analysis);
        return data;
    }

    /**
     * Only fields at zero or below take the analysis value, so a value already on the record wins;
     * for example, fat 22.5 stays, while fat 0 becomes the analysis fat.
     */
    public static SWeight fillMissingFields(SWeight data, SWeightAnalysis analysis) {
        if (data.getBmi() <= 0) {
            data.setBmi(analysis.getBmi());
        }
        if (data.getFat() <= 0) {
            data.setFat(analysis.getFat());
        }
        if (data.getMoisture() <= 0) {
            data.setMoisture(analysis.getMoisture());
        }
        if (data.getBone() <= 0) {
            data.setBone(analysis.getBone());
        }
        if (data.getBodyScore() <= 0) {
            // The (int) cast narrows the analysis score, so a fractional score such as 87.9 would
            // be stored as 87.
            data.setBodyScore((int) analysis.getBodyScore());
        }
        if (data.getBmr() <= 0) {
            data.setBmr(analysis.getBmr());
        }
        if (data.getAmr() <= 0) {
            data.setAmr(analysis.getAmr());
        }
        if (data.getBone() <= 0) {
            data.setBone(analysis.getBone());
        }
        if (data.getMuscle() <= 0) {
            data.setMuscle(analysis.getMuscle());
        }
        return data;
    }

    /**
     * Replaces every metric regardless of current values. Each call stamps a fresh random UUID as
     * batch id, so calling twice on one record gives it two different ids.
     */
    public static SWeight fillNewAnalysis(SWeight weight, SWeightAnalysis analysis) {
        weight.setBatchId(UUID.randomUUID().toString());
        weight.setBmi(analysis.getBmi());
        weight.setFat(analysis.getFat());
        weight.setMoisture(analysis.getMoisture());
        weight.setMuscle(analysis.getMuscle());
        weight.setBone(analysis.getBone());
        weight.setBmr(analysis.getBmr());
        weight.setAmr(analysis.getAmr());
        weight.setBodyScore((int) analysis.getBodyScore());
        weight.setWeightAnalysis(analysis);
        weight.setAlgVersion(analysis.getAlgVersion());
        return weight;
    }

    /**
     * Snapshots the profile and device details with a measurement; extractUserFromWeight and
     * buildAnalysisUser later read height, age, sex and activity back from this object.
     */
    public static SWeightExtendData toWeightExtendData(SWeightUser user, SWeight data) {
        SWeightExtendData extendData = new SWeightExtendData();
        // The (int) cast drops any fraction, so a height of 172.8 would be saved as 172 and later
        // rebuilt as 172.
        extendData.setHeight((int) user.getHeight());
        extendData.setAge(user.getAge());
        // Sex is stored as MALE or FEMALE; readers treat only MALE as male.
        extendData.setSex(user.isMale() ? SWeightExtendData.MALE : SWeightExtendData.FEMALE);
        extendData.setActivity(user.getActivity());
        extendData.setAlgVersion(data.getAlgVersion());
        extendData.setWeightLB(data.getWeightLb());
        extendData.setAlgType(data.getAlgType());
        extendData.setImpedancesOrg(data.getImpedancesOrg());
        extendData.setPregnant(data.getPregnant());
        extendData.setOnlyWeight(data.getOnlyWeight());
        extendData.setFirmware(data.getFirmware());
        return extendData;
    }

    /**
     * Any constant without a case, such as WEIGHT_SCALE, WEIGHT_BROADCAST_SCALE_NO_FAT or
     * WEIGHT_NONE, maps to NONE; a null type throws NullPointerException at the switch. HT and
     * 282X map to the INBODY_1 and INBODY_2 analysis types.
     */
    public static SWeightAnalysisDeviceType toAnalysisDeviceType(SWeightDeviceType type) {
        SWeightAnalysisDeviceType result = SWeightAnalysisDeviceType.NONE;
        switch (type) {
            case WEIGHT_BROADCAST_SCALE_AC:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_BROADCAST_SCALE_AC;
                break;
            case WEIGHT_BROADCAST_SCALE_DC:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_BROADCAST_SCALE_DC;
                break;
            case WEIGHT_SCALE_AC:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC;
                break;
            case WEIGHT_ANALYSIS_SCALE_AC_TANITA:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA;
                break;
            case WEIGHT_ANALYSIS_SCALE_DC_TANITA:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA;
                break;
            case WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_TANITA_ENCRYPT;
                break;
            case WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_TANITA_ENCRYPT;
                break;
            case WEIGHT_SCALE_AC_XH:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_XH;
                break;
            case WEIGHT_SCALE_AC_JHW:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_AC_JHW;
                break;
            case WEIGHT_SCALE_DC:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC;
                break;
            case WEIGHT_SCALE_EIGHT_XH:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_EIGHT_XH;
                break;
            case WEIGHT_SCALE_EIGHT_HT:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_EIGHT_HT_INBODY_1;
                break;
            case WEIGHT_SCALE_EIGHT_282X:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_EIGHT_282X_INBODY_2;
                break;
            case WEIGHT_BROADCAST_SCALE_DC_CHANGE_AC:
                result = SWeightAnalysisDeviceType.WEIGHT_ANALYSIS_SCALE_DC_CHANGE_AC;
                break;
        }
        return result;
    }

    /**
     * Copies the stored metrics and six pairwise impedances into a new analysis; AMR, body score
     * and the user are not copied. The HT block is attached only when the record has one.
     */
    public static SWeightAnalysis toWeightAnalysis(SWeight userWeight) {
        if (userWeight == null) {
            return null;
        }
        SWeightAnalysis weightAnalysis = new SWeightAnalysis();
        weightAnalysis.setDeviceAlgType(userWeight.getAlgType());
        weightAnalysis.setBmi(userWeight.getBmi());
        weightAnalysis.setWeight(userWeight.getWeight());
        weightAnalysis.setFat(userWeight.getFat());
        weightAnalysis.setMoisture(userWeight.getMoisture());
        weightAnalysis.setMuscle(userWeight.getMuscle());
        weightAnalysis.setBone(userWeight.getBone());
        weightAnalysis.setBmr(userWeight.getBmr());
        weightAnalysis.setHeartRate(userWeight.getHeartRate());
        weightAnalysis.setAlgVersion(userWeight.getAlgVersion());
        weightAnalysis.setLfRfImpedance(userWeight.getLfRfImpedance());
        weightAnalysis.setLhRhImpedance(userWeight.getLhRhImpedance());
        weightAnalysis.setLhLfImpedance(userWeight.getLhLfImpedance());
        weightAnalysis.setLhRfImpedance(userWeight.getLhRfImpedance());
        weightAnalysis.setRhLfImpedance(userWeight.getRhLfImpedance());
        weightAnalysis.setRhRfImpedance(userWeight.getRhRfImpedance());
        SWeightHtImpedance htImpedance = userWeight.getWeightHtImpedance();
        if (htImpedance != null) {
            SWeightAnalysisHtImpedance analysisHtImpedance = new SWeightAnalysisHtImpedance();
            analysisHtImpedance.bhZ20KhzLeftArmDeCode = htImpedance.getBhZ20KhzLeftArmDeCode();
            analysisHtImpedance.bhZ20KhzRightArmDeCode = htImpedance.getBhZ20KhzRightArmDeCode();
            analysisHtImpedance.bhZ20KhzLeftLegDeCode = htImpedance.getBhZ20KhzLeftLegDeCode();
            analysisHtImpedance.bhZ20KhzRightLegDeCode = htImpedance.getBhZ20KhzRightLegDeCode();
            analysisHtImpedance.bhZ20KhzTrunkDeCode = htImpedance.getBhZ20KhzTrunkDeCode();
            analysisHtImpedance.bhZ100KhzLeftArmDeCode = htImpedance.getBhZ100KhzLeftArmDeCode();
            analysisHtImpedance.bhZ100KhzRightArmDeCode = htImpedance.getBhZ100KhzRightArmDeCode();
            analysisHtImpedance.bhZ100KhzLeftLegDeCode = htImpedance.getBhZ100KhzLeftLegDeCode();
            analysisHtImpedance.bhZ100KhzRightLegDeCode = htImpedance.getBhZ100KhzRightLegDeCode();
            analysisHtImpedance.bhZ100KhzTrunkDeCode = htImpedance.getBhZ100KhzTrunkDeCode();
            // 解码阻抗全为0时，改用加密阻抗
            if (analysisHtImpedance.bhZ20KhzLeftArmDeCode == 0 && analysisHtImpedance.bhZ20KhzRightArmDeCode == 0 && analysisHtImpedance.bhZ20KhzLeftLegDeCode == 0 && analysisHtImpedance.bhZ20KhzRightLegDeCode == 0 && analysisHtImpedance.bhZ20KhzTrunkDeCode == 0 && analysisHtImpedance.bhZ100KhzLeftArmDeCode == 0 && analysisHtImpedance.bhZ100KhzRightArmDeCode == 0 && analysisHtImpedance.bhZ100KhzLeftLegDeCode == 0 && analysisHtImpedance.bhZ100KhzRightLegDeCode == 0 && analysisHtImpedance.bhZ100KhzTrunkDeCode == 0) {
                // Reached only when all ten decoded values are zero. Otherwise the EnCode fields
                // keep the defaults of the new object; for example, one nonzero 20 kHz trunk value
                // is enough to skip this block.
                analysisHtImpedance.bhZ20KhzLeftArmEnCode = htImpedance.getBhZ20KhzLeftArmEnCode();
                analysisHtImpedance.bhZ20KhzRightArmEnCode = htImpedance.getBhZ20KhzRightArmEnCode();
                analysisHtImpedance.bhZ20KhzLeftLegEnCode = htImpedance.getBhZ20KhzLeftLegEnCode();
                analysisHtImpedance.bhZ20KhzRightLegEnCode = htImpedance.getBhZ20KhzRightLegEnCode();
                analysisHtImpedance.bhZ20KhzTrunkEnCode = htImpedance.getBhZ20KhzTrunkEnCode();
                analysisHtImpedance.bhZ100KhzLeftArmEnCode = htImpedance.getBhZ100KhzLeftArmEnCode();
                analysisHtImpedance.bhZ100KhzRightArmEnCode = htImpedance.getBhZ100KhzRightArmEnCode();
                analysisHtImpedance.bhZ100KhzLeftLegEnCode = htImpedance.getBhZ100KhzLeftLegEnCode();
                analysisHtImpedance.bhZ100KhzRightLegEnCode = htImpedance.getBhZ100KhzRightLegEnCode();
                analysisHtImpedance.bhZ100KhzTrunkEnCode = htImpedance.getBhZ100KhzTrunkEnCode();
            }
            weightAnalysis.setHtImpedance(analysisHtImpedance);
        }
        return weightAnalysis;
    }

    /**
     * A null return when the record has no extend data is what sends applyUserToWeight to
     * buildAnalysisUser. Weight comes from the measurement itself.
     */
    public static SWeightAnalysisUser extractUserFromWeight(SWeight weight) {
        SWeightExtendData extendData = weight.getWeightExtendData();
        if (extendData == null) {
            return null;
        }
        SWeightAnalysisUser analysisUser = new SWeightAnalysisUser();
        analysisUser.setHeight(extendData.getHeight());
        analysisUser.setAge(extendData.getAge());
        // Any sex code other than MALE reads as not male.
        analysisUser.setMale(extendData.getSex() == SWeightExtendData.MALE);
        analysisUser.setActivity(extendData.getActivity());
        analysisUser.setWeight(weight.getWeight());
        return analysisUser;
    }

    /**
     * 根据体脂数据设置到用户和体脂用户数据上
     *
     * @param data       体脂数据
     * @param userSource 用户数据源
     * @return 分析用户，找不到用户时为null
     */
    public static SWeightAnalysisUser applyUserToWeight(SWeight data, WeightUserSource userSource) {
        // A database user is required even when extend data exists, so an unknown user id returns
        // null before the saved profile is used.
        SWeightAnalysisUser environmentUser = extractUserFromWeight(data);
        SWeightUser dbUser = userSource.getUser(data.getUserId());

        if (dbUser == null) {
            return null;
        }
        if (environmentUser == null) {
            environmentUser = buildAnalysisUser(dbUser, data);
        }
        if (environmentUser == null) {
            return null;
        }
        // The record gets a clone of the database user with the resolved height, age, sex and
        // activity; its other fields come from the clone.
        SWeightUser newWeightUser = dbUser.clone();
        newWeightUser.setAge(environmentUser.getAge());
        newWeightUser.setMale(environmentUser.isMale());
        newWeightUser.setActivity(environmentUser.getActivity());
        newWeightUser.setHeight(environmentUser.getHeight());
        data.setWeightUser(newWeightUser);
        return environmentUser;
    }

    /**
     * 根据DB用户和体脂数据构建分析用户
     *
     * @param dbUser     DB用户
     * @param weightData 体脂数据
     * @return 分析用户
     */
    public static SWeightAnalysisUser buildAnalysisUser(SWeightUser dbUser, SWeight weightData) {
        // Layers sources in order, each overriding the last: values derived from the database
        // user, then extend data if present, otherwise a decoded encrypted user. The analysis
        // user's weight is left unset.
        SWeightAnalysisUser environmentUser = new SWeightAnalysisUser();

        // An age of zero from the birthday and timestamp counts as unknown and falls back to the
        // stored age.
        int newAge = DateUtils.getYearsBetweenSeconds(dbUser.getBirthday(), weightData.getTimestamp());
        if (newAge == 0) {
            newAge = dbUser.getAge();
        }
        // Inverts BMI = weight / height²; for example, weight 70 and BMI 24.22 give sqrt(2.890) ≈
        // 1.700, which is multiplied by 100 and rounded to 170. A BMI of exactly zero uses the
        // database height.
        float height = weightData.getBmi() == 0 ? dbUser.getHeight()
                : Math.round(Math.sqrt(weightData.getWeight() / weightData.getBmi()) * 100);
        environmentUser.setHeight(height);
        environmentUser.setAge(newAge);
        environmentUser.setMale(dbUser.isMale());
        environmentUser.setActivity(dbUser.getActivity());
        SWeightExtendData extendData = weightData.getWeightExtendData();
        // Because extend data overrides everything, the derived age and height survive only when
        // there is neither extend data nor a decodable encrypted user.
        if (extendData != null) {
            environmentUser.setHeight(extendData.getHeight());
            environmentUser.setAge(extendData.getAge());
            environmentUser.setMale(extendData.getSex() == SWeightExtendData.MALE);
            environmentUser.setActivity(extendData.getActivity());
        } else if (!TextUtils.isEmpty(weightData.getUserEncrypt())) {
            // A null or empty encrypted string skips decoding, and a null decode result keeps the
            // derived values.
            SWeightUser encryptUser = UserDecoder.decodeUser(weightData.getUserEncrypt());
            if (encryptUser != null) {
                environmentUser.setHeight(encryptUser.getHeight());
                environmentUser.setAge(encryptUser.getAge());
                environmentUser.setMale(encryptUser.isMale());
                environmentUser.setActivity(encryptUser.getActivity());
            }
        }

        SWeightUser newUser = dbUser.clone();
        newUser.setAge(environmentUser.getAge());
        newUser.setMale(environmentUser.isMale());
        newUser.setActivity(environmentUser.getActivity());
        newUser.setHeight(environmentUser.getHeight());
        weightData.setWeightUser(newUser);

        return environmentUser;
    }

    /**
     * 围度匹配状态，转换
     */
    public static SWeightMatchCircumferenceState toMatchCircumferenceState(SWeightAnalysisMatchCircumferenceState state) {
        // Any state other than MATCH_SUCCESS or MATCH_FAILED becomes NOTHING; a null state throws
        // NullPointerException at the switch.
        SWeightMatchCircumferenceState matchState = SWeightMatchCircumferenceState.NOTHING;
        switch (state) {
            case MATCH_SUCCESS:
                matchState = SWeightMatchCircumferenceState.MATCH_SUCCESS;
                break;
            case MATCH_FAILED:
                matchState = SWeightMatchCircumferenceState.MATCH_FAILED;
                break;
        }
        return matchState;
    }

    /**
     * Range values and state pass unchanged into a new WeightRange.
     */
    public static WeightRange toAnalysisRange(SWeightAnalysisRange analysisRange) {
        if (analysisRange == null) {
            return null;
        }
        return new WeightRange(analysisRange.getRangeValues(), analysisRange.getState());
    }

    /**
     * The four profile fields from analysisUser are set on the object returned by user.clone(),
     * not on user itself; both arguments must be non-null.
     */
    public static SWeightUser mergeUser(SWeightAnalysisUser analysisUser, SWeightUser user) {
        SWeightUser newWeightUser = user.clone();
        newWeightUser.setAge(analysisUser.getAge());
        newWeightUser.setMale(analysisUser.isMale());
        newWeightUser.setActivity(analysisUser.getActivity());
        newWeightUser.setHeight(analysisUser.getHeight());
        return newWeightUser;
    }

}
