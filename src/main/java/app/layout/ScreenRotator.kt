package app.layout

import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.util2.LayoutDirectionUtil
import com.cynorel.movinglife.base.BaseActivity

object ScreenRotator {

    fun rotateView(baseActivity: BaseActivity, view: View) {
        val displayMetrics = DisplayMetrics()
        val display = baseActivity.windowManager.defaultDisplay
        // Real metrics include the system bar areas, so the rotated view spans the whole physical
        // screen.
        display.getRealMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels

        // Rotate the view 90 degrees clockwise
        view.rotation = 90f

        // Swap width and height for the rotated view
        val layoutParams = FrameLayout.LayoutParams(height, width)
        view.layoutParams = layoutParams

        // Rotation pivots on the view centre. On a 1080x2400 screen the view is 2400x1080, with y
        // = 660 and x = -660 (660 when RTL).
        if(LayoutDirectionUtil.isRtl(baseActivity)) {
            // Re-center the rotated view, with the horizontal offset mirrored
            view.y = ((height - width) / 2).toFloat()
            view.x = -((width - height) / 2).toFloat()

        } else {
            // Re-center the rotated view
            view.y = ((height - width) / 2).toFloat()
            view.x = ((width - height) / 2).toFloat()
        }
    }
}
