/*
 * Guide screen that fills its heading, note and button texts from string resources at init and
 * closes itself when the button is tapped.
 */
package com.cynorel.movinglife.ui.home

import android.view.View
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity

class FourGuideActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_four_guide
    }

    override fun init() {
        findViewById<TextView>(R.id.tv4).text = getResourceText(R.string.measuring_environment)
        findViewById<TextView>(R.id.tv_one_notes).text = getResourceText(R.string.measuring_env_tip)
        findViewById<TextView>(R.id.tv_close).text = getResourceText(R.string.go_scan_device)
        findViewById<TextView>(R.id.tv_close).setOnClickListener { view ->
            onCloseClicked(
                view
            )
        }
    }

    /**
     * Finishing sets no result, so control goes back to whichever screen started this guide.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }
}
