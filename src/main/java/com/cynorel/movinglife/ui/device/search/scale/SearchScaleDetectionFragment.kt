/*
 * Runs a scale detection screen as a state machine over DetectionState: a timed BLE check, a
 * found-device step, a binding step with a progress bar, and an upload-report screen. Every state
 * change goes through the state setter, which cancels the check job and redraws the views on the
 * UI thread. Device search callbacks, button clicks, EventBus ScaleErrorBundle events and the
 * report dialog's callback all drive the screen only by assigning state.
 */
package com.cynorel.movinglife.ui.device.search.scale

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.bar.TitleBar
import com.cynorel.movinglife.R
import com.cynorel.movinglife.ui.utils.DrawableFactory
import com.cynorel.movinglife.view.dailog.MessageDialog
import com.drarebex.device.bind.model.SDeviceSearchInfo
import com.drarebex.device.model.constant.SDeviceCategory
import app.device.api.DeviceManager
import app.device.api.DeviceSearchListener
import app.devicedata2.ScaleErrorBundle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.DensityUtils

class SearchScaleDetectionFragment : ScaleBindFragment() {

    /**
     * Normal path is Checking, then CheckHasDevice when a device is found, then Binding when Next
     * is tapped; CheckFinish and CheckFail open the report dialog, and FailReport shows the upload
     * layout.
     */
    enum class DetectionState {
        Checking,
        CheckFinish,
        CheckHasDevice,
        Binding,
        CheckFail,
        FailReport
    }

    // Stops the running check job, then stores the new state and updates the views on the UI thread
    internal var state: DetectionState = DetectionState.Checking
        set(value) {
            Log.e("TAG", "setState: " + value)
            // While no activity is attached, the whole change is dropped, including cancelling the
            // check job.
            if (baseActivity == null) return
            if (checkJob != null) {
                checkJob!!.cancel()
                checkJob = null
            }
            // Called from the UI thread, runOnUiThread runs the block at once. Called from a
            // background thread it posts the block, so the getter returns the old state until the
            // block runs.
            baseActivity.runOnUiThread {
                field = value
                when (value) {
                    DetectionState.Checking ->{
                        // Clearing the id here means an upload only works after onSearchResult
                        // stores a new id during this check.
                        deviceId = ""
                        // startBleCheck runs after field is set to Checking, so its progress loop
                        // sees Checking and keeps going.
                        startBleCheck()
                        rootView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.detection)
                        rootView.findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.tvProgress).visibility = View.VISIBLE
                        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                        rootView.findViewById<ProgressBar>(R.id.progressBar).progress = 0
                        rootView.findViewById<TextView>(R.id.tvProgress).text = ""
                        rootView.findViewById<TextView>(R.id.tvStatus).text = getResourceText(R.string.tip_detection)
                    }

                    // Both outcomes show the same dialog. Its callback moves to FailReport on the
                    // positive button and back to Checking on the negative one.
                    DetectionState.CheckFinish, DetectionState.CheckFail ->{
                        val icSize = DensityUtils.dp2px(baseActivity, 40f)
                        MessageDialog(baseActivity)
                            .setIcon(R.drawable.wrong)
                            .setIconSize(icSize, icSize)
                            .setMessage(getResourceText(R.string.scale_id_scale))
                            .setPositiveText(getResourceText(R.string.confirm))
                            .setNegativeText(getResourceText(R.string.return_cn))
                            .setOnButtonClickListener(ReportDialogCallback(this)).show()

                    }

                    DetectionState.CheckHasDevice ->{
                        // A device was found, so the BLE check is stopped and the Next button
                        // (tvNext) is shown to start binding.
                        DeviceManager.getInstance().stopBleCheck()
                        rootView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.device_yes)
                        rootView.findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(R.id.tvProgress).visibility = View.GONE
                        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.tvStatus).text = getResourceText(R.string.device_bind_seek)

                    }
                    DetectionState.Binding ->  {
                        startBindProgress()
                        rootView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.link)
                        rootView.findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                        rootView.findViewById<TextView>(R.id.tvProgress).visibility = View.VISIBLE
                        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                        rootView.findViewById<TextView>(R.id.tvStatus).text = getResourceText(R.string.device_bind_ing)
                        rootView.findViewById<ProgressBar>(R.id.progressBar).progress = 0
                        rootView.findViewById<TextView>(R.id.tvProgress).text = ""

                    }

                    DetectionState.FailReport ->{
                        // The layout that holds tvUpload is shown here, so uploadBleCheckReport is
                        // only reachable from this state.
                        rootView.findViewById<LinearLayout>(R.id.layoutDetection).visibility = View.GONE
                        rootView.findViewById<LinearLayout>(R.id.layoutUploadFail).visibility = View.VISIBLE

                    }

                }
            }
        }

    /**
     * Id reported by onSearchResult; cleared on each Checking and needed by uploadBleCheckReport.
     */
    private var deviceId = ""
    /**
     * Drives the check progress bar; cancelled and set to null on every state assignment.
     */
    private var checkJob: Job? = null
    /**
     * Drives the binding progress bar; only onDestroyView cancels it.
     */
    private var bindJob: Job? = null
    /**
     * Last device reported by onDeviceFound, passed to bindScale when binding starts.
     */
    private var searchInfo: SDeviceSearchInfo? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_scale_detection
    }

    override fun getDeviceCategory(): SDeviceCategory {
        return SDeviceCategory.SCALE
    }
    override fun initView(view: View) {
        super.initView(view)
        setTitleLeftClickListener { retryClick(it) }
        rootView.findViewById<TextView>(R.id.tvUpload).setOnClickListener { uploadBleCheckReport() }
        rootView.findViewById<TextView>(R.id.tvNext).setOnClickListener { binClick(it) }
        // Starts the first BLE check and shows the detection views before the texts are applied.
        state = DetectionState.Checking
        applyTexts()
        baseActivity.setStatusBarColor(resources.getColor(R.color.ui_start_color))
    }

    override fun onSearchTimeout() {

    }

    override fun onDevicesUpdated(devices: ArrayList<SDeviceSearchInfo>) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the view is built and unregistered in onDestroyView, so onEvent only
        // fires while the view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Stops the BLE search and both progress jobs so none of them touch rootView after the
        // view is gone.
        DeviceManager.getInstance().stopBleCheck()
        checkJob?.cancel()
        bindJob?.cancel()
        bindJob = null
    }

    fun applyTexts() {
        rootView.findViewById<TitleBar>(R.id.tb_title).title = getResourceText(R.string.device_bind)

        rootView.findViewById<TextView>(R.id.tvPrev).text = getResourceText(R.string.device_detection_detail1)
        rootView.findViewById<TextView>(R.id.tvMiddle).text = getResourceText(R.string.device_detection_detail3)
        rootView.findViewById<TextView>(R.id.tvEnd).text = getResourceText(R.string.device_detection_detail2)
        rootView.findViewById<TextView>(R.id.tvEndEnd).text = getResourceText(R.string.device_detection_detail4)
        rootView.findViewById<TextView>(R.id.tvUpload).text = getResourceText(R.string.scale_btn_upload)
        rootView.findViewById<TextView>(R.id.tvUploadDesc).text = getResourceText(R.string.scale_upload_des)
        rootView.findViewById<TextView>(R.id.tvNext).text = getResourceText(R.string.next_step)
        rootView.findViewById<TextView>(R.id.tvNext).background = DrawableFactory.createRoundRectDrawable(
            baseActivity,
            getResourceDimension(R.color.theme_color),
            25
        )
        rootView.findViewById<TextView>(R.id.tvNext).setTextColor(Color.WHITE)
        rootView.findViewById<TextView>(R.id.tvUpload).background = DrawableFactory.createRoundRectDrawable(
            baseActivity,
            getResourceDimension(R.color.theme_color),
            25
        )
        rootView.findViewById<TextView>(R.id.tvUpload).setTextColor(Color.WHITE)
    }

    fun startBindProgress() {
        // With no found device, searchInfo is null and no bind request is made, but the progress
        // bar still runs.
        searchInfo?.run {

            bindScale(this,false)
        }
        // Not kept in checkJob, so state changes do not cancel it. It ends when state leaves
        // Binding, after 100 steps, or when the view is destroyed.
        bindJob = GlobalScope.launch {
            var progress = 0
            // Each of the 100 steps waits 100000 / 100 = 1000 ms, so a full run takes 100 s.
            val duration = 100000
            // The loop reads state only after each 1 s delay, so leaving Binding stops the job at
            // the next check.
            while (progress < 100 && state == DetectionState.Binding) {
                delay((duration / 100).toLong())
                progress++
                val step = progress
                baseActivity.runOnUiThread {
                    rootView.findViewById<ProgressBar>(R.id.progressBar).progress = step
                    if (((duration / 100 * step) / 1000) > 0) {
                        rootView.findViewById<TextView>(R.id.tvProgress).text = "${step}%"
                    } else rootView.findViewById<TextView>(R.id.tvProgress).text = ""
                }
            }
        }
    }

    private fun retryClick(view: View?) {
        startSearch()

    }
    private fun binClick(view: View?) {
        state = DetectionState.Binding
    }

    private fun uploadBleCheckReport() {
        // An empty id does nothing. After CheckFail no id was stored since the last Checking, so
        // the button has no effect then.
        if (!TextUtils.isEmpty(deviceId)) {
            // The progress dialog shown here is dismissed by UploadReportCallback on both success
            // and failure.
            baseActivity.showDialog()
            DeviceManager.getInstance().uploadBleCheckReport(deviceId, UploadReportCallback(this))
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bundle: ScaleErrorBundle) {
        // A scale error event on the main thread restarts the check, which also clears deviceId.
        state = DetectionState.Checking
    }


    private fun startBleCheck() {
        // The 15000 ms given to the search matches the progress loop's duration below.
        DeviceManager.getInstance().startBleCheck(15000, object : DeviceSearchListener {
            override fun onDeviceFound(info: SDeviceSearchInfo) {
                Log.e("TAG", "onFoundDevice: " + info.mac)
                // The state changes first, and searchInfo is only read later, when Binding starts
                // from the Next button.
                state = DetectionState.CheckHasDevice
                searchInfo = info
            }


            override fun onSearchResult(id: String) {
                Log.e("TAG", "onFinish: " + id)
                // The id is stored before the state change so it is set when the report dialog
                // appears.
                deviceId = id
                state = DetectionState.CheckFinish
            }

            override fun onFail(code: Int, message: String?) {
                Log.e("TAG", "onFail: " + message)
                state = DetectionState.CheckFail

            }
        })
        // Started from inside the setter's UI block, after the old checkJob was cancelled, so at
        // most one check loop runs from each Checking.
        checkJob = GlobalScope.launch {
            var progress = 0
            var second = 0
            // Each step waits 15000 / 100 = 150 ms. The seconds label is 150 * progress / 1000, so
            // progress 6 gives 0 and an empty label, progress 7 gives 1 ("1S"), and progress 100
            // gives "15S".
            val duration = 15000
            while (progress < 100 && state == DetectionState.Checking) {
                Log.e("TAG", "startBleCheck job: " + progress)
                delay((duration / 100).toLong())
                progress++
                second = (duration / 100 * progress) / 1000
                baseActivity.runOnUiThread {
                    rootView.findViewById<ProgressBar>(R.id.progressBar).progress = progress
                    if (second > 0) {
                        rootView.findViewById<TextView>(R.id.tvProgress).text = "${second}S"
                    } else rootView.findViewById<TextView>(R.id.tvProgress).text = ""
                }
            }
        }

    }


}
