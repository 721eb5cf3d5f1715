/*
 * Maps an integer index to the current value of one address field inside an AddressCollectionView,
 * and acts as a no-argument function that reads the field again on each call.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.StateFormV2
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionView
import com.fendetra.patientapp.core.util.textValue

// Current value of the address field selected by [id].
class AddressCollectionTextLookup(private val id: Int,
    private val view: AddressCollectionView) : () -> Any? {
  /**
   * Indexes 0 to 3 select address, city, state and postal code, in that order; any other index
   * throws NullPointerException.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<EditTextWithFont>(R.id.address_collection_address_input).textValue()
    1 -> view.findViewById<EditTextWithFont>(R.id.address_collection_city_input).textValue()
    2 -> view.findViewById<StateFormV2>(R.id.address_collection_state_form).selectedStateValue
    3 -> view.findViewById<EditTextWithFont>(R.id.address_collection_postal_code_input).textValue()
    else -> throw NullPointerException()
  }
}
