package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DateUtils
import com.drarebex.weight.db.model.SWeight

/**
 * Print header with the title, user name, height, age, sex and measurement time.
 */
class WeightHeadA4 : LinearLayout {
    private var weight: SWeight? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558734, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        // The context must be a BaseActivity or the cast throws ClassCastException.
        val activity: BaseActivity = getContext() as BaseActivity
        val color: Int = activity.getResourceDimension(2131099752)
        findViewById<LinearLayout>(2131363744).setBackgroundColor(color)
        findViewById<TextView>(2131363749).setText(activity.getResourceText(2131887454))
        // Each label is a format template filled with one user field. String.format uses the
        // default locale, and a specifier that doesn't fit the value's type throws
        // IllegalFormatConversionException.
        findViewById<TextView>(2131363723).setText(
            String.format(
                activity.getResourceText(2131887455),
                weight.getWeightUser().getName()
            )
        )
        findViewById<TextView>(2131363722).setText(
            String.format(
                activity.getResourceText(2131887446),
                weight.getWeightUser().getHeight()
            )
        )
        findViewById<TextView>(2131363721).setText(
            String.format(
                activity.getResourceText(2131887438),
                weight.getWeightUser().getAge()
            )
        )
        // isMale picks one of two texts, which then fills the sex template.
        findViewById<TextView>(2131363724).setText(
            String.format(
                activity.getResourceText(2131887441),
                (if (weight.getWeightUser().isMale()) activity.getResourceText(2131887226) else activity.getResourceText(
                    2131887225
                ))
            )
        )
        findViewById<TextView>(2131363725).setText(DateUtils.formatDateTime(weight.getTimestamp()))
    }
}
