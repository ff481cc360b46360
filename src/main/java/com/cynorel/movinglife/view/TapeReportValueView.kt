/*
 * Shows a title and a styled value in a row inflated from layout_tape_report_value.
 */
package com.cynorel.movinglife.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R

class TapeReportValueView : LinearLayout {
    /**
     * The AttributeSet is non-null, so this view can only be created by layout inflation, not in
     * code.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_tape_report_value, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.title).setText(title)
    }

    fun setValue(value: SpannableString) {
        findViewById<TextView>(R.id.value).setText(value)
    }
}
