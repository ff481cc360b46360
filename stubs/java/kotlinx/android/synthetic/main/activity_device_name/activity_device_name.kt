// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_device_name.
package kotlinx.android.synthetic.main.activity_device_name

val android.app.Activity.et_device_name: android.widget.EditText get() = findViewById(com.cynorel.movinglife.R.id.et_device_name)
val android.app.Activity.tv_save: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_save)
val android.app.Activity.iv_close_name: android.widget.ImageView get() = findViewById(com.cynorel.movinglife.R.id.iv_close_name)
