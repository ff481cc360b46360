/*
 * Turns user profiles and measured impedances into body-composition results. It builds the native
 * library's Info, impedance and AlgType inputs, calls Myndk, and copies the returned object's
 * fields onto the SDK's result classes with assignValues, which matches fields by name. The
 * int-returning measurement methods convert the native result value to an SDK code with initCode.
 * The eight-electrode path can read a JSON history of up to ten earlier measurements from the
 * encoded user info, feed it to the memory algorithm, and store the extended history back through
 * SdkPresenter's context. The four-electrode path may first replace the raw impedances with stored
 * or adjusted reference values.
 */
package com.ss.bluetooth.utils;

import com.example.jnipack.AlgType;
import com.example.jnipack.Circumference;
import com.example.jnipack.CircumferenceAlg;
import com.example.jnipack.EightElectrodeResult;
import com.example.jnipack.EightElectrodeStandard;
import com.example.jnipack.EnImpedance;
import com.example.jnipack.FourEleImpedance;
import com.example.jnipack.FourElectrodeResult;
import com.example.jnipack.FourElectrodeStandard;
import com.example.jnipack.Info;
import com.example.jnipack.Myndk;
import com.google.gson.Gson;
import com.ss.bluetooth.data.Data;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsBodyProInfo;
import com.ss.bluetooth.data.XsBodyProStandarInfo;
import com.ss.bluetooth.data.XsBodyStandarInfo;
import com.ss.bluetooth.data.XsEncodeUserInfo;
import com.ss.bluetooth.data.XsTapStandardInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.EventCenter;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.drarebex.weight.model.constant.SSdkCode;
import com.xshq.sdk.model.DeviceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public enum FormulasHelper {

    /**
     * The single enum constant is the one shared instance, so the gson field below is shared by
     * every caller.
     */
    instance;

    private static final String TAG = "FormulasHelper";
    /**
     * Parses the history JSON held in the encoded user info into Data, and serializes the updated
     * Data back.
     */
    Gson gson = new Gson();

    /**
     * 处理八电极计算结果（支持新版本加密用户信息）
     *
     * @param xsUserInfo     新版本加密的用户信息
     * @param encodeXsUserId 为true时不使用加密用户信息中的记忆数据
     */
    public int getBodyCompositionEightElectrodeDecode(
            XsUserInfo xsUserInfo, AlgType algType, EnImpedance enImpedance, int rxHz50kFun,
            XsBodyProInfo xsBodyProInfo,
            boolean encodeXsUserId
    ) {
        // With the flag set, any stored history is ignored and only the single-measurement
        // algorithm runs on the current profile.
        if (encodeXsUserId) {
            Info info = getInfo(xsUserInfo);
            return getBodyCompositionEightElectrodeDecode(info, algType, enImpedance, rxHz50kFun, xsBodyProInfo);
        } else {
            //加密的用户信息
            final XsEncodeUserInfo encodeUserInfo = XsEncodeUserInfo.init(xsUserInfo);
            // encodePro carries the measurement history as JSON, which is read here and written
            // back by updateEncodePro.
            String encodePro = encodeUserInfo.getEncodePro();
            Data data = gson.fromJson(encodePro, Data.class);
            // The memory algorithm runs only when the history holds at least one earlier profile.
            // Missing JSON or an empty list falls back to the plain algorithm.
            if (data != null && data.getInfoMemory().size() > 0) {
                Info info = getInfo(xsUserInfo);
                EightElectrodeResult[] memory = getMemory(data.getMemory());
                Info[] infoMemory = getInfoMemory(data.getInfoMemory());
                int[] timeMemory = getTimeMemory(data.getTimeMemory());
                // The count comes from the measurement list. updateEncodePro grows and trims all
                // three lists together, so their lengths match.
                int memSize = data.getMemory().size();
                final int resultEightEleMemory = getResultEightEleMemory(info, enImpedance, data.getTime(), rxHz50kFun, memory, infoMemory, timeMemory, memSize, algType, xsBodyProInfo);
                // This must follow the algorithm call, because the xsBodyProInfo object added to
                // the history is the one just filled with this result.
                updateEncodePro(xsUserInfo, xsBodyProInfo, encodeUserInfo, data);
                return resultEightEleMemory;
            } else {
                Info info = getInfo(xsUserInfo);
                int bodyCompositionEightElectrodeDecode = getBodyCompositionEightElectrodeDecode(info, algType, enImpedance, rxHz50kFun, xsBodyProInfo);
                return bodyCompositionEightElectrodeDecode;
            }
        }
    }

    /**
     * 处理八电极计算结果（不支持新版本加密用户信息）
     */
    public int getBodyCompositionEightElectrodeDecode(Info info, AlgType algType, EnImpedance enImpedance, int rxHz50kFun,
                                                      XsBodyProInfo xsBodyProInfo) {
        // A nonzero algType already set on the result object overrides the caller's type. This
        // changes the caller's AlgType object in place.
        if (xsBodyProInfo.algType != 0) {
            algType.type = xsBodyProInfo.algType;
        }
        EightElectrodeResult resultEightEleAlg = Myndk.getResultEightEleAlg(info, enImpedance, rxHz50kFun, algType);
        assignValues(xsBodyProInfo, resultEightEleAlg);

        // The impedances are recorded as a list string, pairing 100 kHz then 20 kHz for the left
        // arm, right arm, left leg, right leg and trunk. With a left arm of 400 and 420, the
        // string begins "[400, 420, ".
        ArrayList<Object> objects1 = new ArrayList<>();
        objects1.add(enImpedance.bhZ100KhzLeftArm);
        objects1.add(enImpedance.bhZ20KhzLeftArm);
        objects1.add(enImpedance.bhZ100KhzRightArm);
        objects1.add(enImpedance.bhZ20KhzRightArm);
        objects1.add(enImpedance.bhZ100KhzLeftLeg);
        objects1.add(enImpedance.bhZ20KhzLeftLeg);
        objects1.add(enImpedance.bhZ100KhzRightLeg);
        objects1.add(enImpedance.bhZ20KhzRightLeg);
        objects1.add(enImpedance.bhZ100KhzTrunk);
        objects1.add(enImpedance.bhZ20KhzTrunk);
        xsBodyProInfo.resistance = objects1.toString();
        // The native result value becomes an SDK code. For example, 0 gives SUCCESS.
        return initCode(resultEightEleAlg.result);
    }

    /**
     * @param object1 接收数据的
     * @param object2 从里面拿数据的
     */
    public static void assignValues(Object object1, Object object2) {
        // Only fields declared on the source's own class are read; inherited fields are not
        // copied.
        Class srcClass = object2.getClass();
        Field[] fields = srcClass.getDeclaredFields();
        for (Field srcField : fields) {
            srcField.setAccessible(true); // 设置为可访问，即使是 private 字段
            try {
                // 获取源对象中对应字段的值
                Object value = srcField.get(object2);
                Field destField = null;
                try {
                    // The target field is also looked up on the target's own class only. A source
                    // field with no same-named target field is skipped.
                    destField = object1.getClass().getDeclaredField(srcField.getName());
                } catch (NoSuchFieldException e) {
                    continue;
                }
                destField.setAccessible(true); // 设置为可访问，即使是 private 字段
                try {
                    // 设置目标对象中对应字段的值
                    destField.set(object1, value);
                } catch (Exception e) {
                    // A failed set, for example from a type mismatch between same-named fields, is
                    // printed and the loop goes on with the remaining fields.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 四电极标准算法结果。
     * 只返回标准值，bodyInfo中的非标值为 0
     */
    public int getStandardFourEleAlgDecode(XsBodyStandarInfo bodyInfo, int algType, Info info, String algVersion) {
        // Algorithm type 3 is the default. Any nonzero argument replaces it, and a null version
        // becomes an empty string before the native call.
        AlgType algType1 = new AlgType();
        algType1.type = 3;
        algType1.algVersion = (algVersion == null ? "" : algVersion);
        if (algType != 0) {
            algType1.type = algType;
        }
        FourElectrodeStandard standardFourEleAlgDecode = Myndk.getStandardFourEleAlgDecode(info, algType1);
        assignValues(bodyInfo, standardFourEleAlgDecode);
        return initCode(standardFourEleAlgDecode.result);
    }

    /**
     * The low arguments fill the 20 kHz fields and the high ones the 100 kHz fields, each in the
     * order left arm, right arm, left leg, right leg, trunk.
     */
    public EnImpedance getImpedance(int low1, int low2, int low3, int low4, int low5,
                                    int high1, int high2, int high3, int high4, int high5) {
        EnImpedance enImpedance = new EnImpedance();
        enImpedance.bhZ20KhzLeftArm = low1;
        enImpedance.bhZ20KhzRightArm = low2;
        enImpedance.bhZ20KhzLeftLeg = low3;
        enImpedance.bhZ20KhzRightLeg = low4;
        enImpedance.bhZ20KhzTrunk = low5;

        enImpedance.bhZ100KhzLeftArm = high1;
        enImpedance.bhZ100KhzRightArm = high2;
        enImpedance.bhZ100KhzLeftLeg = high3;
        enImpedance.bhZ100KhzRightLeg = high4;
        enImpedance.bhZ100KhzTrunk = high5;
        return enImpedance;
    }

    /**
     * Maps a profile onto the native Info input field by field.
     */
    public Info getInfo(XsUserInfo xsUserInfo) {
        // Only country code 156 maps to "internal" here. getInfoMemory uses
        // getNationalityFromCountryCode instead, which applies the same rule.
        String nationality = (xsUserInfo.getCountryCode() == 156 ? "internal" : "external");
        Info info = new Info();
        info.bhAge = xsUserInfo.getAge();
        info.bhSex = xsUserInfo.getSex();
        info.bhActivityLevel = xsUserInfo.getActivityLevel();
        info.bhHeightCm = xsUserInfo.getHeight();
        info.bhWeightKg = xsUserInfo.getWeight();
        info.bhNationality = nationality;
        return info;
    }


    /**
     * 将记忆数据中的用户信息转换为Info[]
     */
    public Info[] getInfoMemory(List<XsUserInfo> infoMemoryList) {
        Info infoMemory[];
        // A null list yields an empty array, so the native call always gets an array.
        if (infoMemoryList == null) {
            return new Info[0];
        } else {
            infoMemory = new Info[infoMemoryList.size()];
        }
        for (int i = 0; i < infoMemoryList.size(); i++) {
            XsUserInfo xsUserInfo = infoMemoryList.get(i);
            Info info = new Info();
            info.bhNationality = getNationalityFromCountryCode(xsUserInfo.getCountryCode());
            info.bhSex = xsUserInfo.getSex();
            info.bhAge = xsUserInfo.getAge();
            info.bhHeightCm = xsUserInfo.getHeight();
            info.bhWeightKg = xsUserInfo.getWeight();
            info.bhActivityLevel = xsUserInfo.getActivityLevel();
            infoMemory[i] = info;
        }
        return infoMemory;
    }

    /**
     * 将记忆数据中的测量结果转换为EightElectrodeResult[]
     */
    public EightElectrodeResult[] getMemory(List<XsBodyProInfo> memoryList) {
        EightElectrodeResult memory[];
        if (memoryList == null) {
            return new EightElectrodeResult[0];
        } else {
            memory = new EightElectrodeResult[memoryList.size()];
        }
        for (int i = 0; i < memoryList.size(); i++) {
            XsBodyProInfo xsBodyProInfo = memoryList.get(i);
            memory[i] = new EightElectrodeResult();
            // Fields are copied by name from each stored result into a fresh native result object.
            assignValues(memory[i], xsBodyProInfo);
            // A null version is replaced with an empty string, the same convention the other
            // methods use before calling the native code.
            if (memory[i].algVersion == null) {
                memory[i].algVersion = "";
            }
        }
        return memory;
    }

    /**
     * 将记忆数据中的时间转换为int[]
     */
    public int[] getTimeMemory(List<Long> timeMemoryList) {
        int timeMemory[];
        if (timeMemoryList == null) {
            return new int[0];
        } else {
            timeMemory = new int[timeMemoryList.size()];
        }
        for (int i = 0; i < timeMemoryList.size(); i++) {
            // Each stored seconds value is narrowed with intValue to fit the int[] the native
            // memory call takes.
            timeMemory[i] = timeMemoryList.get(i).intValue();
        }
        return timeMemory;
    }

    /**
     * 八电极记忆算法计算
     */
    public int getResultEightEleMemory(Info info, EnImpedance enImpedance, int time, int rxHz50kFun,
                                       EightElectrodeResult memory[], Info infoMemory[], int timeMemory[], int memSize,
                                       AlgType algType, XsBodyProInfo xsBodyProInfo) {
        // The same override as in the single-measurement path: a nonzero type on the result object
        // replaces the caller's type.
        if (xsBodyProInfo.algType != 0) {
            algType.type = xsBodyProInfo.algType;
        }
        EightElectrodeResult resultEightEleMemory = Myndk.getResultEightEleMemory(info, enImpedance, time, rxHz50kFun, memory, infoMemory, timeMemory, memSize, algType);
        assignValues(xsBodyProInfo, resultEightEleMemory);

        ArrayList<Object> objects1 = new ArrayList<>();
        objects1.add(enImpedance.bhZ100KhzLeftArm);
        objects1.add(enImpedance.bhZ20KhzLeftArm);
        objects1.add(enImpedance.bhZ100KhzRightArm);
        objects1.add(enImpedance.bhZ20KhzRightArm);
        objects1.add(enImpedance.bhZ100KhzLeftLeg);
        objects1.add(enImpedance.bhZ20KhzLeftLeg);
        objects1.add(enImpedance.bhZ100KhzRightLeg);
        objects1.add(enImpedance.bhZ20KhzRightLeg);
        objects1.add(enImpedance.bhZ100KhzTrunk);
        objects1.add(enImpedance.bhZ20KhzTrunk);
        xsBodyProInfo.resistance = objects1.toString();
        return initCode(resultEightEleMemory.result);
    }

    /**
     * 八电极MHR算法计算
     */
    public int getResultEightEleMHR(Info info, EnImpedance enImpedance, int time,
                                    EightElectrodeResult memory[], Info infoMemory[], int timeMemory[], int memSize,
                                    AlgType algType, XsBodyProInfo xsBodyProInfo) {
        // Unlike the memory variant, this path applies no algType override from xsBodyProInfo. The
        // caller's AlgType is passed through unchanged.
        EightElectrodeResult resultEightEleMemory = Myndk.getResultEightEleMHR(info, enImpedance, time, memory, infoMemory, timeMemory, memSize, algType);
        assignValues(xsBodyProInfo, resultEightEleMemory);

        ArrayList<Object> objects1 = new ArrayList<>();
        objects1.add(enImpedance.bhZ100KhzLeftArm);
        objects1.add(enImpedance.bhZ20KhzLeftArm);
        objects1.add(enImpedance.bhZ100KhzRightArm);
        objects1.add(enImpedance.bhZ20KhzRightArm);
        objects1.add(enImpedance.bhZ100KhzLeftLeg);
        objects1.add(enImpedance.bhZ20KhzLeftLeg);
        objects1.add(enImpedance.bhZ100KhzRightLeg);
        objects1.add(enImpedance.bhZ20KhzRightLeg);
        objects1.add(enImpedance.bhZ100KhzTrunk);
        objects1.add(enImpedance.bhZ20KhzTrunk);
        xsBodyProInfo.resistance = objects1.toString();
        return initCode(resultEightEleMemory.result);
    }

    public void getResultEightElectrodeMDecode() {

    }

    /**
     * 获取标准八电极算法结果
     */
    public XsBodyProStandarInfo getStandardEightElectrodeDecode(Info info, AlgType algType) {
        // Returns a new standard-values object rather than filling one the caller supplies, so no
        // SDK code is produced.
        EightElectrodeStandard standardEightEleDecode = Myndk.getStandardEightEleDecode(info, algType);
        XsBodyProStandarInfo xsBodyProStandarInfo = new XsBodyProStandarInfo();
        assignValues(xsBodyProStandarInfo, standardEightEleDecode);
        return xsBodyProStandarInfo;
    }

    /**
     * 四电极体脂计算（含偏振校正）
     */
    public int getFourResult(XsUserInfo xsUserInfo, XsBodyInfo bodyInfo,
                             String XsId, int rxHz50kFun, int rxHz100kFun,
                             int time, int algType, boolean isET) {
        Info info = getInfo(xsUserInfo);
        AlgType algType1 = new AlgType();
        // The device ID supplies the default algorithm type and the hardware version used below.
        DeviceInfo deviceInfo = XsBluetoothManager.instance.parseXsId(XsId);
        algType1.type = deviceInfo.getAlgType();
        if (algType != 0) { //0 传0是默认获取Xsid的算法
            algType1.type = algType;
        }
        algType1.algVersion = (xsUserInfo.getAlgVersion() == null ? "" : xsUserInfo.getAlgVersion());
        // The version string is read as hexadecimal, so "12" gives 18, which passes the
        // greater-than-17 test further down.
        int xsVersion = Integer.parseInt(deviceInfo.getVersion(), 16);//生产信息中硬件版本。

        // 四电极也有加密用户类型
        final XsEncodeUserInfo encodeUserInfo = XsEncodeUserInfo.init(xsUserInfo);
        int countryCode = xsUserInfo.getCountryCode();
        boolean isCountryCode = (countryCode == 156);
        boolean isRxHz50kFun = (rxHz50kFun != 0);
        // Correction is considered only when the country code is 156, a 50 kHz value was measured
        // and the device's electric type is not 1.
        if (isCountryCode && isRxHz50kFun && deviceInfo.getElectricType() != 1) {
            FourEleImpedance resistance;
            int pCur = bodyInfo.encode;
            // A nonzero encode already on the result object is taken as the corrected 50 kHz
            // value, and its 100 kHz pair comes with it.
            if (pCur != 0) {
                rxHz50kFun = pCur;
                // Below 10 the type is raised by 10 to select the corrected variant, so type 3
                // becomes 13. Types of 10 or more are left as they are.
                if (algType1.type < 10) {
                    algType1.type = algType1.type + 10;
                }
                rxHz100kFun = bodyInfo.encode100k;
                EventCenter.log("秤体偏振值:" + bodyInfo.encode + "  resistance100k:" + rxHz100kFun);
            } else if (xsVersion > 17 || encodeUserInfo.getUserCode() == 1 || encodeUserInfo.getEncode() != 0) {
                // A reference value with no recorded time is used directly as the impedance, with
                // no adjustment.
                if (encodeUserInfo.getTime() == 0 && encodeUserInfo.getEncode() != 0) {
                    rxHz50kFun = encodeUserInfo.getEncode();
                    rxHz100kFun = encodeUserInfo.getEncode100k();
                    EventCenter.log("偏振值:" + rxHz50kFun + "  resistance100k:" + rxHz100kFun);
                } else {
                    long curTime = System.currentTimeMillis() / 1000;
                    long createTime = encodeUserInfo.getTime();
                    // The gap is in whole hours. For example, 7200 seconds between now and the
                    // stored time gives 2.
                    long distance = (int) Math.abs(curTime - createTime) / (60 * 60); //传入时间距离现在的时间差（小时）
                    EventCenter.log("手动调用偏正算法，distance时间差（秒）:" + distance);
                    resistance = resAdjust(rxHz50kFun, rxHz100kFun, encodeUserInfo.getEncode(), encodeUserInfo.getEncode100k(), algType1, (int) distance);
                    rxHz50kFun = resistance.bhImp50khz;
                    rxHz100kFun = resistance.bhImp100khz;
                    // The adjusted impedances and the current time are stored on the result object
                    // as the new reference.
                    bodyInfo.time = System.currentTimeMillis() / 1000;
                    bodyInfo.encode = rxHz50kFun;
                    bodyInfo.encode100k = rxHz100kFun;
                    EventCenter.log("手动调用偏正算法，偏振值resistance:" + rxHz50kFun + "  resistance100k:" + rxHz100kFun);
                }
                if (algType1.type < 10) {
                    algType1.type = algType1.type + 10;
                }
            }
            // The encoded user info is pushed to the context whenever the correction block is
            // entered, even if no branch inside changed anything.
            SdkPresenter.getInstance().getContext().setInfo(encodeUserInfo);
        } else {
            EventCenter.log("无需执行偏正");
        }
        FourEleImpedance enImpedance = new FourEleImpedance();
        enImpedance.bhImp50khz = rxHz50kFun;
        enImpedance.bhImp100khz = rxHz100kFun;
        /* algVersion 非必传，不传时为空字符串 */
        FourElectrodeResult resultFourEle = Myndk.getResultFourEle(info, enImpedance, time, algType1);
        assignValues(bodyInfo, resultFourEle);
        //异常清算
        float re = bodyInfo.bhBodyFatRate;
        // Unless isET is set, a body-fat rate below 10 or above 50 clears the stored time and
        // encode, so the reference is not reused. For example, 55 clears them and 30 keeps them.
        if (((re < 10) || (re > 50)) && !isET) {
            bodyInfo.time = 0;
            bodyInfo.encode = 0;
            EventCenter.log("encode 清零了");
        }
        return initCode(resultFourEle.result);
    }

    /**
     * 计算四电极结果  带有交流电处理
     */
    @Deprecated
    public int getACFourFormulasResult(String XsId, int rxHz50kFun, int rxHz100kFun,
                                       XsBodyInfo bodyInfo,
                                       XsUserInfo xsUserInfo) {
        Info info = getInfo(xsUserInfo);
        AlgType algType1 = new AlgType();
        algType1.type = 1;
        algType1.algVersion = (xsUserInfo.getAlgVersion() == null ? "" : xsUserInfo.getAlgVersion());

        /* algVersion 非必传，不传时为空字符串 */
        FourElectrodeResult resultFourEle = Myndk.getResultFourEleAlg(info, rxHz50kFun, rxHz100kFun, algType1);
        assignValues(bodyInfo, resultFourEle);
        // After the copy, the algorithm version is replaced with the one the native library
        // reports.
        bodyInfo.algVersion = Myndk.getAlgVersion();
        return initCode(resultFourEle.result);
    }

    @Deprecated
    public int getDCFourFormulasResult(String XsId, int rxHz50kFun,
                                       XsBodyInfo bodyInfo,
                                       XsUserInfo xsUserInfo) {
        Info info = getInfo(xsUserInfo);
        AlgType algType1 = new AlgType();
        algType1.type = 3;
        algType1.algVersion = (xsUserInfo.getAlgVersion() == null ? "" : xsUserInfo.getAlgVersion());

        /* algVersion 非必传，不传时为空字符串 */
        int rxHz100kFun = 0;
        FourElectrodeResult resultFourEle = Myndk.getResultFourEleAlg(info, rxHz50kFun, rxHz100kFun, algType1);
        assignValues(bodyInfo, resultFourEle);
        bodyInfo.algVersion = Myndk.getAlgVersion();
        return initCode(resultFourEle.result);
    }

    /**
     * 获取围度测量体段
     */
    public XsTapStandardInfo calcCircumferenceAlgDecode(Circumference circumference, XsUserInfo xsUserInfo) {
        Info info = getInfo(xsUserInfo);
        // The circumference values and the profile go to the native call, and its result is copied
        // into a new tap-standard object.
        CircumferenceAlg circumferenceAlg = Myndk.calcCircumferenceAlgDecode(info, circumference);
        XsTapStandardInfo xsTapStandardInfo = new XsTapStandardInfo();
        assignValues(xsTapStandardInfo, circumferenceAlg);
        return xsTapStandardInfo;
    }

    /**
     * 将算法返回值转换为SDK code
     *
     * @param code 算法返回值
     * @return SDK code
     */
    private int initCode(int code) {
        int compileCode = SSdkCode.SUCCESS.getCode();
        if (code == 0) {
            compileCode = SSdkCode.SUCCESS.getCode();
            return compileCode;
        }
        // Codes -14 to -20 each map to a specific failure. For example, -19 maps to invalid
        // impedance, and any other nonzero value maps to the unknown failure.
        switch (code) {
            case -20:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_ALL_ZERO.getCode();//计算结果全零
                break;
            case -19:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_IMPEDANCE.getCode();//输入阻抗有误
                break;
            case -18:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_ACTIVITY_LEVEL.getCode();//运动水平有误
                break;
            case -17:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_WEIGHT.getCode();//体重有误
                break;
            case -16:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_HEIGHT.getCode();//身高有误
                break;
            case -15:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_AGE.getCode();//年龄有误
                break;
            case -14:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_INVALID_GENDER.getCode();//性别有误
                break;
            default:
                compileCode = SSdkCode.BODY_FAT_MEASUREMENT_FAILED_UNKNOWN.getCode();//未知错误
        }
        return compileCode;
    }

    /**
     * 将本次测量插入到记忆数据最前面（超过10条时移除最早的第11条），并写回加密用户信息
     *
     * @param xsUserInfo   用户信息
     */
    private void updateEncodePro(XsUserInfo xsUserInfo, XsBodyProInfo xsBodyProInfo, XsEncodeUserInfo encodeUserInfo, Data data) {
        final XsUserInfo xsUserInfo1 = xsUserInfo;
        final XsBodyProInfo xsBodyProInfo1 = xsBodyProInfo;
        // The memory data is kept newest first (timeMemory in seconds, falling). The three lists
        // are inserted and trimmed together at the same index, so entry i in each describes the
        // same measurement. They are capped at 10 entries, so the oldest drops out.
        data.getInfoMemory().add(0, xsUserInfo1);
        data.getMemory().add(0, xsBodyProInfo1);
        data.getTimeMemory().add(0, System.currentTimeMillis() / 1000);
        if (data.getInfoMemory().size() > 10) {
            data.getInfoMemory().remove(10);
            data.getTimeMemory().remove(10);
            data.getMemory().remove(10);
        }
        // The serialized Data becomes the new encodePro JSON, which the eight-electrode entry
        // method parses on its next call.
        final String to = gson.toJson(data);
        encodeUserInfo.setEncodePro(to);
        SdkPresenter.getInstance().getContext().setInfo(encodeUserInfo);
    }

    /**
     * 用参考偏振阻抗和时间差（小时）校正阻抗
     */
    private FourEleImpedance resAdjust(int bhRes, int bhRes100, int refEncodeRes, int refEncodeRes100, AlgType algType1, int distance) {
        // The first pair is the current measurement and the second is the stored reference. The
        // native adjustment also receives the hours elapsed between them.
        FourEleImpedance resistance;
        FourEleImpedance preImpedance = new FourEleImpedance();
        preImpedance.bhImp50khz = bhRes;
        preImpedance.bhImp100khz = bhRes100;

        FourEleImpedance preXsImpedance = new FourEleImpedance();
        preXsImpedance.bhImp50khz = refEncodeRes;
        preXsImpedance.bhImp100khz = refEncodeRes100;

        resistance = Myndk.ResAdjust(preImpedance, preXsImpedance, algType1, distance);

        return resistance;
    }

    /**
     * 根据国家码获取国籍
     */
    private String getNationalityFromCountryCode(int countryCode) {
        if (countryCode == 156) {
            return "internal";
        }
        return "external";
    }
}
