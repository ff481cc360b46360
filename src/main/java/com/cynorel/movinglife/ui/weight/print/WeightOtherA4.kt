/*
 * Fills a printable card with three body measures and their reference ranges: subcutaneous fat
 * weight, basal metabolic rate and lean body mass, plus an SMI value with no range. The
 * constructor inflates the layout, and setWeight then sets titles, unit-bearing labels, the
 * measured values and the "low ~ high" range text for each measure. The view must sit in a
 * BaseActivity context.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.util2.FormatConfig
import app.util2.UnitFormatter
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.drarebex.weight.db.model.SWeight
import kotlinx.android.synthetic.main.weight_print_other_a4.view.*

class WeightOtherA4 : LinearLayout {


    // Set on each setWeight call; this class does not read it afterwards.
    private lateinit var mWeight:SWeight

    constructor(context: Context?, attrs: AttributeSet)
            : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_print_other_a4, this)
    }

    fun setWeight(weight: SWeight) {
        mWeight = weight
        val activity = context as BaseActivity
        val highlightColor = activity.getResourceDimension(R.color.blue_bg_color)

        cv_other.setCardBackgroundColor(highlightColor)
        tv_part_data.setBackgroundColor(highlightColor);
        part_data_text.setText(activity.getResourceText(R.string.other_title))
        total_text.setText(WeightConverter.getUnitName(activity).replace("%s", activity.getResourceText(R.string.weight_unit)))
        subfat_text.setText(String.format(activity.getResourceText(R.string.subfat_title), activity.getResourceText(R.string.weight_title)))
        bmr_text.setText(String.format(WeightConverter.getUnitName(activity), activity.getResourceText(R.string.body_bmr_detail1)))
        fat_text.setText(activity.getResourceText(R.string.other_title1))
        subfat_weight_title.setText(activity.getResourceText(R.string.subfat_weight_title))
        tv_part_data.setText(activity.getResourceText(R.string.other_data))

        // Both the raw value and its formatted text are passed to FormatConfig.valueOrPlaceholder,
        // which decides what is shown.
        tv_part_total_Value.setText(FormatConfig.valueOrPlaceholder(weight.getSubFatWeight(), UnitFormatter.formatPlain(weight.getSubFatWeight()).toString()))

        // 脂肪范围
        val subFatWeight = weight.getSubFatWeightRange().getRangeValues()
        // Only indices 1 and 2 of the range values are displayed, as the two ends of the range, so
        // the array needs at least three entries.
        tv_part_total_range.setText(UnitFormatter.formatPlain(subFatWeight[1]).toString() + " ~ " + UnitFormatter.formatPlain(subFatWeight[2]) )

        tv_bmr_Value.setText(FormatConfig.valueOrPlaceholder(weight.getBmr(), weight.getBmr().toInt().toString()));
        // bmr范围
        val bmrRange = weight.getBmrRange().getRangeValues()
        // Both BMR ends are truncated with toInt rather than rounded, so 1234.9 prints as "1234".
        tv_bmr_range.setText(bmrRange[1].toInt().toString() + " ~ " + bmrRange[2].toInt().toString())

        // 肌肉
        tv_fat_Value.setText(FormatConfig.valueOrPlaceholder(weight.getLeanBodyMass(), UnitFormatter.formatPlain(weight.getLeanBodyMass()).toString()));
        // 肌肉范围
        val leanBodyMassRange = weight.getLeanBodyMassRange().getRangeValues()

        // Although the label names mention fat, this row shows lean body mass and its range, using
        // the same index 1 and 2 convention as the other ranges.
        tv_fat_range.setText(UnitFormatter.formatPlain(leanBodyMassRange[1]).toString() + " ~ " + UnitFormatter.formatPlain(leanBodyMassRange[2]))

        tv_fat_state_value.setText(FormatConfig.valueOrPlaceholder(weight.getSmi(), weight.getSmi().toString()))
        // SMI has no range text, so the field is cleared explicitly.
        tv_fat_state_range.setText("")


    }

}
