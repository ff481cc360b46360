/*
 * Adds the scale bind flow on top of SearchBaseFragment. bindScale runs bindDevice with a callback
 * that, on failure, opens the failed result page and sends a bind-failure statistic. On success it
 * records SCALE as the bound category, reloads custom info and stores whether this user's device
 * is a gravid device. It then keeps the bound device in the application, clears the scale-eight
 * guide flag for isScaleEight devices, opens the success result page and finishes the activity one
 * second later. Subclasses still supply the category, layout and search callbacks.
 */
package com.cynorel.movinglife.ui.device.search.scale

import com.cynorel.movinglife.ui.device.search.SearchBaseFragment
import com.cynorel.movinglife.ui.utils.DeviceRouter
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.UiConfigPrefs
import com.cynorel.movinglife.ui.utils.UserHelper
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import app.bindcallback.BindCallback
import app.device.setting.DeviceSettingManager
import app.user2.UserManager

abstract class ScaleBindFragment : SearchBaseFragment(){

    /**
     * These callbacks run after bindDevice has dismissed its dialog.
     */
    fun bindScale(deviceInfo: SDeviceSearchInfo, showLoading: Boolean = true) {
        bindDevice(deviceInfo, object : BindCallback {
            override fun onFail(code: Int, msg: String?) {
                DeviceRouter.openBindDeviceResult(baseActivity, deviceInfo.device, false)
                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scaleFat_bindFail)
            }

            override fun onSuccess() {
                //记录绑定的设备品类
                setDeviceCategory(SDeviceCategory.SCALE)
                UserHelper.loadCustomInfo(baseActivity)

                //存个配置值：该用户绑定的设备是否为孕妇模式设备
                val user = UserManager.getInstance().networkApi.currentUser
                // The gravid flag is written only when isScale is true; for other devices the
                // user's earlier value is left as it was.
                if (deviceInfo.device.isScale){
                    val isDeviceGravid = DeviceSettingManager.getInstance().isGravidDevice(deviceInfo.device.id)
                    if (isDeviceGravid){
                        UiConfigPrefs.setGravidModeShow(user.userId, true)
                    }else{
                        UiConfigPrefs.setGravidModeShow(user.userId, false)
                    }
                }
                mainApplication.setBindDevice(deviceInfo.device)
                if (deviceInfo.device.isScaleEight) {
                    UiConfigPrefs.setScaleEightGuide(false)
                }
                DeviceRouter.openBindDeviceResult(baseActivity, deviceInfo.device, true)
                // The finish is delayed 1000 ms so the result page opens first, while the success
                // statistic below is sent at once.
                baseActivity.postRunnable(Runnable { baseActivity.finish() }, 1000)

                SStatisticsManage.getInstance().sendEvent(SStatisticsManage.SStatisticsEvent.scale_bindSuccess)
            }

        }, showLoading)
    }
}
