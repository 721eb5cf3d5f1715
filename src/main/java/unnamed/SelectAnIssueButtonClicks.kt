/*
 * Supplies the click stream for a SelectAnIssueView's more-visits link (id 0) or submit button (id
 * 1).
 */
package unnamed

import android.widget.Button
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueView
import com.fendetra.patientapp.core.util.observables.throttledClick

class SelectAnIssueButtonClicks(private val id: Int,
                                private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    return when (id) {
      // The link is looked up as a TextView, not a Button, but its throttledClick is shared the
      // same way. Any other id throws NullPointerException.
      0 -> (owner as SelectAnIssueView).findViewById<TextView>(R.id.select_an_issue_more_visits_link).throttledClick.share()
      1 -> (owner as SelectAnIssueView).findViewById<Button>(R.id.select_an_issue_submit_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
