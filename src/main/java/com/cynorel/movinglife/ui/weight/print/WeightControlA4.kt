/*
 * Prints the weight-management section for one SWeight: a coloured title, four headings, and four
 * values for standard weight and the weight, fat and muscle control amounts. Standard weight is
 * formatted by WeightFormat.formatWeightDefault, and the three control amounts by
 * WeightFormat.formatSignedDelta. Only the fat value decides whether these values first pass
 * through FormatConfig.valueOrPlaceholder. The context must be a BaseActivity, and setWeight needs
 * the layout that the constructor inflates.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util2.FormatConfig
import app.util2.WeightFormat
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.weight.db.model.SWeight

class WeightControlA4 : LinearLayout {
    private var weight: SWeight? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558733, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        val activity: BaseActivity = getContext() as BaseActivity
        // Here the colour from getResourceDimension fills only the title flag.
        val color: Int = activity.getResourceDimension(2131099752)
        findViewById<CardView>(R.id.weightManagementFlag).setCardBackgroundColor(color)
        findViewById<TextView>(R.id.weightManagementTitle).setText(activity.getResourceText(2131886357))
        findViewById<TextView>(R.id.standardWeightTitle).setText(activity.getResourceText(2131886358))
        findViewById<TextView>(R.id.weightControlTitle).setText(activity.getResourceText(2131886359))
        findViewById<TextView>(R.id.fatControlTitle).setText(activity.getResourceText(2131886360))
        findViewById<TextView>(R.id.muscleControlTitle).setText(activity.getResourceText(2131886361))
        // This is an exact float comparison. Only a fat of exactly 0.0f takes this branch, where
        // each value goes to FormatConfig.valueOrPlaceholder together with its raw number. Any
        // other fat, even 0.001f, shows the formatted text directly.
        if (weight.getFat() == 0.0f) {
            findViewById<TextView>(R.id.standardWeightValue).setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getStandardWeight(),
                    WeightFormat.formatWeightDefault(weight.getStandardWeight())
                )
            )
            findViewById<TextView>(R.id.weightControlValue)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getWeightControl(),
                        WeightFormat.formatSignedDelta(weight.getWeightControl())
                    )
                )
            findViewById<TextView>(R.id.fatControlValue)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getFatControl(),
                        WeightFormat.formatSignedDelta(weight.getFatControl())
                    )
                )
            findViewById<TextView>(R.id.muscleControlValue)
                .setText(
                    FormatConfig.valueOrPlaceholder(
                        weight.getMuscleControl(),
                        WeightFormat.formatSignedDelta(weight.getMuscleControl())
                    )
                )
        } else {
            // When a fat value is present, the formatted values are shown as they are, with no
            // placeholder step.
            findViewById<TextView>(R.id.standardWeightValue).setText(
                WeightFormat.formatWeightDefault(
                    weight.getStandardWeight()
                )
            )
            findViewById<TextView>(R.id.weightControlValue)
                .setText(WeightFormat.formatSignedDelta(weight.getWeightControl()))
            findViewById<TextView>(R.id.fatControlValue).setText(WeightFormat.formatSignedDelta(weight.getFatControl()))
            findViewById<TextView>(R.id.muscleControlValue).setText(
                WeightFormat.formatSignedDelta(
                    weight.getMuscleControl()
                )
            )
        }
    }
}
