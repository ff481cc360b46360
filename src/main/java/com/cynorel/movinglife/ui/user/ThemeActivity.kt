/*
 * Shows the available themes in a three-column grid, highlights the user's saved theme and saves a
 * newly tapped one through the network API. init loads the theme list, the current user and that
 * user's theme configuration, then gives the list to the adapter and marks the saved id. A child
 * click on a different theme sends a new configuration. Only the success callback replaces
 * themeCfg, refreshes the highlight and posts a UserProfileCache event.
 */
package com.cynorel.movinglife.ui.user

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.user.adapter.ThemeAdapter
import com.cynorel.movinglife.ui.utils.ErrorToaster
import com.drarebex.user.db.model.SUserInfo
import com.drarebex.user.resources.model.SUserTheme
import com.drarebex.user.settting.cfg.SUserThemeCfg
import app.devicedata2.UserProfileCache
import org.greenrobot.eventbus.EventBus
import app.user2.ResultCallback
import app.user2.UserManager

class ThemeActivity : BaseActivity() {
    /**
     * The adapter receives this same list, so a click position i indexes both the row and this
     * list.
     */
    private lateinit var themes: MutableList<SUserTheme>
    /**
     * Holds the last configuration known to be saved; taps are compared against it and it is
     * replaced only after a successful save.
     */
    private lateinit var themeCfg: SUserThemeCfg
    private lateinit var userInfo: SUserInfo
    override fun getLayoutId(): Int = R.layout.activity_theme
    fun initTitleBar() {
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.theme))
    }

    override fun init() {
        findViewById<RecyclerView>(R.id.rv_theme).setLayoutManager(GridLayoutManager(this, 3))
        themes = UserManager.getInstance().getResourceManager().getThemes()
        userInfo = UserManager.getInstance().getNetworkApi().getCurrentUser()
        var themeAdapter = ThemeAdapter(themes)
        findViewById<RecyclerView>(R.id.rv_theme).setAdapter(themeAdapter)
        themeCfg = UserManager.getInstance().getNetworkApi().getThemeCfg(userInfo)
        // The selected id is set before notifyDataSetChanged so that the rows redraw with the
        // highlight.
        themeAdapter.setSelectedThemeId(themeCfg.themeId)
        themeAdapter.notifyDataSetChanged()
        themeAdapter.setOnItemChildClickListener { adapter, view, i ->
            val themeId = themes[i].id
            // Tapping the theme that is already selected does nothing: no dialog is shown and no
            // request is sent.
            if (themeId == themeCfg.themeId) return@setOnItemChildClickListener
            showDialog()
            // A separate object is used, so a failed save leaves themeCfg and the highlight
            // unchanged.
            val newCfg = SUserThemeCfg()
            newCfg.themeId = themeId
            UserManager.getInstance().getNetworkApi().saveThemeCfg(
                userInfo,
                newCfg,
                object : ResultCallback {
                    override fun onSuccess(result: Any?) {
                        themeCfg = newCfg
                        themeAdapter.setSelectedThemeId(themeCfg.themeId)
                        themeAdapter.notifyDataSetChanged()
                        dismissDialog()
                        EventBus.getDefault().post(UserProfileCache())
                    }

                    override fun onFail(errorCode: Int, message: String?) {
                        dismissDialog()
                        ErrorToaster.showErrorToast(this@ThemeActivity, errorCode)
                    }
                })
        }
        initTitleBar()
    }
}
