/*
 * Offers the same four-electrode calculations for a scale whose readings arrive by broadcast, plus
 * a user-info setter. FormulasHelper writes its results into fresh data objects, and the decoder
 * status becomes the XsBaseData code. Unlike the BLE variant, the calculation mode is fixed at 0.
 * Only resistance, not resistance100k, is copied onto the result before decoding.
 */
package com.ss.bluetooth.sscore.operation.body;

import com.ss.bluetooth.callback.ICallback;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsBodyFatTestInfo;
import com.ss.bluetooth.data.XsBodyInfo;
import com.ss.bluetooth.data.XsBodyStandarInfo;
import com.ss.bluetooth.data.XsUserInfo;
import com.ss.bluetooth.sscore.SdkPresenter;
import com.ss.bluetooth.sscore.operation.BodyScaleOperation;
import com.drarebex.weight.model.constant.SSdkCode;
import com.ss.bluetooth.utils.FormulasHelper;

public class BodyFatBrocastOperation extends BodyScaleOperation<XsBodyFatTestInfo> {
    public void getAlgStandard(String mac, XsUserInfo info, int mode, ICallback cb) {
        XsBodyStandarInfo bodyStandarInfo = new XsBodyStandarInfo();
        // The decode status is passed to the callback as its code, with whatever the decoder
        // wrote into the standard info.
        int r = FormulasHelper.instance.getStandardFourEleAlgDecode(bodyStandarInfo, mode,
                FormulasHelper.instance.getInfo(info),info.getAlgVersion());
        XsBaseData<XsBodyStandarInfo> bodyStandarInfoXsBaseData = new XsBaseData<>();
        bodyStandarInfoXsBaseData.setResponseData(bodyStandarInfo);
        bodyStandarInfoXsBaseData.setCode(r);
        cb.onCall(bodyStandarInfoXsBaseData);
    }

    public XsBaseData<XsBodyInfo> getResultFourEleAlgDecode(String mAc, XsUserInfo info,
                                                                   int bodyAdc, int bodyAdc100k, int heart) {
        XsBaseData<XsBodyInfo> infoXsBaseData = new XsBaseData<>();
        XsBodyInfo bodyInfo = new XsBodyInfo();
        bodyInfo.resistance = bodyAdc;
        // Mode is always 0 here; the 100k reading reaches the decoder but this method does not
        // store it on bodyInfo.
        int r = FormulasHelper.instance.getFourResult(info, bodyInfo, mAc, bodyAdc, bodyAdc100k, heart,0,false);
        infoXsBaseData.setResponseData(bodyInfo);
        infoXsBaseData.setCode(r);
        return infoXsBaseData;
    }

    /**
     * Keeps the user info on the shared SdkPresenter context instead of sending a command, so the
     * callback gets SUCCESS at once, before the method returns.
     */
    public void setUserInfo(String macOrName, XsUserInfo info, ICallback<SSdkCode> cb) {
        SdkPresenter.getInstance().getContext().setInfo(info);
        cb.onCall(SSdkCode.SUCCESS);
    }
}
