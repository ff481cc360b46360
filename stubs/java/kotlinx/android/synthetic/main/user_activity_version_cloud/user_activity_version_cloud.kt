// Stand-in for the Kotlin Android Extensions synthetic properties of layout user_activity_version_cloud.
package kotlinx.android.synthetic.main.user_activity_version_cloud

/**
 * Each read runs findViewById; the plugin caches activity views after one lookup.
 */
val android.app.Activity.tv_version: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_version)
val android.app.Activity.tv_copyright_year: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_copyright_year)
val android.app.Activity.title_bar: com.hjq.bar.TitleBar get() = findViewById(com.cynorel.movinglife.R.id.title_bar)
val android.app.Activity.tv_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_title)
val android.app.Activity.btnNext: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.btnNext)
val android.app.Activity.siv_ad_img: android.widget.ImageView get() = findViewById(com.cynorel.movinglife.R.id.siv_ad_img)
