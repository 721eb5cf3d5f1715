/*
 * Returns, by index 0 to 2, one click stream from a BotPageConfirmCoverageView; other indexes
 * throw NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Click stream of the coverage page control selected by [id].
class BotPageConfirmCoverageClicks(
  private val id: Int,
  private val view: BotPageConfirmCoverageView
) : () -> Any? {
  override fun invoke(): Any? = when (id) {
    // This id comes from the Stripe library's R class, not the app's.
    0 -> view.findViewById<TextView>(com.stripe.android.R.id.buy_button).throttledClick.share()
    // The form field's icon clicks are returned as they are, with no throttledClick or share()
    // applied here.
    1 -> view.findViewById<FormFieldV2>(R.id.ssn_text_layout).iconClicks
    2 -> view.findViewById<Button>(R.id.submit_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
