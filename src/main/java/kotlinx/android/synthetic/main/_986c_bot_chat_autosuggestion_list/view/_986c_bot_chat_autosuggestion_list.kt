// The view properties that Kotlin Android Extensions made for layout _986c_bot_chat_autosuggestion_list: each finds its view by id.
package kotlinx.android.synthetic.main._986c_bot_chat_autosuggestion_list.view

import android.view.View
import android.widget.LinearLayout
import com.fendetra.patientapp.R

val View.suggestion_list: LinearLayout get() = findViewById(R.id.suggestion_list)
