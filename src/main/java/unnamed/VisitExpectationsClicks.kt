/*
 * Returns the throttled click stream, passed through share(), for the come-back-later button (id
 * 0) or the proceed button (id 1) of the visit expectations view. The button is looked up again on
 * every invoke, and an unknown id throws NullPointerException.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsView
import com.fendetra.patientapp.core.util.observables.throttledClick

class VisitExpectationsClicks(private val id: Int, private val view: VisitExpectationsView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<Button>(R.id.come_back_later_button)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<Button>(R.id.proceed_button)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
