// The view properties that Kotlin Android Extensions made for layout _986c_navigation_block: each finds its view by id.
package kotlinx.android.synthetic.main._986c_navigation_block.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fendetra.patientapp.R

/**
 * Each getter runs findViewById on the receiver whenever it is read and casts the result to its
 * declared type, so the view under each id must be an ImageView or TextView as written.
 */
val View.navigation_list_item_left_icon: ImageView get() = findViewById(R.id.navigation_list_item_left_icon)
val View.navigation_list_item_title: TextView get() = findViewById(R.id.navigation_list_item_title)
val View.navigation_list_item_subtitle: TextView get() = findViewById(R.id.navigation_list_item_subtitle)
val View.navigation_list_item_byline: TextView get() = findViewById(R.id.navigation_list_item_byline)
/**
 * The chevron, launch, alert and unavailable icons are four separate ids, so reading all of them
 * walks the receiver's tree four times.
 */
val View.navigation_list_item_chevron_icon: ImageView get() = findViewById(R.id.navigation_list_item_chevron_icon)
val View.navigation_list_item_launch_icon: ImageView get() = findViewById(R.id.navigation_list_item_launch_icon)
val View.navigation_list_item_alert_icon: ImageView get() = findViewById(R.id.navigation_list_item_alert_icon)
val View.navigation_list_item_unavailable_icon: ImageView get() = findViewById(R.id.navigation_list_item_unavailable_icon)
