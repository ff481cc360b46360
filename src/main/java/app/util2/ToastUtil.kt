/*
 * Wraps the ToastUtils library in one process-wide object, and init must run with the Application
 * before either show method is used. Each show call first replaces the library's global toast
 * view.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.cynorel.movinglife.R
import com.hjq.toast.ToastUtils

object ToastUtil {
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        ToastUtils.init(application)
    }

    @JvmStatic
    fun showIconToast(context: Context, msg: String, @DrawableRes iconRes:Int) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        val layout: View = LayoutInflater.from(context.applicationContext).inflate(R.layout.toast_icon, null)
        layout.findViewById<ImageView>(R.id.icon).setImageResource(iconRes)

        ToastUtils.setView(layout) // custom view
        ToastUtils.show(msg) // text
    }

    @JvmStatic
    fun showToast(msg: String) {
        // custom layout
        ToastUtils.setView(R.layout.toast_text)

        // text
        ToastUtils.show(msg)

    }
}
