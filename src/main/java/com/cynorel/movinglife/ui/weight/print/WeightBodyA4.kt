/*
 * Fills a printable body-composition table from one SWeight: a title strip, column headings, and
 * one row each for weight, fat, bone salt rate, protein, moisture, muscle and bone muscle. Each
 * row has three cells: the measurement, a valuation text named by the CountMetricalData result
 * status for that metric, and a normal band built from two entries of the metric's range values.
 * The constructor inflates the layout, so setWeight runs afterwards and can be called again to
 * overwrite every cell. All texts and the accent colour come from a BaseActivity context.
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
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.cynorel.movinglife.ui.utils.WeightConverter
import com.drarebex.weight.db.model.SWeight

class WeightBodyA4 : LinearLayout {
    private var weight: SWeight? = null

    /**
     * Inflates the layout directly into this LinearLayout, so every id that setWeight looks up is
     * found among its children.
     */
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558731, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        // Throws ClassCastException if the view was created with any context that is not a
        // BaseActivity.
        val activity: BaseActivity = context as BaseActivity
        val color: Int = activity.getResourceDimension(2131099752)
        // The value from getResourceDimension is used as a colour, filling both the title flag
        // card and the background of the normal-band heading.
        findViewById<CardView>(R.id.weightPrintA4BodyTitleFlag).setCardBackgroundColor(color)
        findViewById<TextView>(R.id.weightBodyNormal).setBackgroundColor(color)
        findViewById<TextView>(R.id.weightPrintA4BodyTitle).setText(activity.getResourceText(2131887439))
        findViewById<TextView>(R.id.weightBodyMeasurement).setText(activity.getResourceText(2131887447))
        findViewById<TextView>(R.id.weightBodyValuation)
            .setText(activity.getResourceText(2131887456))
        findViewById<TextView>(R.id.weightBodyNormal).setText(activity.getResourceText(2131886338))
        // The unit name from WeightConverter serves as the format pattern and the resource text as
        // its argument, so the pattern decides where the text appears, if at all.
        findViewById<TextView>(R.id.weightBodyWeightTitle)
            .setText(
                String.format(
                    WeightConverter.getUnitName(activity),
                    activity.getResourceText(2131887222)
                )
            )
        findViewById<TextView>(R.id.weightBodyFatTitle)
            .setText(activity.getResourceText(2131886271))
        // This title and the skeletal-muscle title share one template. A literal replace of "%s"
        // inserts each metric's name, so only that exact placeholder is filled.
        findViewById<TextView>(R.id.weightBodyInorganicSaltTitle)
            .setText(
                activity.getResourceText(2131886346).replace(
                    "%s",
                    activity.getResourceText(2131886385)
                )
            )
        findViewById<TextView>(R.id.weightBodyProteinTitle).setText(activity.getResourceText(2131886353))
        findViewById<TextView>(R.id.weightBodyWaterTitle).setText(activity.getResourceText(2131886327))
        findViewById<TextView>(R.id.weightBodyMuscleTitle)
            .setText(activity.getResourceText(2131886337))
        findViewById<TextView>(R.id.weightBodySkeletalMuscleTitle)
            .setText(
                activity.getResourceText(2131886346).replace(
                    "%s",
                    activity.getResourceText(2131886253)
                )
            )
        // The raw weight and the text formatted with the record's division are both passed to
        // FormatConfig.valueOrPlaceholder, and its result is shown. Every measurement and
        // valuation cell below follows this pattern with its own value.
        findViewById<TextView>(R.id.weightBodyWeightMeasurement).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getWeight(),
                WeightFormat.formatPlainByCode(weight.getWeight(), weight.getDivision())
            )
        )
        // Weight is judged with the fixed WEIGHT mode. Fat, further down, uses whatever mode
        // WeightConverter.getMode picks for this record.
        val metrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.WEIGHT, weight)
        findViewById<TextView>(R.id.weightBodyWeightValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getWeight(),
                activity.getResourceText(metrical.getTextRes())
            )
        )
        // Entries 1 and 2 are the bounds of the normal weight band. Both go through
        // WeightFormat.formatPlain and are joined by " ~ ".
        val rangeValues: FloatArray =
            weight.getWeightRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodyWeightNormal).setText(
            WeightFormat.formatPlain(rangeValues[1]).toString() + " ~ " + WeightFormat.formatPlain(
                rangeValues[2]
            ).toString()
        )
        val fatrangeValues: FloatArray =
            weight.getFatRange().getRangeValues()
        // Fat and the metrics after it are shown with Float.toString, not WeightFormat, so a value
        // of 18 prints as "18.0".
        findViewById<TextView>(R.id.weightBodyFatMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getFat(),
                    weight.getFat().toString()
                )
            )
        // The mode depends on the record, so the fat valuation can come from a different status
        // table than the fixed-mode rows.
        val fatmetrical: CountMetricalData.ResultStatus = CountMetricalData.getResultStatus(
            WeightConverter.getMode(weight),
            weight
        )
        findViewById<TextView>(R.id.weightBodyFatValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getFat(),
                activity.getResourceText(fatmetrical.getTextRes())
            )
        )
        // a fat range with six entries has its standard band at positions 2 and 3
        if (fatrangeValues.size == 6) {
            findViewById<TextView>(R.id.weightBodyFatNormal).setText(
                fatrangeValues[2].toString() + " ~ " + fatrangeValues[3].toString()
            )
        } else {
            // Any other length uses entries 1 and 2, so the range must hold at least three values.
            // For example, [a, 15.0, 22.0] prints "15.0 ~ 22.0", while a six-entry [a, b, 15.0,
            // 22.0, c, d] gives the same text from entries 2 and 3.
            findViewById<TextView>(R.id.weightBodyFatNormal).setText(
                fatrangeValues[1].toString() + " ~ " + fatrangeValues[2].toString()
            )
        }
        findViewById<TextView>(R.id.weightBodyInorganicSaltMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getBoneSaltRate(),
                    weight.getBoneSaltRate().toString()
                )
            )
        // Each metric from here on pairs its own fixed Mode with the same record, so its status
        // and valuation text are looked up separately.
        val saltratemetrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.BONE_SALT_RATE, weight)
        findViewById<TextView>(R.id.weightBodyInorganicSaltValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getBoneSaltRate(),
                activity.getResourceText(saltratemetrical.getTextRes())
            )
        )
        // Entries 1 and 2 form the band here and for protein, moisture, muscle and bone muscle
        // below. A range with fewer than three values throws ArrayIndexOutOfBoundsException.
        val saltraterangeValues: FloatArray =
            weight.getBoneSaltRateRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodyInorganicSaltNormal).setText(
            saltraterangeValues[1].toString() + " ~ " + saltraterangeValues[2]
                .toString()
        )
        findViewById<TextView>(R.id.weightBodyProteinMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getProtein(),
                    weight.getProtein().toString()
                )
            )
        val proteinmetrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.PROTEIN, weight)
        findViewById<TextView>(R.id.weightBodyProteinValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getProtein(),
                activity.getResourceText(proteinmetrical.getTextRes())
            )
        )
        val proteinrangeValues: FloatArray =
            weight.getProteinRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodyProteinNormal).setText(
            proteinrangeValues[1].toString() + " ~ " + proteinrangeValues[2]
                .toString()
        )
        findViewById<TextView>(R.id.weightBodyWaterMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getMoisture(),
                    weight.getMoisture().toString()
                )
            )
        val moisturemetrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.MOISTURE, weight)
        findViewById<TextView>(R.id.weightBodyWaterValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getMoisture(),
                activity.getResourceText(moisturemetrical.getTextRes())
            )
        )
        val moisturerangeValues: FloatArray =
            weight.getMoistureRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodyWaterNormal).setText(
            moisturerangeValues[1].toString() + " ~ " + moisturerangeValues[2]
                .toString()
        )
        findViewById<TextView>(R.id.weightBodyMuscleMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getMuscle(),
                    weight.getMuscle().toString()
                )
            )
        val musclemetrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.MUSCLE, weight)
        findViewById<TextView>(R.id.weightBodyMuscleValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getMuscle(),
                activity.getResourceText(musclemetrical.getTextRes())
            )
        )
        val musclerangeValues: FloatArray =
            weight.getMuscleRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodyMuscleNormal).setText(
            musclerangeValues[1].toString() + " ~ " + musclerangeValues[2]
                .toString()
        )
        // The skeletal-muscle row reads getBoneMuscle and uses the BONEMUSCLE mode, matching the
        // title built from the shared template above.
        findViewById<TextView>(R.id.weightBodySkeletalMuscleMeasurement)
            .setText(
                FormatConfig.valueOrPlaceholder(
                    weight.getBoneMuscle(),
                    weight.getBoneMuscle().toString()
                )
            )
        val bonemusclemetrical: CountMetricalData.ResultStatus =
            CountMetricalData.getResultStatus(CountMetricalData.Mode.BONEMUSCLE, weight)
        findViewById<TextView>(R.id.weightBodySkeletalMuscleValuation).setText(
            FormatConfig.valueOrPlaceholder(
                weight.getBoneMuscle(),
                activity.getResourceText(bonemusclemetrical.getTextRes())
            )
        )
        val bonemusclerangeValues: FloatArray =
            weight.getBoneMuscleRange().getRangeValues()
        findViewById<TextView>(R.id.weightBodySkeletalMuscleNormal).setText(
            bonemusclerangeValues[1].toString() + " ~ " + bonemusclerangeValues[2]
                .toString()
        )
    }
}
