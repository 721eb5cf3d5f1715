/*
 * Returns, by index 0 to 4, one shared event stream from a FrequencyKeyboardView; any other index
 * throws NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared event stream of the frequency keyboard control selected by [id].
class FrequencyKeyboardClicks(
  private val id: Int,
  private val view: FrequencyKeyboardView
) : () -> Any? {
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<ImageView>(R.id.back_button).throttledClick.share()
    1 -> view.findViewById<ImageView>(R.id.clear_button).throttledClick.share()
    2 -> view.findViewById<Button>(R.id.send_button).throttledClick.share()
    // Unlike the other cases, this is a stream the view exposes directly, not a child button found
    // by id, and it is not throttled here.
    3 -> view.sendKeyPressed.share()
    4 -> view.findViewById<Button>(R.id.skip_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
