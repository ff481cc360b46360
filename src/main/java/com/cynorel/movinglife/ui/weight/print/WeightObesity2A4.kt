/*
 * Renders one weight record onto a printable card that shows where its BMI and its body fat fall
 * within banded scales. setWeight first puts every band and value label back to a neutral state,
 * then highlights the single band that the range state points to and writes the value above it.
 * The BMI scale always has four bands. The fat scale has three or five bands, chosen by how many
 * range values the record returns. The view must be hosted in a BaseActivity context, because
 * setWeight reads its texts and colors through that activity.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.util2.FormatConfig
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.CountMetricalData.ResultStatus
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.drarebex.weight.db.model.SWeight
import kotlinx.android.synthetic.main.weight_print_obesity2_a4.view.*

class WeightObesity2A4 : LinearLayout {
    // Holds the record from the last setWeight call; it is assigned there and not read elsewhere
    // in this class.
    private lateinit var mWeight:SWeight

    constructor(context: Context?, attrs: AttributeSet)
            : super(context, attrs) {
        // Inflates the print layout into this LinearLayout, so the synthetic view references used
        // in setWeight are only valid after construction.
        LayoutInflater.from(context).inflate(R.layout.weight_print_obesity2_a4, this)
    }

    fun setWeight(weight: SWeight) {
        mWeight = weight
        // The cast throws ClassCastException if the view was inflated with a context that is not a
        // BaseActivity, such as a wrapped or application context.
        val activity = context as BaseActivity
        // This value serves both as the card background and as the fill of whichever band is
        // highlighted below.
        val noHighlightColor = activity.getResourceDimension(R.color.blue_bg_color)
        cv_container.setCardBackgroundColor(noHighlightColor)

        ivLabelTitle.setText( activity.getResourceText(R.string.obesity2_title))
        ivSetTitle.setText( activity.getResourceText(R.string.standard_detail_fat_range))
        tv_description.setText( activity.getResourceText(R.string.report_description))



        // BMI区间设置
        val normalColor = context.getResources().getColor(R.color.gray_color)
        // Both radius arguments evaluate to whole numbers (10 and 0). This drawable gives a 10
        // radius in its first and third corner slots, and the right-hand drawable on the next line
        // gives it in the second and fourth, so the outer ends of a bar look rounded.
        val commonLeftRadiusDrawable: Drawable? = DrawableFactory.createCornerRadiiDrawable(context, normalColor, 10f.toInt(), 0f.toInt(), 10f.toInt(), 0f.toInt());
        val commonRightRadiusDrawable: Drawable? = DrawableFactory.createCornerRadiiDrawable(context, normalColor, 0f.toInt(), 10f.toInt(), 0f.toInt(), 10f.toInt());

        // Every band is reset to gray before one is highlighted. On a second call, a band
        // highlighted by the previous record would otherwise stay colored.
        tv_bg1.setBackground(commonLeftRadiusDrawable)
        tv_bg2.setBackgroundColor(normalColor)
        tv_bg3.setBackgroundColor(normalColor)
        tv_bg4.setBackground(commonRightRadiusDrawable)

        // The value labels are cleared for the same reason, so that only the band matching the
        // current state shows a number.
        tvFatValue.setText("");
        tvFatValueBegin.setText("");
        tvFatValueMid.setText("");
        tvFatValueEnd.setText("");

        // Label text comes from the BMI mode's status list by position, so that list needs at
        // least four entries or get() throws IndexOutOfBoundsException.
        val resultStatuses: List<ResultStatus> = CountMetricalData.Mode.BMI.getResultStatuses()
        tvFat1.setText(activity.getResourceText(resultStatuses.get(0).getTextRes()))
        tvFat2.setText(activity.getResourceText(resultStatuses.get(1).getTextRes()))
        tvFat3.setText(activity.getResourceText(resultStatuses.get(2).getTextRes()))
        tvFat4.setText(activity.getResourceText(resultStatuses.get(3).getTextRes()))

        val bmiRanges = weight.getBmiRange()
        val pinkLeftRadiusDrawable: Drawable? = DrawableFactory.createCornerRadiiDrawable(context, noHighlightColor, 10f.toInt(), 0f.toInt(), 10f.toInt(), 0f.toInt())
        val pinkRightRadiusDrawable: Drawable? = DrawableFactory.createCornerRadiiDrawable(context, noHighlightColor, 0f.toInt(), 10f.toInt(), 0f.toInt(), 10f.toInt())

        // States 1 to 4 map in order to the four bands. Any other state leaves all bands gray and
        // all BMI values blank. For example, state 3 colors tv_bg3 and prints the BMI in the
        // middle value slot.
        when(bmiRanges.getState()){
            1 -> {

                tv_bg1.setBackground(pinkLeftRadiusDrawable)
                tvFatValue.setText(weight.bmi.toString())
            }
            2 -> {
                tv_bg2.setBackgroundColor(noHighlightColor)
                tvFatValueBegin.setText(weight.bmi.toString())
            }
            3 -> {
                tv_bg3.setBackgroundColor(noHighlightColor)
                tvFatValueMid.setText(weight.bmi.toString())
            }

            4 -> {
                tv_bg4.setBackground(pinkRightRadiusDrawable)
                tvFatValueEnd.setText(weight.bmi.toString())
            }

        }


        // 男女性脂肪率设置
        val fatRanges = weight.getFatRange()

        // The number of range values selects the layout: 4 values are drawn as three bands and 6
        // values as five bands. With any other count, none of the fat views are touched, so they
        // keep whatever a previous call left.
        when(fatRanges.getRangeValues().size) {

            4 -> {
                // The two extra band containers are hidden in the three-band case and shown again
                // in the six-value branch, so one view can switch between both shapes across
                // calls.
                layout_bg5.setVisibility(View.GONE)
                layout_bg6.setVisibility(View.GONE)

                val commonLeftRadiusDrawable2: Drawable? = DrawableFactory.createCornerRadiiDrawable(context,noHighlightColor, 10f.toInt(), 0f.toInt(), 10f.toInt(), 0f.toInt());
                val commonRightRadiusDrawable2: Drawable? = DrawableFactory.createCornerRadiiDrawable(context, noHighlightColor, 0f.toInt(), 10f.toInt(), 0f.toInt(), 10f.toInt());

                // The gray rounded drawables created for the BMI bar are reused here for the ends
                // of the fat bar.
                tv_bg7.setBackground(commonLeftRadiusDrawable)
                tv_bg8.setBackgroundColor(normalColor)
                tv_bg9.setBackground(commonRightRadiusDrawable)

                tvFat2Value.setText("");
                tvFat2ValueBegin.setText("");
                tvFat2ValueMid.setText("");

                // The three labels read indices 0 to 2 of the FAT mode status list.
                val resultStatus: List<ResultStatus> = CountMetricalData.Mode.FAT.getResultStatuses()

                tvFat2Begin1.setText(activity.getResourceText(resultStatus.get(0).getTextRes()))
                tvFat2Begin2.setText(activity.getResourceText(resultStatus.get(1).getTextRes()))
                tvFat2Mid.setText(activity.getResourceText(resultStatus.get(2).getTextRes()))


                // A fat value of exactly 0 is treated as not measured: the placeholder is shown in
                // the first value slot and no band is highlighted.
                if (weight.getFat() == 0f) {
                    tvFat2Value.setText(FormatConfig.EMPTY_VALUE)
                } else {
                    // States 1 to 3 pick the left, middle or right band. The value is printed with
                    // a trailing percent sign, so a fat of 23.5 shows as "23.5%".
                    when(fatRanges.getState()) {
                        1 -> {
                            tv_bg7.setBackground(commonLeftRadiusDrawable2)
                            tvFat2Value.setText(weight.getFat().toString() + "%")
                        }
                        2 -> {
                            tv_bg8.setBackgroundColor(noHighlightColor)
                            tvFat2ValueBegin.setText(weight.getFat().toString() + "%")
                        }
                        3 -> {
                            tv_bg9.setBackground(commonRightRadiusDrawable2)
                            tvFat2ValueMid.setText(weight.getFat().toString() + "%")
                        }
                    }
                }

            }
            6 -> {

                // These locals shadow the BMI highlight drawables of the same name inside this
                // branch only.
                val pinkLeftRadiusDrawable:Drawable? = DrawableFactory.createCornerRadiiDrawable(
                    context,
                    noHighlightColor,
                    10f.toInt(),
                    0f.toInt(),
                    10f.toInt(),
                    0f.toInt()
                );
                val pinkRightRadiusDrawable:Drawable? = DrawableFactory.createCornerRadiiDrawable(
                    context,
                    noHighlightColor,
                    0f.toInt(),
                    10f.toInt(),
                    0f.toInt(),
                    10f.toInt()
                );


                layout_bg5.setVisibility(View.VISIBLE)
                layout_bg6.setVisibility(View.VISIBLE)

                tv_bg7.setBackground(commonLeftRadiusDrawable)
                tv_bg8.setBackgroundColor(normalColor)
                tv_bg9.setBackgroundColor(normalColor)
                tv_bg10.setBackgroundColor(normalColor)
                tv_bg11.setBackground(commonRightRadiusDrawable)

                tvFat2Value.setText("");
                tvFat2ValueBegin.setText("");
                tvFat2ValueMid.setText("");
                tvFat2ValueEndBegin.setText("");
                tvFat2ValueEndEnd.setText("");

                // The five-band case reads its labels from the FAT5 mode status list, indices 0 to
                // 4.
                val resultStatuses: List<ResultStatus> = CountMetricalData.Mode.FAT5.getResultStatuses()
                tvFat2Begin1.setText(activity.getResourceText(resultStatuses.get(0).getTextRes()))
                tvFat2Begin2.setText(activity.getResourceText(resultStatuses.get(1).getTextRes()))
                tvFat2Mid.setText(activity.getResourceText(resultStatuses.get(2).getTextRes()))
                tvFat2MidEnd.setText(activity.getResourceText(resultStatuses.get(3).getTextRes()))
                tvFat2End.setText(activity.getResourceText(resultStatuses.get(4).getTextRes()))

                // As in the three-band case, a zero fat value shows the placeholder and skips
                // highlighting.
                if (weight.getFat() == 0f) {
                    tvFat2Value.setText(FormatConfig.EMPTY_VALUE)
                } else {

                    // States 1 to 5 map in order to tv_bg7 through tv_bg11. Only the two outer
                    // bands use the rounded highlight drawables; the inner three get a flat color.
                    when(fatRanges.getState()){
                        1 ->{
                            tv_bg7.setBackground(pinkLeftRadiusDrawable)
                            tvFat2Value.setText(weight.getFat().toString() + "%")
                        }
                        2 -> {
                            tv_bg8.setBackgroundColor(noHighlightColor)
                            tvFat2ValueBegin.setText(weight.getFat().toString() + "%")
                        }
                        3 -> {
                            tv_bg9.setBackgroundColor(noHighlightColor)
                            tvFat2ValueMid.setText(weight.getFat().toString() + "%")
                        }

                        4 -> {
                            tv_bg10.setBackgroundColor(noHighlightColor)
                            tvFat2ValueEndBegin.setText(weight.getFat().toString() + "%")
                        }

                        5 -> {
                            tv_bg11.setBackground(pinkRightRadiusDrawable)
                            tvFat2ValueEndEnd.setText(weight.getFat().toString() + "%")
                        }

                    }

                }

            }
        }

    }

}
