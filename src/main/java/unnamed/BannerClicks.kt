/*
 * Acts as a no-argument function returning one click stream from a BannerView by index: 0 is the
 * dismiss button and 1 the action button.
 */
package unnamed

import android.widget.ImageButton
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerView
import com.fendetra.patientapp.core.util.observables.throttledClick

// Shared throttled click stream of the banner control selected by [id].
class BannerClicks(private val id: Int, private val view: BannerView) : () -> Any? {
  /**
   * The view lookup repeats on every call; any index other than 0 or 1 throws
   * NullPointerException.
   */
  override fun invoke(): Any? = when (id) {
    0 -> view.findViewById<ImageButton>(R.id.dismiss_button).throttledClick.share()
    1 -> view.findViewById<TextView>(R.id.banner_action_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
