/*
 * Drives a single home-screen banner: when activated it wires the presenter's action and dismiss
 * clicks to the listener, then fills the view from bannerPayload. All three lateinit fields must
 * be set before didBecomeActive runs, or the first access to an unset one throws.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import com.fendetra.patientapp.core.network.model.BannerPayload
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable

class BannerInteractor : Interactor<BannerInteractor.BannerPresenter, BannerRouter>() {
  lateinit var listener: Listener
  lateinit var presenter: BannerInteractor.BannerPresenter
  lateinit var bannerPayload: BannerPayload

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // autoDisposable(this) ends the subscription when the interactor deactivates; clicks on a
    // banner without an action are ignored.
    presenter.viewWebviewClicks.autoDisposable(this).subscribe {
      bannerPayload.action?.let { action ->
        listener.viewClicked(bannerPayload.id, action.url, action.queryParameters)
      }
    }

    presenter.dismissButtonClicks.autoDisposable(this).subscribe {
      // False when there is no action, no parameter list or an empty one; a list such as ["a"]
      // gives true.
      val hasQueryParameters = bannerPayload.action?.queryParameters?.isNotEmpty() ?: false
      listener.dismissBanner(bannerPayload.id, hasQueryParameters)
    }

    presenter.populateBanner(bannerPayload)
  }

  interface BannerPresenter {
    fun populateBanner(banner: BannerPayload)
    val viewWebviewClicks: Observable<Unit>
    val dismissButtonClicks: Observable<Unit>
  }

  interface Listener {
    // Called when the banner's action is clicked, with the action's url and query parameters
    fun viewClicked(bannerId: String, url: String, queryParameters: List<String>?)

    // hasQueryParameters is true when the banner's action carries query parameters
    fun dismissBanner(bannerId: String, hasQueryParameters: Boolean)
  }
}
