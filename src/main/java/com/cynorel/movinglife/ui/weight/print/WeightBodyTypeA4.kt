/*
 * Prints the body-type section for one SWeight: a coloured title, then either a no-data text or a
 * row of nine labelled cells with the record's body type highlighted. Cell i takes its label from
 * BODYSTYPE result status i. The context must be a BaseActivity, and setWeight relies on the
 * layout inflated by the constructor.
 */
package com.cynorel.movinglife.ui.weight.print

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.CountMetricalData
import com.drarebex.weight.db.model.SWeight

class WeightBodyTypeA4 : LinearLayout {
    private var weight: SWeight? = null

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(2131558732, this)
    }

    fun setWeight(weight: SWeight) {
        this.weight = weight
        val activity: BaseActivity = getContext() as BaseActivity
        val color: Int = activity.getResourceDimension(2131099752)
        findViewById<CardView>(R.id.bodyTypeTitleFlag).setCardBackgroundColor(color)
        findViewById<TextView>(R.id.bodyTypeTitle).setText(activity.getResourceText(2131887440))
        findViewById<TextView>(R.id.bodyTypeNoDataLayout).setText(activity.getResourceText(2131887457))
        // Body type 0 means there is nothing to show. Any other value is 1-based and must be 1 to
        // 9 to address one of the nine cells.
        val bodyType: Int = weight.getBodyType()
        // no body type measured: show the text and hide the list of body types
        if (bodyType == 0) {
            findViewById<TextView>(R.id.bodyTypeNoDataLayout).setVisibility(VISIBLE)
            findViewById<LinearLayout>(R.id.bodyTypeLayout).setVisibility(GONE)
        } else {
            // The order of this list must match the order of the BODYSTYPE statuses and the
            // 1-based body type.
            val viewList: List<TextView> = listOf(
                findViewById(R.id.bodyType0),
                findViewById(R.id.bodyType1),
                findViewById(R.id.bodyType2),
                findViewById(R.id.bodyType3),
                findViewById(R.id.bodyType4),
                findViewById(R.id.bodyType5),
                findViewById(R.id.bodyType6),
                findViewById(R.id.bodyType7),
                findViewById(R.id.bodyType8)
            )
            // Every cell is reset to fixed neutral colours first, so a repeated call leaves only
            // the new body type highlighted.
            for (i in viewList.indices) {
                val curText: TextView = viewList.get(i)
                curText.setBackgroundColor(Color.parseColor("#f5f5f5"))
                curText.setText(
                    activity.getResourceText(
                        (CountMetricalData.Mode.BODYSTYPE.getResultStatuses().get(i) as CountMetricalData.ResultStatus)
                            .getTextRes()
                    )
                )
                curText.setTextColor(Color.parseColor("#333333"))
            }
            // Body type 4, for example, highlights bodyType3, the fourth cell, with the accent
            // colour and white text.
            viewList.get(weight.getBodyType() - 1).setBackgroundColor(color)
            viewList.get(weight.getBodyType() - 1).setTextColor(Color.WHITE)
        }
    }
}
