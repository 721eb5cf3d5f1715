/*
 * Returns, by index, one throttled and shared click stream from a VisitSummaryView, looking the
 * button up on every call.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared throttled click stream of the visit summary button selected by [id].
class VisitSummaryClicks(
  private val id: Int,
  private val view: VisitSummaryView
) : () -> Any? {
  /**
   * 0 is the back button and 1 the retry button; any other index throws NullPointerException.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<ImageButton>(R.id.visit_summary_back_button).throttledClick.share()
    1 -> view.findViewById<Button>(R.id.visit_summary_retry_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
