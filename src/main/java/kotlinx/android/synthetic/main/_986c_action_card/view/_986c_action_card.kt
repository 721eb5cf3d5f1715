// The view properties that Kotlin Android Extensions made for layout _986c_action_card: each finds its view by id.
package kotlinx.android.synthetic.main._986c_action_card.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R

val View.action_card: LinearLayout get() = findViewById(R.id.action_card)
val View.action_card_first_line: TextView get() = findViewById(R.id.action_card_first_line)
val View.action_card_second_line: TextView get() = findViewById(R.id.action_card_second_line)
val View.action_card_third_line: TextView get() = findViewById(R.id.action_card_third_line)
val View.action_card_checkbox: ImageView get() = findViewById(R.id.action_card_checkbox)
