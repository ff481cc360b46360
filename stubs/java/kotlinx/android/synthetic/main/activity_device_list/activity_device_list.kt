// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_device_list.
package kotlinx.android.synthetic.main.activity_device_list

val android.app.Activity.tb_title: com.hjq.bar.TitleBar get() = findViewById(com.cynorel.movinglife.R.id.tb_title)
val android.app.Activity.rv_device_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cynorel.movinglife.R.id.rv_device_list)
