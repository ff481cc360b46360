/*
 * Shows the weights that the upload manager reports as pending, as a vertical list, or an
 * empty-state panel when there are none. All the work happens in the constructor. It inflates the
 * layout, sets the title from the hosting activity, queries the pending weights once and picks
 * which of two panels is visible.
 */
package com.cynorel.movinglife.ui.weight.unclaim.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.weight.unclaim.adapter.WeightAutoSignedAdapter
import app.weight.WeightManager

class WeightAutoSignedView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_weight_auto_signed, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER

        // The context must be a BaseActivity or this cast throws, because the activity supplies
        // the localized title text.
        val mainActivity = context as BaseActivity
        (findViewById<View>(R.id.text14) as TextView).setText(mainActivity.getResourceText(R.string.weight_unclaim_signed_choose_user))

        val autoClaimingWeights = WeightManager.getInstance().uploadManager.getPendingWeights()
        android.util.Log.e("TAG", "autoClaimMutableList: $autoClaimingWeights")
        // A null or empty result shows the empty panel. The weights are read only here, so later
        // changes appear only when the view is built again.
        if (autoClaimingWeights != null && autoClaimingWeights.isNotEmpty()) {
            (findViewById<View>(R.id.llAutoWeightHas) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.llAutoWeightNo) as LinearLayout).visibility = View.GONE

            findViewById<RecyclerView>(R.id.rcy_auto).layoutManager = LinearLayoutManager(context)
            val weightAutoSignedAdapter = WeightAutoSignedAdapter(autoClaimingWeights)
            findViewById<RecyclerView>(R.id.rcy_auto).adapter = weightAutoSignedAdapter
        } else {
            (findViewById<View>(R.id.llAutoWeightHas) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.llAutoWeightNo) as LinearLayout).visibility = View.VISIBLE
        }
    }
}
