/*
 * Supplies a click stream from a CheckInListView, where id 0 selects the submit button and id 1
 * selects the recommended card.
 */
package unnamed

import android.widget.Button

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.PrimaryActionCard
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListView
import com.fendetra.patientapp.core.util.observables.throttledClick

class CheckInListButtonClicks(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner is cast to CheckInListView on every call, and any other id throws
    // NullPointerException.
    return when (id) {
      0 -> (owner as CheckInListView).findViewById<Button>(R.id.checkinlist_submit_button).throttledClick.share()
      // The card is looked up as a PrimaryActionCard, not a Button, but its throttledClick is read
      // and shared the same way.
      1 -> (owner as CheckInListView).findViewById<PrimaryActionCard>(R.id.recommended_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
