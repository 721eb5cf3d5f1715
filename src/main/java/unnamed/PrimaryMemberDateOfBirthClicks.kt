/*
 * Gives a throttled, shared click stream for one of four buttons in the primary member date of
 * birth view, picked by the id given at construction: 0 for confirm, 1 for next, 2 for no and 3
 * for yes. Each invoke looks the button up again, and any other id throws NullPointerException.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthView
import com.fendetra.patientapp.core.util.observables.throttledClick

class PrimaryMemberDateOfBirthClicks(private val id: Int, private val view: PrimaryMemberDateOfBirthView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // This resource id comes from the Stripe library's R class rather than the app's
                // own, so the lookup finds a view only if the layout uses that id.
                val view_ = view.findViewById<Button>(com.stripe.android.R.id.confirm_button)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<Button>(R.id.next_button)
                return view_.throttledClick.share()
            }
            2 -> {
                val view_ = view.findViewById<Button>(R.id.no_button)
                return view_.throttledClick.share()
            }
            3 -> {
                val view_ = view.findViewById<Button>(R.id.yes_button)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
