/*
 * Builds SpannableString labels for numeric readings: the percent, unit and division variants
 * split the text where the suffix starts and give the number and the suffix separate absolute
 * pixel sizes. Those sizes are converted from dp through DensityUtils. formattedColorText instead
 * colors and bolds the number inside a format string. Each short variant forwards to its Sized
 * counterpart with 16 dp for the number and 14 dp for the suffix, and no function keeps state.
 */
package com.cynorel.movinglife.ui.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.util2.DensityUtils
import app.util2.UnitFormatter
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.weight.utils.SWeightUnitTransform

abstract class SpanTextFormatter {

    companion object {

        fun percentText(activity: BaseActivity, v: Float): SpannableString {
            return percentTextSized(activity, v,16f,14f)
        }

        fun percentTextSized(activity: BaseActivity, v: Float ,valueTextSize:Float,unitTextSize:Float): SpannableString {
            // The number comes from Kotlin's Float.toString, so 50f reads "50.0%", and very small
            // or large values may use exponent notation.
            val percentStr = "$v%"
            val spannable = SpannableString(percentStr)
            val valTextSize =
                DensityUtils.dp2px(activity, valueTextSize)
            val unitSize =
                DensityUtils.dp2px(activity, unitTextSize)
            // For "12.5%" the index is 4, so characters 0 to 4 get the value size and 4 to 5 the
            // unit size, with span ends exclusive.
            val targetIndex = percentStr.indexOf("%")
            spannable.setSpan(
                AbsoluteSizeSpan(valTextSize),
                0,
                targetIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(unitSize),
                targetIndex,
                percentStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }


            fun unitText(activity: BaseActivity, v: Float): SpannableString {
            return unitTextSized(activity, v,16f,14f)

         }

        fun unitTextSized(activity: BaseActivity, v: Float, valueTextSize:Float,unitTextSize:Float): SpannableString {
            val units: String = UnitFormatter.unitLabel(activity)
            var value: String = UnitFormatter.formatRoundedValue(v).toString() + units
            val spannable = SpannableString(value)
            val valTextSize =
                DensityUtils.dp2px(activity, valueTextSize)
            val unitSize =
                DensityUtils.dp2px(activity, unitTextSize)
            // The label is appended last, so indexOf always finds it, but it returns the first
            // match: if the label's characters also occur in the number, the split lands there. A
            // four-character number with a two-character label gives spans 0 to 4 and 4 to 6.
            val targetIndex = value.indexOf(units)
            spannable.setSpan(
                AbsoluteSizeSpan(valTextSize),
                0,
                targetIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(unitSize),
                targetIndex,
                value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

           fun divisionText(activity: BaseActivity, v: Float,division: SWeightUnitTransform.SWeightDivision): SpannableString {
            return divisionTextSized(activity, v,16f,14f,division)
        }

        fun divisionTextSized(activity: BaseActivity, v: Float, valueTextSize:Float,unitTextSize:Float,division: SWeightUnitTransform.SWeightDivision): SpannableString {
            val units: String = UnitFormatter.unitLabel(activity)
            // Same layout as unitTextSized, but the number is written by formatPlainDivision for
            // the given division instead of being rounded.
            var value: String = UnitFormatter.formatPlainDivision(v, division) + units
            val spannable = SpannableString(value)
            val valTextSize =
                DensityUtils.dp2px(activity, valueTextSize)
            val unitSize =
                DensityUtils.dp2px(activity, unitTextSize)
            val targetIndex = value.indexOf(units)
            spannable.setSpan(
                AbsoluteSizeSpan(valTextSize),
                0,
                targetIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(unitSize),
                targetIndex,
                value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }


        fun formattedColorText(activity: BaseActivity,format: String, cm: Float): SpannableString {
            val units: String = UnitFormatter.unitLabel(activity)
            var value: String = UnitFormatter.formatRoundedValue(cm).toString()
            // The format must take the value first and the unit label second, both as string
            // arguments.
            val text = String.format(format, value, units)
            val spannable = SpannableString(text)
            val colorSpan = ForegroundColorSpan(activity.getResourceDimension(R.color.f_FF07E2C2))
            // The highlight starts at the first place the value's text appears in the result, so
            // matching digits in the format text ahead of the placeholder would take the color and
            // bold instead.
            val start = text.indexOf(value)
            val end = start + value.length
            spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val style = StyleSpan(Typeface.BOLD)
            spannable.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

   }


}
