/*
 * Returns the throttled click stream, passed through share(), for the cancel text (id 0) or the
 * save text (id 1) of a cancel-save header. The lookup is repeated on every call, and other ids
 * throw NullPointerException.
 */
package unnamed

import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CancelSaveHeader
import com.fendetra.patientapp.core.util.observables.throttledClick

class CancelSaveHeaderTextClicks(private val id: Int, private val view: CancelSaveHeader) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val view_ = view.findViewById<TextView>(R.id.header_cancel)
                return view_.throttledClick.share()
            }
            1 -> {
                val view_ = view.findViewById<TextView>(R.id.header_save)
                return view_.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
