/*
 * Supplies the click stream for a PickerListView's cancel button (id 0) or done button (id 1).
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListView
import com.fendetra.patientapp.core.util.observables.throttledClick

class PickerListButtonClicks(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    return when (id) {
      // The cancel button's id comes from the com.stripe.android R class, while the done button's
      // id comes from the app's own R.
      0 -> (owner as PickerListView).findViewById<ImageButton>(com.stripe.android.R.id.cancel_button).throttledClick.share()
      1 -> (owner as PickerListView).findViewById<Button>(R.id.done_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
