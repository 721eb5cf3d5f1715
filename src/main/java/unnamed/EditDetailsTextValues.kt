/*
 * Reads the text of one EditDetailsView input, chosen by the constructor's id. Ids map to address
 * 0, city 1, email 2, postal code 3 and preferred name 4. Every field is read through textValue
 * with true.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails.EditDetailsView
import com.fendetra.patientapp.core.util.textValue

class EditDetailsTextValues(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner must be an EditDetailsView or the cast throws. An id outside 0 to 4 throws
    // NullPointerException.
    return when (id) {
      0 -> (owner as EditDetailsView).findViewById<EditTextWithFont>(R.id.edit_details_address_collection_address_input).textValue(true)
      1 -> (owner as EditDetailsView).findViewById<EditTextWithFont>(R.id.edit_details_address_collection_city_input).textValue(true)
      2 -> (owner as EditDetailsView).findViewById<EditTextWithFont>(R.id.edit_details_email_input).textValue(true)
      3 -> (owner as EditDetailsView).findViewById<EditTextWithFont>(R.id.edit_details_address_collection_postal_code_input).textValue(true)
      4 -> (owner as EditDetailsView).findViewById<EditTextWithFont>(R.id.edit_details_preferred_name_input).textValue(true)
      else -> throw NullPointerException()
    }
  }
}
