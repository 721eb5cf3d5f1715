// The view properties that Kotlin Android Extensions made for layout _986c_bot_chat_scroll_view: each finds its view by id.
package kotlinx.android.synthetic.main._986c_bot_chat_scroll_view.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R

val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
