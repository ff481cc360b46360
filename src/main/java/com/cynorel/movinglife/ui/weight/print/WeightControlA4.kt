package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util2.FormatConfig
import app.util2.WeightFormat
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.weight.db.model.SWeight

/**
 * Print section for standard weight and the weight, fat and muscle control amounts.
 */
class WeightControlA4 : LinearLayout {
    private var weight: SWeight? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558733, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        val activity: BaseActivity = getContext() as BaseActivity
        val color: Int = activity.getResourceDimension(2131099752)
        findViewById<CardView>(2131363728).setCardBackgroundColor(color)
        findViewById<TextView>(2131363729).setText(activity.getResourceText(2131886357))
        findViewById<TextView>(2131363357).setText(activity.getResourceText(2131886358))
        findViewById<TextView>(2131363713).setText(activity.getResourceText(2131886359))
        findViewById<TextView>(2131362470).setText(activity.getResourceText(2131886360))
        findViewById<TextView>(2131362841).setText(activity.getResourceText(2131886361))
        // Fat of exactly 0 routes each value through valueOrPlaceholder keyed on its own reading.
        // Any other fat prints the formatted values directly, with no fallback.
        if (weight.getFat() == 0.0f) {
            findViewById<TextView>(2131363358).setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getStandardWeight(),
                    WeightFormat.formatWeightDefault(weight.getStandardWeight())
                )
            )
            findViewById<TextView>(2131363714)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getWeightControl(),
                        WeightFormat.formatSignedDelta(weight.getWeightControl())
                    )
                )
            findViewById<TextView>(2131362471)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getFatControl(),
                        WeightFormat.formatSignedDelta(weight.getFatControl())
                    )
                )
            findViewById<TextView>(2131362842)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getMuscleControl(),
                        WeightFormat.formatSignedDelta(weight.getMuscleControl())
                    )
                )
        } else {
            // This branch formats every value as is, even if a single control value is itself
            // missing.
            findViewById<TextView>(2131363358).setText(
                WeightFormat.formatWeightDefault(
                    weight.getStandardWeight()
                )
            )
            findViewById<TextView>(2131363714)
                .setText(WeightFormat.formatSignedDelta(weight.getWeightControl()))
            findViewById<TextView>(2131362471).setText(WeightFormat.formatSignedDelta(weight.getFatControl()))
            findViewById<TextView>(2131362842).setText(
                WeightFormat.formatSignedDelta(
                    weight.getMuscleControl()
                )
            )
        }
    }
}
