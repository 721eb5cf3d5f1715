package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the promo banner: the view is the presenter and the listener comes from the parent; the
 * payload is set by the builder.
 */
internal class DaggerBannerBuilder_Component(
  private val parentComponent: BannerBuilder.ParentComponent,
  private val view: BannerView,
  interactorArg: BannerInteractor
) : BannerBuilder.Component {
  private val routerProvider: Provider<BannerRouter> = DoubleCheck.provider(
      `BannerBuilder_Module_Companion_Router$core_standardReleaseFactory`(
          InstanceFactory.create<BannerBuilder.Component>(this), InstanceFactory.create(view), InstanceFactory.create(interactorArg)))

  override fun bannerRouter(): BannerRouter = routerProvider.get()

  override fun inject(interactor: BannerInteractor) {
    Interactor_MembersInjector.injectPresenter(interactor, view)
    interactor.presenter = view
    interactor.listener = parentComponent.bannerListener
  }
}
