/*
 * Lists the available languages, marks the one stored in the current user's language config, and
 * saves a new config when a different entry is tapped. The tap handler builds a fresh
 * SUserLanguageCfg holding only the chosen id and passes it to saveLanguageCfg.
 * LanguageSaveCallback then writes it into languageCfg, moves the adapter's selection, posts a
 * UserProfileCache event, informs DeviceManager and refreshes the title. So languageCfg holds the
 * last successfully saved config, which the tap handler compares against.
 */
package com.cynorel.movinglife.ui.user

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.LanguageAdapter
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.resources.model.SUserLanguage
import com.drarebex.user.settting.cfg.SUserLanguageCfg
import app.device.api.DeviceManager
import eventbus.EventBusHelper
import app.devicedata2.UserProfileCache
import app.user2.ResultCallback
import app.user2.UserManager

class LanguageActivity : BaseActivity() {

    /**
     * All three are assigned in init and must not be read before it runs. languageCfg is also
     * replaced by LanguageSaveCallback.
     */
    private lateinit var languageList: MutableList<SUserLanguage>
    private lateinit var userInfo: SUserInfo
    private lateinit var languageCfg: SUserLanguageCfg

    override fun getLayoutId(): Int {
        return R.layout.activity_language
    }

    /**
     * Called from init and again after a successful save, so the title text is read from resources
     * once more.
     */
    fun initTitleBar() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.language_settings_title))
    }

    override fun init() {

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        languageList = UserManager.getInstance().resourceManager.getLanguages()
        userInfo = UserManager.getInstance().settingManager.currentUser
        val adapter = LanguageAdapter(languageList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        languageCfg = UserManager.getInstance().settingManager.getLanguageCfg(userInfo)
        adapter.setSelectedId(languageCfg.getLanguageId())
        adapter.notifyDataSetChanged()

        // 设置点击事件
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val data = languageList[position]
                val savedLanguageId = data.getId()
                val currentLanguageId = languageCfg.getLanguageId()
                // Tapping the language already in use does nothing: no dialog is shown and no save
                // is sent.
                if (savedLanguageId == currentLanguageId) {
                    return@setOnItemChildClickListener
                }
                showDialog()
                // 新的语言配置
                val newCfg = SUserLanguageCfg()
                // 设置语言ID
                newCfg.setLanguageId(savedLanguageId)
                // 保存语言配置
                UserManager.getInstance().settingManager.saveLanguageCfg(
                    userInfo, newCfg, LanguageSaveCallback(this, newCfg, adapter)
                )
            }
        initTitleBar()

    }

    /**
     * Holds the config being saved. The activity's languageCfg is replaced only on success, so a
     * failed save leaves the old selection and the comparison value unchanged.
     */
    class LanguageSaveCallback(
        private val activity: LanguageActivity,
        private val newCfg: SUserLanguageCfg,
        private val adapter: LanguageAdapter
    ) : ResultCallback {

        override fun onSuccess(data: Any?) {
            // 更新语言配置
            activity.languageCfg = newCfg
            // 获取当前语言ID
            val languageId = activity.languageCfg.getLanguageId()
            // 设置当前语言ID
            adapter.setSelectedId(languageId)
            // 通知适配器数据改变
            adapter.notifyDataSetChanged()
            // 隐藏加载框
            activity.dismissDialog()

            // 发送事件
            EventBusHelper.getInstance().post(UserProfileCache())
            // DeviceManager receives the resolved text of user_data_cleared as its argument.
            DeviceManager.getInstance().setLanguage(
                activity.getResourceText(R.string.user_data_cleared)
            )
            activity.initTitleBar()
        }

        /**
         * The adapter selection was never changed, so only the dialog is closed and the
         * code-specific error shown.
         */
        override fun onFail(code: Int, message: String?) {

            activity.dismissDialog()
            ErrorToaster.showErrorToast(activity, code)

        }
    }

}
