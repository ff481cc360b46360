// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_user_profile.
package kotlinx.android.synthetic.main.activity_user_profile

/**
 * Each read runs findViewById; the plugin caches activity views after one lookup.
 */
val android.app.Activity.tv_sex: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_sex)
val android.app.Activity.tv_birthday: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_birthday)
val android.app.Activity.tv_height: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_height)
val android.app.Activity.tv_target_weight: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_target_weight)
val android.app.Activity.et_name: android.widget.EditText get() = findViewById(com.cynorel.movinglife.R.id.et_name)
val android.app.Activity.switch_active: android.widget.Switch get() = findViewById(com.cynorel.movinglife.R.id.switch_active)
val android.app.Activity.iv_head: android.widget.ImageView get() = findViewById(com.cynorel.movinglife.R.id.iv_head)
/**
 * The plugin names each property after its id, so titleBar there would read R.id.titleBar, not
 * tb_title.
 */
val android.app.Activity.titleBar: com.hjq.bar.TitleBar get() = findViewById(com.cynorel.movinglife.R.id.tb_title)
val android.app.Activity.tv_name: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_name)
val android.app.Activity.tv_sex_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_sex_title)
val android.app.Activity.tv_birthday_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_birthday_title)
val android.app.Activity.tv_height_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_height_title)
val android.app.Activity.tv_target_weight_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_target_weight_title)
val android.app.Activity.tv_high_intensity_training: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_high_intensity_training)
val android.app.Activity.btn_save: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.btn_save)
val android.app.Activity.tv_delete_account: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_delete_account)
