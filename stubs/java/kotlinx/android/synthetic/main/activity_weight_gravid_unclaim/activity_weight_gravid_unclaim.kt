// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_weight_gravid_unclaim.
package kotlinx.android.synthetic.main.activity_weight_gravid_unclaim

val android.app.Activity.rv_weight_pregnant_unclaimed_1: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cynorel.movinglife.R.id.rv_weight_pregnant_unclaimed_1)
val android.app.Activity.rv_weight_pregnant_unclaimed_2: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cynorel.movinglife.R.id.rv_weight_pregnant_unclaimed_2)
