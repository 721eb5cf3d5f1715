/*
 * Returns the throttledClick stream, after share(), of the continue Button for id 0 or the
 * settings TextView for id 1 in a NotificationsPromptView; any other id throws
 * NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class NotificationsPromptClicks(private val id: Int, private val view: NotificationsPromptView) :
      Function0<Any> {
  override fun invoke(): Any = when (id) {
    0 -> view.findViewById<Button>(R.id.continue_button).throttledClick.share()
    1 -> view.findViewById<TextView>(R.id.settings_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
