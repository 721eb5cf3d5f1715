/*
 * Supplies a click stream from the RootView's network banner, with the constructor's id choosing
 * which one.
 */
package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NetworkBanner
import com.fendetra.patientapp.core.root.RootView
import com.fendetra.patientapp.core.util.observables.throttledClick

class RootViewNetworkBannerClicks(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    return when (id) {
      // Id 0 returns share() on the banner's throttledClick.
      0 -> (owner as RootView).findViewById<NetworkBanner>(R.id.root_view_network_banner).throttledClick.share()
      // Id 1 looks up the same banner but shares its linkClicks instead. Any other id throws
      // NullPointerException.
      1 -> (owner as RootView).findViewById<NetworkBanner>(R.id.root_view_network_banner).linkClicks.share()
      else -> throw NullPointerException()
    }
  }
}
