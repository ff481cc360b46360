/*
 * Fills a printable panel from one SWeight record: fixed labels come from string resources, then
 * BMI, body fat and visceral fat each get a scale of marks built from the record's range
 * boundaries, plus a bar whose filled width shows where the measured value sits. The layout is
 * inflated once in init, so setWeight must run after construction, and each call overwrites every
 * text and bar width. All resource lookups go through the hosting BaseActivity.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.util2.DensityUtils
import app.util2.FormatConfig

import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.weight.db.model.SWeight

/**
 * The AttributeSet is non-null, so a caller that builds this view in code must still pass one; the
 * nullable context is handed straight to LinearLayout.
 */
class WeightObesity1A4(context: Context?, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var currentWeight: SWeight? = null


    init {
        // Inflating with this view as root adds the content as its children, so every findViewById
        // in setWeight searches this subtree.
        LayoutInflater.from(context).inflate(R.layout.view_weight_a4_content_obesity1, this)
    }

    fun setWeight(weight: SWeight) {
        currentWeight = weight
        // The cast throws ClassCastException if the view is hosted by any context that is not a
        // BaseActivity.
        val context1 = context as BaseActivity
        // This one color tints both the card background and the bottom-left label.
        val products = context1.getResourceDimension(R.color.product_4)
        findViewById<CardView>(R.id.vCardWeight).setCardBackgroundColor(products)
        findViewById<TextView>(R.id.vLeftBottom).setBackgroundColor(products)
        findViewById<TextView>(R.id.vTvTitle).text = context1.getResourceText(R.string.string_obesity_1)
        findViewById<TextView>(R.id.vTvStatus).text = context1.getResourceText(R.string.string_status)
        findViewById<TextView>(R.id.vTvWeight).text = context1.getResourceText(R.string.string_weight)
        findViewById<TextView>(R.id.vTvBMI).text = context1.getResourceText(R.string.string_bmi)
        findViewById<TextView>(R.id.vTvFat).text = context1.getResourceText(R.string.string_scale_fat_rate)
        findViewById<TextView>(R.id.vTvVisceralFat).text = context1.getResourceText(R.string.string_scale_visceral_fat)
        findViewById<TextView>(R.id.vTvShowNormalBMI).text = context1.getResourceText(2131886341)
        findViewById<TextView>(R.id.vLeftBottom).text = context1.getResourceText(2131886338)

        // Boundaries are read by position: index 0 is the scale start, 1 and 2 bound the normal
        // range, and the last entry is the scale end, so fewer than three entries throws.
        val bodyBMI = weight.bmiRange.rangeValues
                val startBMI = bodyBMI[0]
                val midBMI = bodyBMI[1]
                val mid2BMI = bodyBMI[2]
                val endBMI = bodyBMI[bodyBMI.size - 1]
                // Example: boundaries [15, 18.5, 24, 40] give a step of 16/6 ≈ 2.67 and marks 15,
                // 16.75, 18.5, 21.25, 24, 26.67 … 37.33, 40.
                val avgBMI = (endBMI - mid2BMI) / 6
                // Eleven scale marks: start, two halves below normal, the normal range, then six equal steps to the end
                val bmiValues = mutableListOf(startBMI, midBMI - (midBMI - startBMI) / 2, midBMI ,
                        (mid2BMI - midBMI) / 2 + midBMI,
                        mid2BMI,
                        mid2BMI + avgBMI,
                        mid2BMI + avgBMI * 2,
                        mid2BMI + avgBMI * 3,
                        mid2BMI + avgBMI * 4, mid2BMI + avgBMI * 5, endBMI)

                val bmiViews = arrayOf(R.id.obesity1BmiIndex0, R.id.obesity1BmiIndex1, R.id.obesity1BmiIndex2, R.id.obesity1BmiIndex3,
                        R.id.obesity1BmiIndex4, R.id.obesity1BmiIndex5, R.id.obesity1BmiIndex6, R.id.obesity1BmiIndex7,
                        R.id.obesity1BmiIndex8, R.id.obesity1BmiIndex9, R.id.obesity1BmiIndex10)
                // Marks 2 to 4 (the normal range and its midpoint) keep their float text, such as
                // 21.25, while the others are rounded, so 16.75 shows as 17.
                bmiViews.forEachIndexed { index, x ->
                    if (index == 2 || index == 3 || index == 4) {
                        findViewById<TextView>(x).text = bmiValues[index].toString()
                    } else {
                        findViewById<TextView>(x).text = Math.round(bmiValues[index]).toString()
                    }
                }
                val showBMI = weight.bmi
                // Three bar segments of 100, 110 and 250 dp map to start..mid, mid..mid2 and
                // mid2..end. The value fills every segment before its own and a proportional share
                // of its own. Example: BMI 21.25 with the marks above gives 100 dp, then 110 ×
                // 2.75 / 5.5 = 55 dp, then 0. Unlike fat, a BMI of zero is not special-cased.
                if (showBMI <= midBMI) {
                    (findViewById<View>(R.id.vView1).layoutParams).width = (DensityUtils.dp2px(context, 100f) * (showBMI - bmiValues[0]) / (bmiValues[2] - bmiValues[0])).toInt()
                    (findViewById<View>(R.id.vView2).layoutParams).width = 0
                    (findViewById<View>(R.id.vView3).layoutParams).width = 0
                } else if (showBMI <= mid2BMI) {
                    (findViewById<View>(R.id.vView1).layoutParams).width = DensityUtils.dp2px(context, 100f)
                    (findViewById<View>(R.id.vView2).layoutParams).width = (DensityUtils.dp2px(context, 110f) * (showBMI - bmiValues[2]) / (bmiValues[4] - bmiValues[2])).toInt()
                    (findViewById<View>(R.id.vView3).layoutParams).width = 0
                } else {
                    (findViewById<View>(R.id.vView1).layoutParams).width = DensityUtils.dp2px(context, 100f)
                    (findViewById<View>(R.id.vView2).layoutParams).width = DensityUtils.dp2px(context, 110f)
                    (findViewById<View>(R.id.vView3).layoutParams).width = (DensityUtils.dp2px(context, 250f) * (showBMI - bmiValues[4]) / (bmiValues[10] - bmiValues[4])).toInt()
                }
                findViewById<TextView>(R.id.vTvTip4).text = showBMI.toString()
                // The normal-range caption shows the raw boundaries, not the rounded marks.
                findViewById<TextView>(R.id.vTvShowBMI0).text = "$midBMI ~ $mid2BMI"


                val fatRange = weight.fatRange.rangeValues
                val fatStartBase = fatRange[0]
                var fatMidBase = fatRange[1]
                var fatMid2Base = fatRange[2]
                // Six-entry ranges carry one more boundary; the normal range is then entries 2 and 3
                if (fatRange.size == 6) {
                    // Example: [5, 10, 15, 20, 25, 30] gives a normal range of 15 ~ 20, while the
                    // scale start stays 5 and the end is 30.
                    fatMidBase = fatMid2Base
                    fatMid2Base = fatRange[3]
                }
                val fatEndBase = fatRange[fatRange.size - 1]

                // With the example above, the step is (30 − 20) / 6 ≈ 1.67 per mark past the
                // normal range.
                val avgFat = (fatEndBase - fatMid2Base) / 6
                val fatValues = mutableListOf(fatStartBase, fatMidBase - (fatMidBase - fatStartBase) / 2, fatMidBase ,
                        (fatMid2Base - fatMidBase) / 2 + fatMidBase,
                        fatMid2Base,
                        fatMid2Base + avgFat,
                        fatMid2Base + avgFat * 2,
                        fatMid2Base + avgFat * 3,
                        fatMid2Base + avgFat * 4, fatMid2Base + avgFat * 5, fatEndBase)

                val fatViews = arrayOf(R.id.obesity1FatIndex0, R.id.obesity1FatIndex1, R.id.obesity1FatIndex2, R.id.obesity1FatIndex3,
                        R.id.obesity1FatIndex4, R.id.obesity1FatIndex5, R.id.obesity1FatIndex6, R.id.obesity1FatIndex7,
                        R.id.obesity1FatIndex8, R.id.obesity1FatIndex9, R.id.obesity1FatIndex10)
                fatViews.forEachIndexed { index, x ->
                    if (index == 2 || index == 3 || index == 4) {
                        findViewById<TextView>(x).text = fatValues[index].toString()
                    } else {
                        // Outer fat marks are truncated rather than rounded as the BMI marks are,
                        // so 7.5 shows as 7.
                        findViewById<TextView>(x).text = fatValues[index].toInt().toString()
                    }
                }
                val showFat = weight.fat
                // A fat value of exactly zero empties all three segments. Otherwise the first
                // branch would size the bar from a zero reading.
                if (showFat == 0f) {
                    (findViewById<View>(R.id.vViewFat1).layoutParams).width = 0
                    (findViewById<View>(R.id.vViewFat2).layoutParams).width = 0
                    (findViewById<View>(R.id.vViewFat3).layoutParams).width = 0
                } else if (showFat <= fatMidBase) {
                    (findViewById<View>(R.id.vViewFat1).layoutParams).width = (DensityUtils.dp2px(context, 100f) * (showFat - fatValues[0]) / (fatValues[2] - fatValues[0])).toInt()
                    (findViewById<View>(R.id.vViewFat2).layoutParams).width = 0
                    (findViewById<View>(R.id.vViewFat3).layoutParams).width = 0
                } else if (showFat <= fatMid2Base) {
                    (findViewById<View>(R.id.vViewFat1).layoutParams).width = DensityUtils.dp2px(context, 100f)
                    (findViewById<View>(R.id.vViewFat2).layoutParams).width = (DensityUtils.dp2px(context, 110f) * (showFat - fatValues[2]) / (fatValues[4] - fatValues[2])).toInt()
                    (findViewById<View>(R.id.vViewFat3).layoutParams).width = 0
                } else {
                    (findViewById<View>(R.id.vViewFat1).layoutParams).width = DensityUtils.dp2px(context, 100f)
                    (findViewById<View>(R.id.vViewFat2).layoutParams).width = DensityUtils.dp2px(context, 110f)
                    (findViewById<View>(R.id.vViewFat3).layoutParams).width = (DensityUtils.dp2px(context, 250f) * (showFat - fatValues[4]) / (fatValues[10] - fatValues[4])).toInt()
                }
                findViewById<TextView>(R.id.vTvTip5).text = FormatConfig.valueOrPlaceholder(weight.fat, weight.fat.toString())
                // As with BMI, the caption uses the adjusted normal bounds, which for six-entry
                // ranges are entries 2 and 3.
                findViewById<TextView>(R.id.vTvShowFat0).text = "$fatMidBase ~ $fatMid2Base"

                val visceralFatRange = weight.visceralFatRange.rangeValues
                // Only entry 1 and the last entry of the visceral range are read; the scale itself
                // always starts at 1.
                var visceralFatMid2Base = visceralFatRange[1]
                val visceralFatEndBase = visceralFatRange[visceralFatRange.size - 1]

                // Example: entry 1 = 10 and last = 30 give a lower step of 9/5 = 1.8 and an upper
                // step of 20/6 ≈ 3.33, so the marks are 1, 2.8, 4.6, 6.4, 10, 13.33 … 30.
                val avg1VisceralFat = (visceralFatMid2Base - 1f) / 5
                val avgVisceralFat = (visceralFatEndBase - visceralFatMid2Base) / 6
                // Of these eleven marks, the code below reads only entries 0, 4 and 10: for the
                // two captions and the bar.
                val visceralFatValues = mutableListOf(1f, avg1VisceralFat + 1,
                        avg1VisceralFat * 2 + 1,
                        avg1VisceralFat * 3 + 1,
                        visceralFatMid2Base,
                        visceralFatMid2Base + avgVisceralFat,
                        visceralFatMid2Base + avgVisceralFat * 2,
                        visceralFatMid2Base + avgVisceralFat * 3,
                        visceralFatMid2Base + avgVisceralFat * 4, visceralFatMid2Base + avgVisceralFat * 5, visceralFatEndBase)

                // Only the start and the upper normal bound are shown as mark labels, both
                // truncated to whole numbers.
                findViewById<TextView>(R.id.vTvShowVisceralFat1).text = visceralFatValues[0].toInt().toString()
                findViewById<TextView>(R.id.vTvShowVisceralFat6).text = visceralFatValues[4].toInt().toString()
                val showVisceralFat = weight.visceralFat
                // The visceral bar has two segments: 210 dp for 1..mid2 and 250 dp for mid2..end.
                // Zero again empties both. Example: 5.5 with mid2 = 10 fills 210 × 4.5 / 9 = 105
                // dp of the first.
                if (showVisceralFat == 0f) {
                    (findViewById<View>(R.id.vViewVisceralFat1).layoutParams).width = 0
                    (findViewById<View>(R.id.vViewVisceralFat2).layoutParams).width = 0
                } else if (showVisceralFat <= visceralFatValues[4]) {
                    (findViewById<View>(R.id.vViewVisceralFat1).layoutParams).width = (DensityUtils.dp2px(context, 210f) * (showVisceralFat - visceralFatValues[0]) / (visceralFatValues[4] - visceralFatValues[0])).toInt()
                    (findViewById<View>(R.id.vViewVisceralFat2).layoutParams).width = 0
                } else {
                    (findViewById<View>(R.id.vViewVisceralFat1).layoutParams).width = DensityUtils.dp2px(context, 210f)
                    (findViewById<View>(R.id.vViewVisceralFat2).layoutParams).width = (DensityUtils.dp2px(context, 250f) * (showVisceralFat - visceralFatValues[4]) / (visceralFatValues[10] - visceralFatValues[4])).toInt()
                }
                // Unlike the fat tip, the visceral value is truncated to an integer before it is
                // passed on as text.
                findViewById<TextView>(R.id.vTvTip6).text = FormatConfig.valueOrPlaceholder(showVisceralFat, showVisceralFat.toInt().toString())
                // The normal-range caption is fixed at 1 for its lower end, and its upper end is
                // truncated, so 10.0 shows as 10.
                findViewById<TextView>(R.id.vTvShowVisceralFat0).text = "1" + " ~ " + visceralFatMid2Base.toInt().toString()
            }
}
