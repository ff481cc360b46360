/*
 * A selectable row showing one tape measurement with a title and a styled value. setFocus chooses
 * one of three looks, and a filled value always wins over focus. The click listener sets focus and
 * notifies the stored listener. A numeric centimetre length is kept alongside the displayed text,
 * but is set separately through cmValue.
 */
package com.cynorel.movinglife.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory

class TapeValueView : LinearLayout {
    /**
     * Once true, setFocus always draws the filled style until reset or setValue clears it.
     */
    private var isValueUsed = false
    private var mFocused = false
    /**
     * Changed only by the cmValue setter and reset; setValue does not touch it, so callers must
     * set the number themselves.
     */
    private var lenghtCM: Float = 0f

    /**
     * Stored instead of being passed to View, so the framework never calls it on real focus
     * changes; it is called only from the click handler.
     */
    private var mOnFocusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_tape_value, this)
        // Applies the plain look at construction, since both flags start false.
        setFocus(mFocused)
        isClickable = true
        setOnClickListener { view ->
            Log.e("TAG", "setOnClickListener")
            // A click only ever turns focus on; turning it off for other rows is left to the
            // listener's owner, for example by calling setFocus(false) or reset.
            setFocus(true)
            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener?.onFocusChange(this, true)
            }
        }
    }

    /**
     * Returns the row to its empty state: blank text, length 0, and the plain unfocused
     * background.
     */
    fun reset() {
        findViewById<TextView>(R.id.value).setText("")
        lenghtCM = 0f
        isValueUsed = false
        setFocus(false)
    }

    /**
     * Keeps the current focus flag and redraws, so passing false keeps the outline on a focused
     * row instead of the filled style.
     */
    fun setValue(length: SpannableString, isValueAvailable: Boolean) {
        isValueUsed = isValueAvailable
        findViewById<TextView>(R.id.value).setText(length)
        setFocus(mFocused)
    }

    // A filled value takes priority over the focus highlight
    fun setFocus(focused: Boolean) {
        mFocused = focused
        if (isValueUsed) {
            val base = context as BaseActivity
            // Filled style: background in mainColor, with corner radius argument 6 and white title
            // and value text.
            background = DrawableFactory.createRoundRectDrawable(
                context,
                base.getResourceDimension(R.color.mainColor), 6
            )
            findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.value).setTextColor(Color.WHITE)
            return
        }
        if (focused) {
            val base = context as BaseActivity
            // Focused but empty: white background outlined in mainColor, with the normal text
            // color.
            background =
                DrawableFactory.createStrokedRoundRect(
                    context,
                    Color.WHITE,
                    6,
                    base.getResourceDimension(R.color.mainColor)
                )
            findViewById<TextView>(R.id.title).setTextColor(resources.getColor(R.color.data_value_text))
            findViewById<TextView>(R.id.value).setTextColor(resources.getColor(R.color.data_value_text))
            return
        }
        // Neither filled nor focused: the plain shape drawable.
        background =
            resources.getDrawable(R.drawable.shape_12_bg_color4)
        findViewById<TextView>(R.id.title).setTextColor(resources.getColor(R.color.data_value_text))
        findViewById<TextView>(R.id.value).setTextColor(resources.getColor(R.color.data_value_text))
    }

    override fun setOnFocusChangeListener(focus: OnFocusChangeListener?) {
        mOnFocusChangeListener = focus
    }

    /**
     * Reads and writes the title TextView directly, so no separate copy of the title is kept.
     */
    var title: String
        get() = findViewById<TextView>(R.id.title).getText().toString()
        set(title) {
            findViewById<TextView>(R.id.title).setText(title)
        }

    /**
     * Numeric length in centimetres, kept apart from the displayed text; it is 0f until set.
     */
    var cmValue: Float
        get() = lenghtCM
        set(value) {
            lenghtCM = value
        }
}
