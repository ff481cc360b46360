/*
 * Prints the report header for one SWeight: the accent colour behind the whole block, a title, and
 * the user's name, height, age and sex, each filled into its own text template. The measurement
 * time comes last. All texts come from the BaseActivity context, so the view must be created with
 * one, and the constructor inflates the layout before setWeight fills it.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DateUtils
import com.drarebex.weight.db.model.SWeight

class WeightHeadA4 : LinearLayout {
    private var weight: SWeight? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558734, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        val activity: BaseActivity = getContext() as BaseActivity
        val color: Int = activity.getResourceDimension(2131099752)
        findViewById<LinearLayout>(R.id.weightPrintA4MainLayout).setBackgroundColor(color)
        findViewById<TextView>(R.id.weightPrintA4Title).setText(activity.getResourceText(2131887454))
        // String.format fills each template with the user's value as it comes, so each template's
        // format specifiers must suit the type returned for name, height and age.
        findViewById<TextView>(R.id.weightHeadA4Name).setText(
            String.format(
                activity.getResourceText(2131887455),
                weight.getWeightUser().getName()
            )
        )
        findViewById<TextView>(R.id.weightHeadA4Height).setText(
            String.format(
                activity.getResourceText(2131887446),
                weight.getWeightUser().getHeight()
            )
        )
        findViewById<TextView>(R.id.weightHeadA4Age).setText(
            String.format(
                activity.getResourceText(2131887438),
                weight.getWeightUser().getAge()
            )
        )
        // isMale picks one of two texts, which then fills the sex template.
        findViewById<TextView>(R.id.weightHeadA4Sex).setText(
            String.format(
                activity.getResourceText(2131887441),
                (if (weight.getWeightUser().isMale()) activity.getResourceText(2131887226) else activity.getResourceText(
                    2131887225
                ))
            )
        )
        // The time comes from DateUtils.formatDateTime applied to the record's timestamp, not from
        // a text template.
        findViewById<TextView>(R.id.weightHeadA4Time).setText(DateUtils.formatDateTime(weight.getTimestamp()))
    }
}
