/*
 * Supplies the click stream for one PersonalInformationView control, chosen by the constructor's
 * id. Ids map to back 0, edit 1, retry 2 and how-to-change 3.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationView
import com.fendetra.patientapp.core.util.observables.throttledClick

class PersonalInformationButtonClicks(private val id: Int,
                                      private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner must be a PersonalInformationView or the cast throws. An id outside 0 to 3 throws
    // NullPointerException.
    return when (id) {
      0 -> (owner as PersonalInformationView).findViewById<ImageButton>(R.id.personal_info_back_button).throttledClick.share()
      // The edit control is looked up as an ImageView, not a button, yet its throttledClick is
      // read and shared like the rest.
      1 -> (owner as PersonalInformationView).findViewById<ImageView>(R.id.personal_info_edit_button).throttledClick.share()
      2 -> (owner as PersonalInformationView).findViewById<Button>(R.id.personal_info_retry_button).throttledClick.share()
      3 -> (owner as PersonalInformationView).findViewById<ImageButton>(R.id.personal_info_how_to_change_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
