/*
 * Fills a printable A4 advice card from one SWeight record. Inflating the layout in init attaches
 * the child views, and setWeight then writes titles, advice text and the body score into them.
 * getBodyScoreLabel turns the score into a rating word, and a score of 0 switches the card to its
 * no-score wording.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.drarebex.weight.db.model.SWeight
import app.util2.FormatConfig

class WeightHealthAdviceA4(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var currentWeight: SWeight? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.print_weight_advice_a4, this)
    }

    fun setWeight(weight: SWeight) {
        currentWeight = weight

        // The view must be hosted by a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        val baseActivity = context as BaseActivity
        val black = baseActivity.getResourceDimension(R.color.index_board_bg)

        findViewById<CardView>(R.id.healthCardAdvice2).setCardBackgroundColor(black)

        findViewById<TextView>(R.id.healthAdviceTitle).text = baseActivity.getResourceText(R.string.weight_health_advice_title)
        findViewById<TextView>(R.id.healthAdvice1).text = baseActivity.getResourceText(R.string.weight_health_advice_content1)
        // A bodyScore of 0 blanks the second advice line, and further down it shows the suggestion
        // text in place of a rating word.
        findViewById<TextView>(R.id.healthAdvice2).text = if (weight.bodyScore == 0) "" else baseActivity.getResourceText(R.string.weight_health_advice_content2)

        findViewById<TextView>(R.id.healthScoreTitle).text = baseActivity.getResourceText(R.string.weight_health_score)
        findViewById<TextView>(R.id.tv_score_a4).text = FormatConfig.valueOrPlaceholder(
            weight.bodyScore.toFloat(), weight.bodyScore.toString()
        )
        findViewById<TextView>(R.id.healthScoreValue).text = if (weight.bodyScore == 0) baseActivity.getResourceText(R.string.suggestion) else getBodyScoreLabel(weight.bodyScore)

    }

    private fun getBodyScoreLabel(score: Int) : String{

        val baseActivity = context as BaseActivity
        // Example: 74 gives below_standard and 75 gives standard. The else branch is needed for a
        // when expression, although the four ranges already cover every Int.
        return when {
            score < 60 -> baseActivity.getResourceText(R.string.poor)
            score in 60..74 -> baseActivity.getResourceText(R.string.below_standard)
            score in 75..84 -> baseActivity.getResourceText(R.string.standard)
            score >= 85 -> baseActivity.getResourceText(R.string.excellent)
            else -> ""
        }

    }

}
