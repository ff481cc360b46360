/*
 * Runs the four-electrode body-composition formulas for a Bluetooth body-fat scale. getAlgStandard
 * fills an empty standard-ranges object through FormulasHelper and hands it to the callback, with
 * the decoder's status as the code. getResultFourEleAlgDecode puts the two resistance readings on
 * a body-info object, lets FormulasHelper compute into it, and returns it with the status.
 */
package com.ss.bluetooth.sscore.operation.body;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsBodyStandarInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.utils.FormulasHelper;

public class BodyFatBLEOperation extends BodyBLEBodyScaleOperation<XsBodyFatTestInfo> {

    public void getAlgStandard(String mAc, XsUserInfo info, int mode, ICallback<XsBaseData<XsBodyStandarInfo>> cb) {
        XsBodyStandarInfo bodyStandarInfo = new XsBodyStandarInfo();
        SdkPresenter.getInstance().parseXsId(mAc);
        int fourEleAlgDecode = FormulasHelper.instance.getStandardFourEleAlgDecode(bodyStandarInfo, mode,
                FormulasHelper.instance.getInfo(info), info.getAlgVersion());
        XsBaseData<XsBodyStandarInfo> bodyStandarInfoXsBaseData = new XsBaseData<>();
        bodyStandarInfoXsBaseData.setCode(fourEleAlgDecode);
        bodyStandarInfoXsBaseData.setResponseData(bodyStandarInfo);
        cb.onCall(bodyStandarInfoXsBaseData);
    }

    /**
     * 生成结果
     */
    public XsBaseData<XsBodyInfo> getResultFourEleAlgDecode(String mAc, XsUserInfo info,
                                                            int bodyAdc, int bodyAdc100k, int heart, int mode) {
        XsBaseData<XsBodyInfo> infoXsBaseData = new XsBaseData<>();
        XsBodyInfo bodyInfo = new XsBodyInfo();
        // Both readings are stored before the decoder runs, and getFourResult receives this same
        // object, so anything it writes to these fields replaces them.
        bodyInfo.resistance100k = bodyAdc100k;
        bodyInfo.resistance = bodyAdc;

        int r = FormulasHelper.instance.getFourResult(info, bodyInfo, mAc, bodyAdc, bodyAdc100k, heart, mode,
                false);

        // Assigned after decoding, so the returned heart rate is always the caller's value.
        bodyInfo.heartRate = heart;
        infoXsBaseData.setResponseData(bodyInfo);
        infoXsBaseData.setCode(r);
        return infoXsBaseData;
    }
}
