// The view properties that Kotlin Android Extensions made for layout _986c_address_card: each finds its view by id.
package kotlinx.android.synthetic.main._986c_address_card.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R

/**
 * Each getter below calls findViewById on the receiver every time it is read and searches that
 * view and its descendants again, so code that reads one property often repeats the search.
 */
val View.place_card_container: LinearLayout get() = findViewById(R.id.place_card_container)
val View.place_name: TextView get() = findViewById(R.id.place_name)
val View.place_details: TextView get() = findViewById(R.id.place_details)
val View.place_additional_details: TextView get() = findViewById(R.id.place_additional_details)
/**
 * The result of findViewById is cast to the declared type, so the view with this id must be an
 * ImageView, as must the one under place_hide_edit_controls_button.
 */
val View.place_edit_image_button: ImageView get() = findViewById(R.id.place_edit_image_button)
val View.place_text_buttons: LinearLayout get() = findViewById(R.id.place_text_buttons)
val View.place_edit_text_button: TextView get() = findViewById(R.id.place_edit_text_button)
val View.place_delete_text_button: TextView get() = findViewById(R.id.place_delete_text_button)
val View.place_hide_edit_controls_button: ImageView get() = findViewById(R.id.place_hide_edit_controls_button)
