/*
 * Supplies the click stream for an EndVisitView's leave button (id 0) or stay button (id 1).
 */
package unnamed

import android.widget.Button

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitView
import com.fendetra.patientapp.core.util.observables.throttledClick

class EndVisitButtonClicks(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // Each branch casts the owner and returns share() on throttledClick, and any other id throws
    // NullPointerException.
    return when (id) {
      0 -> (owner as EndVisitView).findViewById<Button>(R.id.leave_button).throttledClick.share()
      1 -> (owner as EndVisitView).findViewById<Button>(R.id.stay_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
