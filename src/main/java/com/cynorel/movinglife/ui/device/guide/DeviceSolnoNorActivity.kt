/*
 * Plays a device guide video. init reads the SDevice from the Intent and wires the back button.
 * Each onResume asks DeviceManager for the guide and plays the resolved URL in player_view.
 * onPause releases the player and increments guideRequest, so a reply to an older request is
 * ignored.
 */
package com.cynorel.movinglife.ui.device.guide

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import app.net.client.ApiCallback
import com.cynorel.movinglife.R
import com.cynorel.movinglife.base.BaseActivity
import com.cynorel.movinglife.ui.utils.VideoPlayerHelper
import com.drarebex.device.db.model.SDevice
import com.drarebex.device.video.model.SDeviceSolnoNorInfoRSO
import app.device.api.DeviceManager

class DeviceSolnoNorActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_device_guide_video
    }

    private var device: SDevice? = null

    private var player = VideoPlayerHelper()

    /**
     * Generation counter. Each onPause increments it, and a callback plays only if the value it
     * captured in onResume is still current.
     */
    private var guideRequest = 0

    override fun init() {
        device = getIntent().getParcelableExtra<SDevice?>(KEY_DEVICE_FLAG)

        findViewById<ImageView>(R.id.btn_back).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(View.OnClickListener { view: View? -> onBackClick(view) })

        setupPlayer()
        hideBars()
    }

    fun setupPlayer() {
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        guideRequest++
        player.release()
    }

    override fun onResume() {
        super.onResume()
        val request = guideRequest

        DeviceManager.getInstance().loadDeviceGuide(device, object : ApiCallback<SDeviceSolnoNorInfoRSO?> {
            override fun onSuccess(rso: SDeviceSolnoNorInfoRSO?) {
                val url: String? = DeviceManager.getInstance().getSolnoNorUrl(rso)

                Log.e("TAG", "onSuccess: " + rso + ", " + url)
                // Example: resume captures 0, then the user leaves before the reply and onPause
                // makes it 1. The late reply sees 0 != 1 and does not start playback. A null or
                // empty URL is skipped as well.
                if (request == guideRequest && !TextUtils.isEmpty(url)) {
                    getPlayer().play(this@DeviceSolnoNorActivity, findViewById<PlayerView>(R.id.player_view), url).play()
                }
            }

            override fun onFail(code: Int, message: String?) {
                Log.e("TAG", "getSolnoNorInfo, onFail: " + message)
            }
        })
    }

    fun getPlayer(): VideoPlayerHelper {
        return player
    }

    companion object {
        const val KEY_DEVICE_FLAG = "DEVICE_FLAG"
    }
}
