/*
 * Lets the user pick a Wi-Fi network from the list that WifiUtils.getUniqueScanResults returns,
 * marking with a dot the SSID passed in as "wifi_ssid_flag". The activity and SsidAdapter share
 * one list, so a click position indexes straight into data. Tapping a different network stores it
 * through ConfigureWifiActivity.setPendingSsid and closes the screen, while tapping the already
 * selected one does nothing. The adapter keeps its own copy of the selected SSID, and that copy
 * decides which row shows the dot.
 */
package com.cynorel.movinglife.ui.device.wifi

import android.net.wifi.ScanResult
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.WifiUtils

/**
 * 选择 WiFi 名称
 */
class ConfigureWifiSsidListActivity : BaseActivity() {

    private var selectedSsid: String? = null
    private lateinit var data: MutableList<ScanResult>

    override fun getLayoutId(): Int = R.layout.activity_configurewifi_ssidlist

    override fun init() {
        selectedSsid = intent.getStringExtra("wifi_ssid_flag")

        // 设置 RecyclerView
        findViewById<RecyclerView>(R.id.rvWifiList).layoutManager = LinearLayoutManager(this)
        data = WifiUtils.getUniqueScanResults(this)
        Log.e("TAG", "init: WifiList:" + data)
        val ssidAdapter = SsidAdapter(data)
        findViewById<RecyclerView>(R.id.rvWifiList).adapter = ssidAdapter

        // 设置初始选中状态
        ssidAdapter.setSelectedSsid(selectedSsid)
        // The adapter is attached before the selection is set, so the rows must be redrawn for the
        // dot to appear.
        ssidAdapter.notifyDataSetChanged()

        // 设置点击事件
        ssidAdapter.setOnItemChildClickListener { adapter, view, position ->
            val ssid = data[position].SSID
            // Re-tapping the current network keeps the screen open and leaves the pending SSID
            // unchanged.
            if (ssid == selectedSsid) return@setOnItemChildClickListener
            ssidAdapter.setSelectedSsid(ssid)
            ConfigureWifiActivity.setPendingSsid(ssid)
            adapter.notifyDataSetChanged()
            finish()
        }

        // 初始化视图
        initViews()
    }

    fun initViews() {
        // 设置标题
        findViewById<TitleBar>(R.id.tb_title).setTitle(getResourceText(R.string.select_ssid))
    }

    companion object

    // SSID 适配器
    private class SsidAdapter(data: MutableList<ScanResult>) :
        BaseQuickAdapter<ScanResult, BaseViewHolder>(R.layout.item_ssid, data) {

        init {
            // Registers mainLayout so that taps on it reach the item child click listener set in
            // init.
            addChildClickViewIds(R.id.mainLayout)
        }

        override fun convert(holder: BaseViewHolder, item: ScanResult) {
            convertItem(holder, item)
        }

        private var selectedSsid: String? = ""

        protected fun convertItem(holder: BaseViewHolder, item: ScanResult) {
            holder.setText(R.id.tvSsid, item.SSID)
            // The dot shows only when the selection is non-empty and equals the SSID exactly. With
            // selection "Home", a row named "home" gets no dot.
            if (TextUtils.isEmpty(selectedSsid) || !item.SSID.equals(selectedSsid)) {
                holder.setVisible(R.id.ivDot, false)
            } else {
                holder.setVisible(R.id.ivDot, true)
            }
        }

        fun setSelectedSsid(ssid: String?) {
            selectedSsid = ssid
        }
    }
}
