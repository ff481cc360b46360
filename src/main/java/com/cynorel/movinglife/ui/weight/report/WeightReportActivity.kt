/*
 * Hosts one weight report fragment for the SWeight in the "WEIGHT_FLAG" extra, choosing the
 * fragment from the record's device id. It also reports an open event, page start and page end to
 * SStatisticsManage across onCreate, onResume and onPause.
 */
package com.cynorel.movinglife.ui.weight.report

import android.os.Bundle
import android.util.Log
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.ActivityNavigator
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.SStatisticsManage.SStatisticsEvent
import com.cynorel.movinglife.ui.utils.SStatisticsManage.SStatisticsPage
import com.drarebex.weight.db.model.SWeight
import app.weight.convert.DeviceCodeParser

class WeightReportActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_weight_report
    }

    override fun onBackPressedSupport() {
        // super.onBackPressedSupport runs in both cases, after openHome when the user is logged
        // in.
        if (mainApplication.isLoggedIn) {
            ActivityNavigator.openHome(this)
        }
        super.onBackPressedSupport()
    }

    override fun init() {
        val weight = intent.getParcelableExtra<SWeight>("WEIGHT_FLAG")
        Log.e("TAG", "init: weight: $weight")
        // The Xh check comes first, so an id it accepts is never tested by isEightElectrode. Ids
        // passing neither check get the general report.
        val fragment = if (DeviceCodeParser.isXhEightElectrode(weight?.deviceId)) {
            WeightReportXhSupFragment.newInstance(weight!!)
        } else if (DeviceCodeParser.isEightElectrode(weight?.deviceId ?: null)) {
            WeightReportSupFragment.newInstance(weight!!)
        } else {
            WeightReportGeneralFragment.newInstance(weight!!)
        }
        loadRootFragment(
            R.id.container,
            fragment
        )
    }

    override fun onResume() {
        super.onResume()
        SStatisticsManage.getInstance()
            .onPageStart(SStatisticsPage.MeasurementResults)
    }

    override fun onPause() {
        super.onPause()
        SStatisticsManage.getInstance()
            .onPageEnd(SStatisticsPage.MeasurementResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SStatisticsManage.getInstance()
            .sendEvent(SStatisticsEvent.weightReport)
    }

    companion object {

    }
}
