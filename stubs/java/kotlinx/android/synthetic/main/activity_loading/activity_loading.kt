// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_loading.
package kotlinx.android.synthetic.main.activity_loading

val android.app.Activity.tv_loading: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_loading)
val android.app.Activity.tv_num: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_num)
val android.app.Activity.progress_bar: android.widget.ProgressBar get() = findViewById(com.cynorel.movinglife.R.id.progress_bar)
