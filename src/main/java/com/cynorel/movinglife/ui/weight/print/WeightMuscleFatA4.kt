/*
 * Draws the print version of the weight, fat and bone-muscle gauges from one SWeight record.
 * setWeight first fills the labels. For each of the three measures it then takes the record's
 * range values and expands them into eleven tick values, which go into eleven TextViews. It also
 * sizes three bar views so that their combined width marks where the measured value falls. The
 * bars have full widths of 100, 110 and 250 dp for the below-standard, standard and above-standard
 * zones. A value therefore fills each earlier zone completely before the next bar grows.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.drarebex.weight.db.model.SWeight
import app.util2.DensityUtils
import app.util2.FormatConfig
import app.util2.UnitFormatter

class WeightMuscleFatA4(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var currentWeight: SWeight? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.print_weight_muscle_fat, this)
    }

    /**
     * Every findViewById here looks up children of the layout inflated in init, so that inflation
     * must have happened first.
     */
    fun setWeight(weight: SWeight) {
        currentWeight = weight

        // Requires a BaseActivity context; any other context makes this cast throw
        // ClassCastException.
        val baseActivity = context as BaseActivity

        // The same colour goes on the card and on the bone-muscle key label drawn over it.
        val black = baseActivity.getResourceDimension(R.color.index_board_bg)

        findViewById<CardView>(R.id.healthCardMuscle).setCardBackgroundColor(black)
        findViewById<TextView>(R.id.key_bmc_tv).setBackgroundColor(black)

        findViewById<TextView>(R.id.healthWeightTitle).text = baseActivity.getResourceText(R.string.weight_muscle_fat_title)

        // The unit name string serves as the format pattern and the weight label is its argument,
        // so the unit text decides where the label appears.
        findViewById<TextView>(R.id.weight_tv).text = String.format(WeightConverter.getUnitName(baseActivity), baseActivity.getResourceText(R.string.user_weight))
        findViewById<TextView>(R.id.fat_tv).text = String.format(WeightConverter.getUnitName(baseActivity), baseActivity.getResourceText(R.string.weight_fat))
        // This is a plain text replacement of the literal "%s", not String.format, so any other
        // format codes in the string stay as written.
        findViewById<TextView>(R.id.bone_muscle_tv).text = baseActivity.getResourceText(R.string.weight_bone_muscle).replace("%s", baseActivity.getResourceText(R.string.bone))

        findViewById<TextView>(R.id.key_weight_tv).text = baseActivity.getResourceText(R.string.weight_weight)
        findViewById<TextView>(R.id.key_bmi_tv).text = baseActivity.getResourceText(R.string.weight_bmi)
        findViewById<TextView>(R.id.key_bfr_tv).text = baseActivity.getResourceText(R.string.weight_bfr)
        findViewById<TextView>(R.id.key_bmc_tv).text = baseActivity.getResourceText(R.string.weight_bmc)

        // rangeValues needs at least three entries, because indices 0, 1 and 2 are read. The last
        // entry is taken as the upper end even when there are more than four.
        val weight1 = weight.weightRange.rangeValues
        val weightLow = weight1[0]
        val weightLowStandard = weight1[1]
        val weightHighStandard = weight1[2]
        val weightHigh = weight1[weight1.size - 1]
        // Math.round returns an Int, so both step sizes are whole numbers. The low step splits the
        // gap below standard in two, and the high step splits the gap above standard in six.
        var weightLowStandardLow = Math.round((weightLowStandard - weightLow) / 2)
        var weightHighStandardHigh = Math.round((weightHigh - weightHighStandard) / 6)
        // Example: rangeValues [40, 50, 60, 80] gives a low step of round(5)=5 and a high step of
        // round(3.33)=3. list1 is then 40, 45, 50, 55, 60, 63, 66, 69, 72, 75, 80, and the last
        // tick jumps from 75 to 80 because of the rounding remainder.
        val list1 = ArrayList<Float>()
        list1.add(weightLow)
        list1.add(weightLowStandard - weightLowStandardLow)
        list1.add(weightLowStandard)
        list1.add((weightHighStandard - weightLowStandard) / 2 + weightLowStandard)
        list1.add(weightHighStandard)
        list1.add(weightHighStandard + weightHighStandardHigh)
        list1.add(weightHighStandard + weightHighStandardHigh * 2)
        list1.add(weightHighStandard + weightHighStandardHigh * 3)
        list1.add(weightHighStandard + weightHighStandardHigh * 4)
        list1.add(weightHighStandard + weightHighStandardHigh * 5)
        list1.add(weightHigh)

        // Ticks 2 to 4 are the standard bounds and their midpoint, and they keep their decimals;
        // the other ticks are shown rounded.
        listOf(
            findViewById<TextView>(R.id.muscleFatWeightIndex0),
            findViewById<TextView>(R.id.muscleFatWeightIndex1),
            findViewById<TextView>(R.id.muscleFatWeightIndex2),
            findViewById<TextView>(R.id.muscleFatWeightIndex3),
            findViewById<TextView>(R.id.muscleFatWeightIndex4),
            findViewById<TextView>(R.id.muscleFatWeightIndex5),
            findViewById<TextView>(R.id.muscleFatWeightIndex6),
            findViewById<TextView>(R.id.muscleFatWeightIndex7),
            findViewById<TextView>(R.id.muscleFatWeightIndex8),
            findViewById<TextView>(R.id.muscleFatWeightIndex9),
            findViewById<TextView>(R.id.muscleFatWeightIndex10)
        ).forEachIndexed { index, tv ->
            tv.text = if (index == 2 || index == 3 || index == 4) {
                UnitFormatter.formatPlain(list1[index])
            } else {
                UnitFormatter.formatRoundedWeight(list1[index])
            }
        }
        // The left zone maps list1[0]..list1[2] onto 100 dp, and values below list1[0] are
        // clamped. With the example ranges, weight 45 gives 100 dp × 5/10 = 50 dp.
        if (weight.weight <= weightLowStandard) {
            findViewById<View>(R.id.weight_view_left).layoutParams.width = (DensityUtils.dpToPx(context, 100f) * (weight.weight.coerceAtLeast(list1[0]) - list1[0]) / (list1[2] - list1[0])).toInt()
            findViewById<View>(R.id.weight_view_center).layoutParams.width = 0
            findViewById<View>(R.id.weight_view_right).layoutParams.width = 0
        } else if (weight.weight <= weightHighStandard) {
            findViewById<View>(R.id.weight_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
            findViewById<View>(R.id.weight_view_center).layoutParams.width = (DensityUtils.dpToPx(context, 110f) * (weight.weight - list1[2]) / (list1[4] - list1[2])).toInt()
            findViewById<View>(R.id.weight_view_right).layoutParams.width = 0
        } else {
            findViewById<View>(R.id.weight_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
            findViewById<View>(R.id.weight_view_center).layoutParams.width = DensityUtils.dpToPx(context, 110f)
            findViewById<View>(R.id.weight_view_right).layoutParams.width = (DensityUtils.dpToPx(context, 250f) * (weight.weight.coerceAtMost(list1[10]) - list1[4]) / (list1[10] - list1[4])).toInt()
        }

        // Weight value and range
        findViewById<TextView>(R.id.weight_value).text = UnitFormatter.formatPlainByCode(weight.weight, weight.division)
        // Shows only the standard bounds, list1[2] and list1[4], not the outer ends of the gauge.
        findViewById<TextView>(R.id.weight_range).text = "${UnitFormatter.formatPlain(weightLowStandard)} ~ ${UnitFormatter.formatPlain(weightHighStandard)}"

        // Fat
        val f = weight.fatWeightRange.rangeValues
        val fatLow = f[0]
        val fatLowStandard:Float
        val fatHighStandard:Float
        // A six-entry fat range puts its standard bounds one index later, at 2 and 3. Any other
        // length reads them from indices 1 and 2. fatHigh is always the last entry.
        if( f.size == 6){
            fatLowStandard = f[2]
            fatHighStandard = f[3]
        }else{
            fatLowStandard = f[1]
            fatHighStandard = f[2]
        }

        val fatHigh = f[f.size - 1]
        // 计算间距
        val fatLowStandardLow = Math.round((fatLowStandard - fatLow) / 2)
        // Uses the same rounded split as the weight ticks: half the gap below standard and a sixth
        // of the gap above it, both rounded to Int.
        val fatHighStandardHigh = Math.round((fatHigh - fatHighStandard) / 6)

// 创建分段列表
        val refList = ArrayList<Float>()
        // Example: f = [5, 10, 20, 32] gives steps round(2.5)=3 and 2, so refList is 5, 7, 10, 15,
        // 20, 22, 24, 26, 28, 30, 32.
        refList.add(fatLow)
        refList.add(fatLowStandard - fatLowStandardLow)
        refList.add(fatLowStandard)
        refList.add((fatHighStandard - fatLowStandard) / 2 + fatLowStandard)
        refList.add(fatHighStandard)
        refList.add(fatHighStandard + fatHighStandardHigh)
        refList.add(fatHighStandard + fatHighStandardHigh * 2)
        refList.add(fatHighStandard + fatHighStandardHigh * 3)
        refList.add(fatHighStandard + fatHighStandardHigh * 4)
        refList.add(fatHighStandard + fatHighStandardHigh * 5)
        refList.add(fatHigh)

        listOf(
            findViewById<TextView>(R.id.muscleFatFatIndex0),
            findViewById<TextView>(R.id.muscleFatFatIndex1),
            findViewById<TextView>(R.id.muscleFatFatIndex2),
            findViewById<TextView>(R.id.muscleFatFatIndex3),
            findViewById<TextView>(R.id.muscleFatFatIndex4),
            findViewById<TextView>(R.id.muscleFatFatIndex5),
            findViewById<TextView>(R.id.muscleFatFatIndex6),
            findViewById<TextView>(R.id.muscleFatFatIndex7),
            findViewById<TextView>(R.id.muscleFatFatIndex8),
            findViewById<TextView>(R.id.muscleFatFatIndex9),
            findViewById<TextView>(R.id.muscleFatFatIndex10)
        ).forEachIndexed { index, tv ->
            tv.text = if (index == 2 || index == 3 || index == 4) {
                UnitFormatter.formatPlain(refList[index])
            } else {
                UnitFormatter.formatRoundedWeight(refList[index])
            }
        }

        // 设置各个区间指示器宽度
        when {
            // A fatWeight of exactly 0f collapses all three bars, so a zero reading draws no
            // gauge.
            weight.fatWeight == 0f -> {
                findViewById<View>(R.id.fat_view_left).layoutParams.width = 0
                findViewById<View>(R.id.fat_view_center).layoutParams.width = 0
                findViewById<View>(R.id.fat_view_right).layoutParams.width = 0
            }
            // With the example refList, fatWeight 8 gives 100 dp × 3/5 = 60 dp.
            weight.fatWeight <= fatLowStandard  -> {
                findViewById<View>(R.id.fat_view_left).layoutParams.width =
                    (DensityUtils.dpToPx(context, 100f) * (weight.fatWeight - refList[0]) / (refList[2] - refList[0])).toInt()
                findViewById<View>(R.id.fat_view_center).layoutParams.width = 0
                findViewById<View>(R.id.fat_view_right).layoutParams.width = 0
            }
            // fatWeight 15 fills the left bar and gives 110 × 5/10 = 55 dp in the centre.
            weight.fatWeight <= fatHighStandard -> {
                findViewById<View>(R.id.fat_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
                findViewById<View>(R.id.fat_view_center).layoutParams.width =
                    (DensityUtils.dpToPx(context, 110f) * (weight.fatWeight - refList[2]) / (refList[4] - refList[2])).toInt()
                findViewById<View>(R.id.fat_view_right).layoutParams.width = 0
            }
            else -> {
                // fatWeight 26 fills the left and centre bars and gives 250 × 6/12 = 125 dp on the
                // right.
                findViewById<View>(R.id.fat_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
                findViewById<View>(R.id.fat_view_center).layoutParams.width = DensityUtils.dpToPx(context, 110f)
                findViewById<View>(R.id.fat_view_right).layoutParams.width =
                    (DensityUtils.dpToPx(context, 250f) * (weight.fatWeight - refList[4]) / (refList[10] - refList[4])).toInt()
            }
        }

        // 设置文本显示
        findViewById<TextView>(R.id.fat_value).text =  FormatConfig.valueOrPlaceholder(
            weight.fatWeight, UnitFormatter.formatPlain(weight.fatWeight)
        )
        // Shows the standard bounds chosen above, so the indices read depend on the length of the
        // fat range.
        findViewById<TextView>(R.id.fat_range).text =
            "${UnitFormatter.formatPlain(fatLowStandard)} ~ ${UnitFormatter.formatPlain(fatHighStandard)}"

        // Bone-muscle ticks follow the same eleven-point layout, but without rounding: both step
        // sizes stay Floats.
        val boneMuscle = weight.boneMuscleRange.rangeValues
        val boneMuscleLow = boneMuscle[0]
        val boneMuscleLowStandard = boneMuscle[1]
        val boneMuscleHighStandard = boneMuscle[2]
        val boneMuscleHigh = boneMuscle[boneMuscle.size - 1]
        // Example: [20, 30, 40, 52] gives a high step of 2, so list2 is 20, 25, 30, 35, 40, 42,
        // 44, 46, 48, 50, 52.
        var boneMuscleHighStandardHigh = ((boneMuscleHigh - boneMuscleHighStandard) / 6)

        val list2 = ArrayList<Float>()
        list2.add(boneMuscleLow)
        list2.add(boneMuscleLowStandard - (boneMuscleLowStandard - boneMuscleLow) / 2)
        list2.add(boneMuscleLowStandard)
        list2.add((boneMuscleHighStandard - boneMuscleLowStandard) / 2 + boneMuscleLowStandard)
        list2.add(boneMuscleHighStandard)
        list2.add(boneMuscleHighStandard + boneMuscleHighStandardHigh)
        list2.add(boneMuscleHighStandard + boneMuscleHighStandardHigh * 2)
        list2.add(boneMuscleHighStandard + boneMuscleHighStandardHigh * 3)
        list2.add(boneMuscleHighStandard + boneMuscleHighStandardHigh * 4)
        list2.add(boneMuscleHighStandard + boneMuscleHighStandardHigh * 5)
        list2.add(boneMuscleHigh.toFloat())

        // Ticks 2 to 4 use Float.toString, so they print as text such as "30.0". The remaining
        // ticks are rounded to whole numbers.
        listOf(
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex0),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex1),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex2),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex3),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex4),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex5),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex6),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex7),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex8),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex9),
            findViewById<TextView>(R.id.muscleFatBoneMuscleIndex10)
        ).forEachIndexed { index, tv ->
            tv.text = if (index == 2 || index == 3 || index == 4) {
                list2[index].toString()
            } else {
                Math.round(list2[index]).toString()
            }
        }

        when {
            // A boneMuscle of exactly 0f collapses all three bars, as the fat gauge does.
            weight.boneMuscle == 0f -> {
                findViewById<View>(R.id.bone_muscle_view_left).layoutParams.width = 0
                findViewById<View>(R.id.bone_muscle_view_center).layoutParams.width = 0
                findViewById<View>(R.id.bone_muscle_view_right).layoutParams.width = 0
            }
            weight.boneMuscle <= boneMuscleLowStandard -> {
                findViewById<View>(R.id.bone_muscle_view_left).layoutParams.width =
                    (DensityUtils.dpToPx(context, 100f) * (weight.boneMuscle - list2[0]) / (list2[2] - list2[0])).toInt()
                findViewById<View>(R.id.bone_muscle_view_center).layoutParams.width = 0
                findViewById<View>(R.id.bone_muscle_view_right).layoutParams.width = 0
            }
            // With the example list2, boneMuscle 35 fills the left bar and gives 110 × 5/10 = 55
            // dp in the centre.
            weight.boneMuscle <= boneMuscleHighStandard -> {
                findViewById<View>(R.id.bone_muscle_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
                findViewById<View>(R.id.bone_muscle_view_center).layoutParams.width =
                    (DensityUtils.dpToPx(context, 110f) * (weight.boneMuscle - list2[2]) / (list2[4] - list2[2])).toInt()
                findViewById<View>(R.id.bone_muscle_view_right).layoutParams.width = 0
            }
            else -> {
                findViewById<View>(R.id.bone_muscle_view_left).layoutParams.width = DensityUtils.dpToPx(context, 100f)
                findViewById<View>(R.id.bone_muscle_view_center).layoutParams.width = DensityUtils.dpToPx(context, 110f)
                findViewById<View>(R.id.bone_muscle_view_right).layoutParams.width =
                    (DensityUtils.dpToPx(context, 250f) * (weight.boneMuscle - list2[4]) / (list2[10] - list2[4])).toInt()
            }
        }

        // The text here is Float.toString of the raw value rather than a UnitFormatter result.
        findViewById<TextView>(R.id.bmc_value).text =  FormatConfig.valueOrPlaceholder(
            weight.boneMuscle, weight.boneMuscle.toString()
        )

        // Interpolates the raw Floats, so both bounds print with a decimal point, such as "30.0 ~
        // 40.0".
        findViewById<TextView>(R.id.bone_muscle_range).text = "$boneMuscleLowStandard ~ $boneMuscleHighStandard"

    }

}
