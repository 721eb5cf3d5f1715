/*
 * Returns the throttled click stream, passed through share(), for the skip button (id 0) or the
 * submit button (id 1) of the preferred name view. The view is looked up on every invoke, and
 * other ids throw NullPointerException.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameView
import com.fendetra.patientapp.core.util.observables.throttledClick

class PreferredNameClicks(private val id: Int, private val view: PreferredNameView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<Button>(R.id.skip_name_button)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<Button>(R.id.submit_name_button)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
