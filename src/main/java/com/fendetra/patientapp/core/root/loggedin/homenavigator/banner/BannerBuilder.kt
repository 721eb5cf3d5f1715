package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides

class BannerBuilder(dependency: ParentComponent) :
    ViewBuilder<BannerView, BannerRouter, BannerBuilder.ParentComponent>(dependency) {

  /**
   * Passing false keeps the inflated view detached, so the parent's router attaches it when the
   * banner is shown.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): BannerView {
    return inflater.inflate(R.layout._986c_banner_view, parentViewGroup, false) as BannerView
  }

  /**
   * The parent must supply the listener that receives the banner's click and dismiss events.
   */
  interface ParentComponent {
    val bannerListener: BannerInteractor.Listener
  }

  /** Component for this builder.  */
  interface Component : InteractorBaseComponent<BannerInteractor> {
    fun bannerRouter(): BannerRouter
  }

  /**
   * Builds a new [BannerRouter] showing this payload.
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   * @param bannerPayload what the banner shows and where it leads.
   */
  fun build(parentViewGroup: ViewGroup, bannerPayload: BannerPayload): BannerRouter {
    val view = createView(parentViewGroup)
    val interactor = BannerInteractor()
    interactor.bannerPayload = bannerPayload
    return DaggerBannerBuilder_Component(dependency, view, interactor).bannerRouter()
  }

  /** Basic dagger module for this builder. */
  @dagger.Module
  abstract class Module {

    @dagger.Module
    companion object {

      @JvmStatic
      @Provides
      internal fun router(
          component: Component, view: BannerView, interactor: BannerInteractor) = BannerRouter(view, interactor, component)
    }
  }
}
