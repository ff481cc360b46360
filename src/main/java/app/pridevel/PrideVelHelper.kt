/*
 * Builds a bottom dialog around a BooheeRuler for picking a length in metric or imperial mode and
 * reports the pick to a listener. The view is inflated and the ruler configured during
 * construction, and configureRuler runs again whenever metric changes. Setting scaleValue moves
 * the ruler and label after a delay. Confirm divides the ruler scale back into a value, converts
 * imperial input with inchesToCm, and passes it with unitLabel to onPrideVelListener. That
 * listener must be assigned, and showDialog called, before either button is tapped, because both
 * lateinit properties are read there.
 */
package app.pridevel

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util2.UnitFormatter
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.Ruler.BooheeRuler
import com.cynorel.movinglife.view.dailog.BaseDialog
import com.cynorel.movinglife.view.dailog.DismissOnClickDialog
import kotlin.math.roundToInt

class PrideVelHelper(private val baseActivity: BaseActivity, private val maxMetricScale:Int, private val maxImperialScale:Int, metricMode:Boolean) {


    private val handler = Handler(Looper.getMainLooper())

    private lateinit var view:View

    lateinit var onPrideVelListener: OnPrideVelListener

    private lateinit var prideVel:BaseDialog

    private var unitLabel:String? = null

    private var scrollEnabled:Boolean = true


    var metric: Boolean = metricMode
        set(value) {
            // Assigning the same mode returns early, so the ruler is not rebuilt. A real change
            // reconfigures the max scale, unit and spec text.
            if( field == value ) return
            field = value
            configureRuler()
        }

    // Updates of the ruler and its label are posted with a short delay
    var scaleValue:Float = 0f
        set(value) {
            field = value
            handler.removeCallbacks{updateTask()}
            // The posted lambda reads scaleValue and metric when it runs, not when it is posted,
            // so it always shows the latest values.
            handler.postDelayed({updateTask()}, 200)
        }

    /**
     * Runs after handler, metric and scrollEnabled above are initialised, which configureRuler
     * reads. updateTask, declared below, is not yet set, but nothing on this path uses it.
     */
    init {
        inflateView()
    }

    /**
     * In metric mode the ruler scale is scaleValue in tenths: 72.46 becomes 725, and the label
     * shows 72.5. In imperial mode the ruler gets cmToInches(scaleValue * 100) rounded, while the
     * label shows scaleValue rounded to two decimals.
     */
    private val updateTask:()->Unit = {
        if (metric) {
            (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setCurrentScale((scaleValue * 10).roundToInt().toFloat())
            (view.findViewById<View>(R.id.ruler_dialog_ruler_value) as TextView).text =UnitFormatter.formatMetric((scaleValue * 10).roundToInt() / 10F, "", "")
        } else {
            (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setCurrentScale(UnitFormatter.cmToInches(scaleValue * 100).roundToInt().toFloat())
            (view.findViewById<View>(R.id.ruler_dialog_ruler_value) as TextView).text =UnitFormatter.formatMetric((scaleValue * 100).roundToInt() / 100F, "", "")
        }
    }

    private fun configureRuler(){
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setScroll(scrollEnabled)
        (view.findViewById<View>(R.id.ruler_dialog_spec) as TextView).text = baseActivity.getResourceText(
            if (metric) R.string.SpecMetric else R.string.SpecImperial)
        // Both maxima are multiplied by 10, so a maxMetricScale of 150 gives the ruler 1500 ticks.
        if (metric) {
            (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setMaxScale(maxMetricScale*10)
        } else {
            (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setMaxScale(maxImperialScale*10)
        }
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setLengthUnit(if (metric) 0 else 1)
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).initRuler(baseActivity)
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setCallback { onRulerScaleChanged(it) }

    }

    /**
     * Changes the label only while isEdgeReached is true. Metric: f = 725 shows 72.5. Imperial: f
     * = 1250 is read as 12.5 and passed through inchesToCm.
     */
    private fun onRulerScaleChanged(f:Float){
        Log.e("TAG", "showPrideVel: $f")
        if ((view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).isEdgeReached()) {
            if (metric) {
                (view.findViewById<View>(R.id.ruler_dialog_ruler_value) as TextView).text =
                    UnitFormatter.formatMetric(f.roundToInt().toFloat() / 10F, "", "")
            } else {
                (view.findViewById<View>(R.id.ruler_dialog_ruler_value) as TextView).text =
                    UnitFormatter.formatMetric(UnitFormatter.inchesToCm(f.roundToInt().toFloat() / 100), "", "")
            }
        }
    }

    /**
     * Replaces view on every call. A dialog already built by showDialog keeps the view it was
     * given.
     */
    fun inflateView(){
        val inflater = baseActivity.layoutInflater
        view = inflater.inflate(R.layout.dialog_tape_edit, null)
        val white = baseActivity.getResourceDimension(R.color.custom_white)
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setCursorDrawable(DrawableFactory.getTintedDrawable(baseActivity, R.drawable.triangle_icon, white))
        (view.findViewById<View>(R.id.ruler_dialog_confirm) as ImageView).setImageDrawable(DrawableFactory.getTintedDrawable(baseActivity, R.drawable.ok_icon, white))
        (view.findViewById<View>(R.id.ruler_dialog_spec)as  TextView).setTextColor(white)
        (view.findViewById<View>(R.id.ruler_dialog_ruler_value) as TextView).setTextColor(white)
        (view.findViewById<View>(R.id.ruler_dialog_cancel) as ImageView).setOnClickListener{onCancelClick(it)}
        (view.findViewById<View>(R.id.ruler_dialog_confirm) as ImageView).setOnClickListener{onConfirmClick(it)}

        // Runs last, so the ruler is set up after colours, drawables and click listeners are in
        // place.
        configureRuler()
    }

    private fun onConfirmClick(view:View){
        confirm()
    }

    /**
     * Closes the dialog first, then tells the listener.
     */
    private fun onCancelClick(view:View){
        prideVel.cancel()
        onPrideVelListener.cancel()

    }

    /**
     * Rounds the ruler scale and divides it by 10 (metric) or 100 (imperial). Scale 725 in metric
     * gives 72.5. Scale 1250 in imperial gives 12.5, which is passed through inchesToCm before the
     * listener gets it. The dialog is closed after the callback.
     */
    fun confirm(){
        val size: Float = ((view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).getCurrentScale().roundToInt().toFloat()) / (if (metric) 10.0f else 100.0f)
        Log.e("TAG", "showPrideVel: size:" + size + ", currentScale:" + (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).getCurrentScale())
        onPrideVelListener.onResult(unitLabel, if ((!metric)) UnitFormatter.inchesToCm(size) else size)
        prideVel.cancel()
    }


    /**
     * onResult receives whatever setUnitLabel stored, possibly null, and a value that confirm has
     * already converted out of inches in imperial mode.
     */
    interface OnPrideVelListener {
        fun cancel()
        fun onResult(unit:String?, value:Float)
    }



    /**
     * Not cancelable, so only the confirm and cancel buttons close the dialog. It fills the screen
     * width.
     */
    fun showDialog(){
        // Each call builds a new dialog and overwrites prideVel. The cancel paths then close only
        // the latest one.
        prideVel = DismissOnClickDialog(baseActivity, view)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setGravity(Gravity.BOTTOM)
            .setCancelable(false)
            .show()
    }

    /**
     * The label is only forwarded through onResult and is never shown in the view.
     */
    fun setUnitLabel(label:String?){
        unitLabel = label
    }

    /**
     * Stored as well as applied, because configureRuler reapplies scrollEnabled after a mode
     * switch.
     */
    fun setScrollEnabled(enabled:Boolean){
        scrollEnabled = enabled
        (view.findViewById<View>(R.id.ruler_dialog_ruler) as BooheeRuler).setScroll(scrollEnabled)
    }


    fun setTitle(title:String){
        (view.findViewById<View>(R.id.ruler_dialog_title) as TextView).text = title
    }

}
