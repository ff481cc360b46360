/*
 * Shows a saved A4 report image from the path in the "WEIGHT_A4_PATH_FLAG" extra and offers share
 * and print. The zoomable view reads the image straight from that path, while a bitmap decoded
 * from the same file is kept only for printing. The "WEIGHT_IS_PRINT" flag picks which of two
 * button bars is visible.
 */
package com.cynorel.movinglife.ui.weight.report

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.ui.utils.PdfPrintHelper
import com.cynorel.movinglife.ui.utils.SStatisticsManage
import com.cynorel.movinglife.ui.utils.SStatisticsManage.SStatisticsEvent
import com.cynorel.movinglife.ui.utils.ShareUtils
import java.io.File

class WeightA4ShowActivity : BaseActivity() {

    /**
     * Holds the decoded copy that printBitmap uses. It stays uninitialized when decoding fails, so
     * printBitmap and onDestroy both test isInitialized before touching it.
     */
    private lateinit var bitmap: Bitmap

    override fun getLayoutId(): Int {
        return R.layout.activity_weight_a4_show
    }

    override fun init() {
        val path = intent.getStringExtra("WEIGHT_A4_PATH_FLAG")
        // Defaults to true when the extra is absent, which gives the print layout: llPrint hidden
        // and layoutPrintCancelButton shown.
        val isPrintFlag = intent.getBooleanExtra("WEIGHT_IS_PRINT", true)
        Log.e("TAG", "init: $path, ${File(path).exists()}")
        postRunnable({ loadBitmap(this, path) }, 10)


        if (isPrintFlag) {
            findViewById<LinearLayout>(R.id.llPrint).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutPrintCancelButton).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llPrint).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layoutPrintCancelButton).visibility = View.GONE
        }
        val mSubScaleImageView =
            findViewById<SubsamplingScaleImageView>(R.id.mSubScaleImageView)
        mSubScaleImageView.setImage(
            ImageSource.uri(path!!)
        )

        findViewById<TextView>(R.id.tvShare).setOnClickListener { view -> shareFile(path, this, view) }
        findViewById<TextView>(R.id.tvPrint).setOnClickListener { view -> printBitmap(this, view) }
        setupButtons()
    }

    fun setupButtons() {
        val buttonCorner = getResourceDimension(R.dimen.px_100)

        findViewById<TextView>(R.id.tvShare).background =
            DrawableFactory.createRoundRectDrawable(this, buttonCorner, 25)
        findViewById<TextView>(R.id.tvPrint).background =
            DrawableFactory.createRoundRectDrawable(this, buttonCorner, 25)
        findViewById<TextView>(R.id.tvShare).text = getResourceText(R.string.b340000161)
        findViewById<TextView>(R.id.tvPrint).text =
            getResourceText(R.string.b340000160)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::bitmap.isInitialized) bitmap.recycle()
    }

    companion object {
        private fun shareFile(path: String, activity: WeightA4ShowActivity, view: View) {
            val file = File(path)
            // ShareUtils receives the directory with a trailing separator and the bare file name,
            // so "/data/report/a4.png" becomes "/data/report/" and "a4.png". The share event is
            // sent as soon as this call returns.
            ShareUtils.shareFile(activity, file.parent + File.separator, file.name)
            SStatisticsManage.getInstance()
                .sendEvent(SStatisticsEvent.scale_reportShareSuccess)
        }

        private fun loadBitmap(activity: WeightA4ShowActivity, path: String?) {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file; the field
            // is then left unassigned.
            val decoded: Bitmap? = BitmapFactory.decodeFile(path)
            if (decoded != null) activity.bitmap = decoded
        }

        /**
         * Prints the bitmap decoded by loadBitmap rather than re-reading the file at path; nothing
         * is printed while no bitmap has been decoded.
         */
        private fun printBitmap(activity: WeightA4ShowActivity, view: View) {
            if (activity::bitmap.isInitialized) PdfPrintHelper.sharePdf(activity, activity.bitmap)
        }
    }
}
