/*
 * Finds the cancel-save header inside the place search form and returns its cancel (id 0) or save
 * (id 1) click stream through share(). The header lookup runs before the id is checked, so an
 * unknown id still does the lookup before throwing NullPointerException.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CancelSaveHeader
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormView

class PlaceSearchHeaderClicks(private val id: Int, private val view: PlaceSearchFormView) : () -> Any? {
    override fun invoke(): Any? {
        val header = view.findViewById<CancelSaveHeader>(R.id.places_edit_header)
        when (id) {
            0 -> return header.cancelHeaderClicks.share()
            1 -> return header.saveHeaderClicks.share()
            else -> throw NullPointerException()
        }
    }
}
