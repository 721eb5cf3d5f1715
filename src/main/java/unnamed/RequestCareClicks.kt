/*
 * Returns, by index, one throttled and shared click stream from a RequestCareView; the view lookup
 * runs again on every call.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared throttled click stream of the request care button selected by [id].
class RequestCareClicks(
  private val id: Int,
  private val view: RequestCareView
) : () -> Any? {
  /**
   * 0 is the request care button, and 1 and 2 are the two follow-up buttons; any other index
   * throws NullPointerException.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<Button>(R.id.request_care_request_button).throttledClick.share()
    1 -> view.findViewById<Button>(R.id.request_follow_up_button).throttledClick.share()
    2 -> view.findViewById<Button>(R.id.request_follow_up_button_notification).throttledClick.share()
    else -> throw NullPointerException()
  }
}
