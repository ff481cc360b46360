// Stand-in for the Kotlin Android Extensions synthetic properties of layout user_activity_select.
package kotlinx.android.synthetic.main.user_activity_select

val android.app.Activity.rv_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cynorel.movinglife.R.id.rv_list)
