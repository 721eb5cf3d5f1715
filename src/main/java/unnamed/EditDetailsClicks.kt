/*
 * Picks a button of an EditDetailsView by id and returns its throttledClick stream passed through
 * share(). Ids 0 and 1 both look up the cancel button, id 2 the save button, and any other id
 * throws NullPointerException.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class EditDetailsClicks(private val id: Int, private val view: EditDetailsView) : Function0<Any> {
  override fun invoke(): Any = when (id) {
    0 -> view.findViewById<ButtonWithFont>(R.id.edit_details_cancel_button).throttledClick.share()
    1 -> view.findViewById<ButtonWithFont>(R.id.edit_details_cancel_button).throttledClick.share()
    2 -> view.findViewById<ButtonWithFont>(R.id.edit_details_save_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
