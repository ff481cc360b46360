/*
 * Computes eight-electrode body-composition standards and results for a BLE scale. Both methods
 * build an AlgType from the user's algorithm version, or an empty string when that is null, and a
 * type chosen by mode. In mode 0 the type comes from parsing the device id through
 * XsBluetoothManager; any other mode is used as the type itself. FormulasHelper then does the
 * calculation. The standards call always reports code 0, while the result call returns the
 * decoder's status.
 */
package com.ss.bluetooth.sscore.operation.body;

import com.example.jnipack.AlgType;
import com.example.jnipack.EnImpedance;
import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatProTestInfo;
import com.ss.bluetooth.data.XsBodyProInfo;
import com.ss.bluetooth.data.XsBodyProStandarInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.XsBluetoothManager;
import com.ss.bluetooth.utils.FormulasHelper;
import com.xshq.sdk.model.DeviceInfo;

public class BodyFatProBLEOperation extends BodyBLEBodyScaleOperation<XsBodyFatProTestInfo> {
    public void getAlgStandard(String mAc, XsUserInfo info, int mode, ICallback<XsBaseData<XsBodyProStandarInfo>> cb) {
                // In mode 0 the device decides the type. Example: mode 0 with a null or empty mAc
                // keeps the default type 1, while mode 0 with an address uses
                // deviceInfo.getAlgType().
                if (mode == 0) {  // 通用
                        XsBaseData<XsBodyProStandarInfo> data = new XsBaseData<>();
                        AlgType algType = new AlgType();
                        algType.algVersion = info.getAlgVersion() == null?"":info.getAlgVersion();
                        algType.type =1;  // 默认类型

                        if (mAc != null && !("".equals(mAc))) {
                                DeviceInfo deviceInfo = XsBluetoothManager.instance.parseXsId(mAc);
                                // A fresh AlgType replaces the default, so both fields are set
                                // again from the user info and the parsed device.
                                algType = new AlgType();
                                algType.algVersion = info.getAlgVersion() != null ? info.getAlgVersion() : "";
                                algType.type = deviceInfo.getAlgType();
                        }
                        data.setResponseData(
                                FormulasHelper.instance.getStandardEightElectrodeDecode(FormulasHelper.instance.getInfo(info),
                                        algType));
                        data.setCode(0);
                        cb.onCall(data);
                } else {
                        XsBaseData<XsBodyProStandarInfo> data = new XsBaseData<>();
                        AlgType algType = new AlgType();
                        algType.algVersion = info.getAlgVersion() != null ? info.getAlgVersion() : "";
                        // A nonzero mode is used directly as the type, with no device lookup; for
                        // example, mode 2 gives type 2.
                        algType.type = mode;
                        data.setResponseData(
                                FormulasHelper.instance.getStandardEightElectrodeDecode(FormulasHelper.instance.getInfo(info),
                                        algType));
                        data.setCode(0);
                        cb.onCall(data);
            }
    }

    /**
     * 生成结果
     */
    public XsBaseData<XsBodyProInfo> getResultEightElectrodeAlg(String mAc, XsUserInfo info,
                                                                       int intAdc100, int intAdc500,
                                                                       int left_hand_1, int left_hand_2,
                                                                       int left_leg, int left_leg_2,
                                                                       int right_hand_1, int right_hand_2,
                                                                       int right_leg, int right_leg_2, int heart, int mode) {
        XsBaseData<XsBodyProInfo> infoXsBaseData = new XsBaseData<>();
        XsBodyProInfo proInfo = new XsBodyProInfo();
        // getImpedance takes intAdc500 and the second reading of each limb first, then intAdc100
        // and the first limb readings; keep this order when changing the arguments.
        EnImpedance impedance = FormulasHelper.instance.getImpedance(intAdc500, left_hand_2, left_leg_2, right_hand_2,
                right_leg_2, intAdc100, left_hand_1, left_leg, right_hand_1, right_leg);
        if (mode == 0) {
            DeviceInfo deviceInfo = XsBluetoothManager.instance.parseXsId(mAc);
            AlgType algType = new AlgType();
            algType.algVersion = info.getAlgVersion()!=null?info.getAlgVersion():"";
            algType.type = deviceInfo.getAlgType();
            int bodyCompositionEightElectrodeDecode = FormulasHelper.instance
                    .getBodyCompositionEightElectrodeDecode(info, algType, impedance, heart, proInfo,false);
            infoXsBaseData.setCode(bodyCompositionEightElectrodeDecode);
        }else{
            AlgType algType = new AlgType();
            algType.algVersion = info.getAlgVersion()!=null?info.getAlgVersion():"";
            algType.type = mode;
            // Only the nonzero-mode branch records the mode on proInfo; in mode 0 this method does
            // not set proInfo.algType.
            proInfo.algType = mode;
            int bodyCompositionEightElectrodeDecode = FormulasHelper.instance
                    .getBodyCompositionEightElectrodeDecode(info, algType, impedance, heart, proInfo,false);
            infoXsBaseData.setCode(bodyCompositionEightElectrodeDecode);
        }



        // Set after decoding, so the returned heart rate is always the input value.
        proInfo.heartRate = heart;
        infoXsBaseData.setResponseData(proInfo);

        return infoXsBaseData;
    }
}
