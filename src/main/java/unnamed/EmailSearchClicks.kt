/*
 * Returns the throttledClick stream, passed through share(), of one EmailSearchView button for ids
 * 0 to 3: next, no, confirm and yes. The view is looked up on every call, and other ids throw
 * NullPointerException.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class EmailSearchClicks(private val id: Int, private val view: EmailSearchView) : Function0<Any> {
    override fun invoke(): Any = when (id) {
      0 -> view.findViewById<Button>(R.id.next_button).throttledClick.share()
      1 -> view.findViewById<Button>(R.id.no_button).throttledClick.share()
      2 -> view.findViewById<Button>(R.id.onboarding_email_search_confirm_button).throttledClick.share(
      )
      3 -> view.findViewById<Button>(R.id.yes_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
