/*
 * Gives a throttled, shared click stream for one of three controls of the bottom modal, picked by
 * the id given at construction: 0 for the modal background, 1 for the got-it button and 2 for the
 * secondary text. The view lookup runs on every invoke, and an unknown id throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalView
import com.fendetra.patientapp.core.util.observables.throttledClick

class BottomModalClicks(private val id: Int, private val view: BottomModalView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<View>(R.id.modal_background)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<Button>(R.id.got_it_button)
                return view_.throttledClick.share()
            }
            2 -> {
                val view_ = view.findViewById<TextView>(R.id.bottom_modal_secondary_text)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
