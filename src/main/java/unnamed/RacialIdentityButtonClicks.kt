/*
 * Supplies the click stream for a RacialIdentityView's skip button (id 0) or submit button (id 1).
 */
package unnamed

import android.widget.Button

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityView
import com.fendetra.patientapp.core.util.observables.throttledClick

class RacialIdentityButtonClicks(private val id: Int,
                                 private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner must be a RacialIdentityView or the cast throws. Each branch returns share() on
    // throttledClick, and any other id throws NullPointerException.
    return when (id) {
      0 -> (owner as RacialIdentityView).findViewById<Button>(R.id.racial_identity_skip_button).throttledClick.share()
      1 -> (owner as RacialIdentityView).findViewById<Button>(R.id.racial_identity_submit_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
