// The view properties that Kotlin Android Extensions made for layout _986c_bot_chat_autosuggestion_item_view: each finds its view by id.
package kotlinx.android.synthetic.main._986c_bot_chat_autosuggestion_item_view.view

import android.view.View
import android.widget.TextView
import com.fendetra.patientapp.R

val View.item_text: TextView get() = findViewById(R.id.item_text)
val View.item_subtext: TextView get() = findViewById(R.id.item_subtext)
