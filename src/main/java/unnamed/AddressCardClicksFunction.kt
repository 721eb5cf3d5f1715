/*
 * On each invoke, casts the receiver to AddressCard, looks up the button chosen by id and returns
 * that button's throttledClick stream after share(). The id is fixed at construction, so an
 * instance always yields the same button.
 */
package unnamed

import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.AddressCard
import com.fendetra.patientapp.core.util.observables.throttledClick
import kotlin.jvm.internal.Lambda

// Returns the shared, throttled click stream of the AddressCard button picked by id.
class AddressCardClicksFunction(
    private val id: Int,
    private val receiver: Any
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Only 0 (edit button) and 1 (delete button) are handled; any other id throws
        // NullPointerException.
        when (id) {
            0 -> {
                val button: TextView = (receiver as AddressCard).findViewById(R.id.place_edit_text_button)
                return button.throttledClick.share()
            }
            1 -> {
                val button: TextView = (receiver as AddressCard).findViewById(R.id.place_delete_text_button)
                return button.throttledClick.share()
            }
            else -> throw NullPointerException()
        }
    }
}
