// Stand-in for the Kotlin Android Extensions synthetic properties of layout weight_print_segmental_fat_a4.
package kotlinx.android.synthetic.main.weight_print_segmental_fat_a4.view

val android.view.View.cv_fat: androidx.cardview.widget.CardView get() = findViewById(com.cynorel.movinglife.R.id.cv_fat)
val android.view.View.cv_muscle: androidx.cardview.widget.CardView get() = findViewById(com.cynorel.movinglife.R.id.cv_muscle)
val android.view.View.epvFat: com.cynorel.movinglife.view.EightPeopleView get() = findViewById(com.cynorel.movinglife.R.id.epvFat)
val android.view.View.epvMuscle: com.cynorel.movinglife.view.EightPeopleView get() = findViewById(com.cynorel.movinglife.R.id.epvMuscle)
val android.view.View.tv_fat_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_fat_title)
val android.view.View.tv_mucle_title: android.widget.TextView get() = findViewById(com.cynorel.movinglife.R.id.tv_mucle_title)
