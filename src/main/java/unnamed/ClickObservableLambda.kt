/*
 * Returns a click stream from a ProviderChatHeaderView by index: 0 for the end button and 1 for
 * the info button; any other index throws NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.ImageView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader.ProviderChatHeaderView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared throttled click stream of the chat header button selected by [id].
class ClickObservableLambda(private val id: Int,
    private val view: ProviderChatHeaderView) : () -> Any? {
  /**
   * Each call repeats the lookup and the share(), so separate calls do not return the same stream
   * object.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<Button>(R.id.end_button).throttledClick.share()
    1 -> view.findViewById<ImageView>(R.id.info_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
