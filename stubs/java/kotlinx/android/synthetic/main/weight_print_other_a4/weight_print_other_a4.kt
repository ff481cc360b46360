// Stand-in for the Kotlin Android Extensions synthetic properties of layout weight_print_other_a4.
package kotlinx.android.synthetic.main.weight_print_other_a4.view

val android.view.View.cv_other: androidx.cardview.widget.CardView get() = findViewById(com.cynorel.movinglife.R.id.cv_other)
val android.view.View.bmr_text: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.bmr_text)
val android.view.View.fat_text: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.fat_text)
val android.view.View.part_data_text: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.part_data_text)
val android.view.View.subfat_text: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.subfat_text)
val android.view.View.subfat_weight_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.subfat_weight_title)
val android.view.View.total_text: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.total_text)
val android.view.View.tv_bmr_Value: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_bmr_Value)
val android.view.View.tv_bmr_range: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_bmr_range)
val android.view.View.tv_fat_Value: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_fat_Value)
val android.view.View.tv_fat_range: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_fat_range)
val android.view.View.tv_fat_state_range: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_fat_state_range)
val android.view.View.tv_fat_state_value: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_fat_state_value)
val android.view.View.tv_part_data: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_part_data)
val android.view.View.tv_part_total_Value: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_part_total_Value)
val android.view.View.tv_part_total_range: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_part_total_range)
