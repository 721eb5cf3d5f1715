package unnamed

import com.fendetra.patientapp.core.components.supportscreen.unbranded.UnbrandedSupportScreenView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Throttled click stream of the support screen button selected by [id].
class ClickObservableFactory(private val id: Int,
    private val view: UnbrandedSupportScreenView) : () -> Any? {
  /**
   * Uses the view's button properties directly and returns the streams without share(). Other ids
   * throw.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.contactSupportButton.throttledClick
    1 -> view.leaveButton.throttledClick
    else -> throw NullPointerException()
  }
}
