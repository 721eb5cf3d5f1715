/*
 * Returns, by index, one shared event stream from a MedicationSearchKeyboardView, calling share()
 * anew on every call.
 */
package unnamed

import android.widget.ImageView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion.AutosuggestionListView
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared click stream of the keyboard control selected by [id].
class MedicationSearchKeyboardClicks(
  private val id: Int,
  private val view: MedicationSearchKeyboardView
) : () -> Any? {
  /**
   * 0 and 1 are the clear search and close buttons with throttled clicks, and 2 is the
   * autosuggestion list's custom answer clicks; any other index throws NullPointerException.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<ImageView>(R.id.clear_search_button).throttledClick.share()
    1 -> view.findViewById<ImageView>(R.id.close_button).throttledClick.share()
    2 -> view.findViewById<AutosuggestionListView>(R.id.autosuggestion_list).customAnswerClicks.share()
    else -> throw NullPointerException()
  }
}
