/*
 * Returns, by index, a button view from an UnbrandedSupportScreenView rather than a stream: 0 is
 * the secondary button and 1 the primary button.
 */
package unnamed

import android.widget.Button
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenView

// Looks up the support screen button selected by [id].
class SupportViewLookupFactory(private val id: Int,
    private val view: UnbrandedSupportScreenView) : () -> Any? {
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<Button>(R.id.secondary_button)
    // This id comes from the Stripe library's R class.
    1 -> view.findViewById<Button>(com.stripe.android.R.id.primary_button)
    else -> throw NullPointerException()
  }
}
