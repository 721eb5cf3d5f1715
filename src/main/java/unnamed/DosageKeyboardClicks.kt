/*
 * Gives a throttled, shared click stream for one key of the dosage keyboard, picked by the id
 * given at construction: 0 for the back image, 1 for the clear image and 2 for the next button.
 * Each invoke finds the view again, and any other id throws NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardView
import com.fendetra.patientapp.core.util.observables.throttledClick

class DosageKeyboardClicks(private val id: Int, private val view: DosageKeyboardView) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<ImageView>(R.id.back_button)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<ImageView>(R.id.clear_button)
                return view_.throttledClick.share()
            }
            2 -> {
                val view_ = view.findViewById<Button>(R.id.next_button)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
