// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_pregnancy_mode.
package kotlinx.android.synthetic.main.activity_pregnancy_mode

/**
 * Each read runs findViewById; the plugin caches activity views after one lookup.
 */
val android.app.Activity.ll_pregnancy_mode: android.widget.LinearLayout get() = findViewById(com.cynorel.movinglife.R.id.ll_pregnancy_mode)
val android.app.Activity.switch_hide_device_info: android.widget.Switch get() = findViewById(com.cynorel.movinglife.R.id.switch_hide_device_info)
val android.app.Activity.tv_pregnancy_mode_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_pregnancy_mode_title)
val android.app.Activity.tv_pregnancy_mode: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_pregnancy_mode)
val android.app.Activity.tv_pregnancy_mode_volume: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_pregnancy_mode_volume)
