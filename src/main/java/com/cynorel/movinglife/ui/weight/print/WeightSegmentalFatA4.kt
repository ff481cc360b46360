/*
 * Fills a printable card that shows segmental fat and muscle figures. Two EightPeopleView
 * instances, one in fat mode and one in muscle mode, are configured from the same record and then
 * bound. Two text fields are then filled with reference ranges built from arm and leg ratio
 * ranges. The view must be hosted in a BaseActivity context.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.cynorel.movinglife.view.EightPeopleView
import com.drarebex.weight.db.model.SWeight
import kotlinx.android.synthetic.main.weight_print_segmental_fat_a4.view.*

class WeightSegmentalFatA4 : LinearLayout {

    // Assigned on each setWeight call and not read again in this class.
    private lateinit var mWeight: SWeight

    constructor(context: Context?, attrs: AttributeSet)
            : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.weight_print_segmental_fat_a4, this)
    }

    fun setWeight(weight: SWeight) {
        mWeight = weight

        // Each chain sets the highlight style, icon, mode and detail visibility, and calls
        // setWeight, before bindWeightValues, which is always the last call. Only the mode flag
        // differs between the two views.
        epvFat.setWeight(weight)
            .setHighlightStyle(false)
            .setIconResource(WeightConverter.getLabelRes(weight,false))
            .setFatMode(true)
            .setDetailsVisible(false)
            .setWeight(weight)
            .bindWeightValues();

        epvMuscle.setHighlightStyle(false)
            .setIconResource(WeightConverter.getLabelRes(weight,false))
            .setFatMode(false)
            .setDetailsVisible(false)
            .setWeight(weight)
            .bindWeightValues();

        val activity = context as BaseActivity
        val noHighlightColor = activity.getResourceDimension(R.color.blue_bg_color)

        cv_fat.setCardBackgroundColor(noHighlightColor)
        cv_muscle.setCardBackgroundColor(noHighlightColor)
        tv_fat_title.setText(activity.getResourceText(R.string.fat_rate_ratio))
        tv_mucle_title.setText(activity.getResourceText(R.string.fat_muscle_ratio))

        // Indices 1 and 2 of the left arm fat ratio range are used as the two ends of the range
        // shown, so at least three values are required.
        val stringArray = weight.getFatLeftArmStandardRatioRange().getRangeValues()

        // findViewById is called on the window's root view, so it returns the first view in the
        // whole hierarchy with this id, not necessarily one inside this card. The ends are
        // truncated, so 18.7 and 25.2 become "18% - 25%".
        this.getRootView().findViewById<TextView>(R.id.tv_fat_ratio_range).setText(String.format(activity.getResourceText(R.string.average_body_fat).toString(), stringArray[1].toInt().toString() + "% - " + stringArray[2].toInt().toString() + "%"))

        // The muscle text uses the left arm range for the upper body line and the left leg range
        // for the lower body line.
        val stringArray2 = weight.getMuscleLeftArmStandardRatioRange().getRangeValues()
        val stringArray3 = weight.getMuscleLeftLegStandardRatioRange().getRangeValues()

        // Each body line is formatted from its own template with a leading newline. Both lines are
        // joined and then inserted into the outer template, so the result spans two lines below
        // the template's leading text.
        this.getRootView().findViewById<TextView>(R.id.tv_mucle_range).setText(String.format(activity.getResourceText(R.string.average_body_fat).toString(), StringBuilder().append(String.format("\n" + activity.getResourceText(R.string.upper_body_fat), stringArray2[1].toInt().toString() + "% - " + stringArray2[2].toInt().toString() + "%"))
            .append(String.format("\n" + activity.getResourceText(R.string.lower_body_fat), stringArray3[1].toInt().toString() + "% - " + stringArray3[2].toInt().toString() + "%")).toString()))
    }

}
