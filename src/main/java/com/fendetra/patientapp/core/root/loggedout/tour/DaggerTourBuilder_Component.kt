/*
 * Builds the Tour node's router, tour store and tour page service, making each once per component,
 * and fills a TourInteractor on inject. The page service is made from a new TourPageModule, the
 * app's feature flag service and the partner given to the constructor. inject takes the listener
 * from the LoggedOut parent's listener(), so repeated injections share the store and page service.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.`AppModule_Companion_AnalyticsService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.`AppModule_Companion_PersistenceService$core_standardReleaseFactory`
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.`SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider
import com.uber.rib.core.Interactor_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * Wires the Tour node: the interactor, view and partner are passed in; the store and the page
 * service are scoped to this component.
 */
internal class DaggerTourBuilder_Component(
  private val tourComponent: TourBuilder.ParentComponent,
  interactorArg: TourInteractor,
  viewArg: TourView,
  partnerArg: ExpeditedOnboardingPartnerProvider.Partner?
) : TourBuilder.Component {
  private lateinit var componentProvider: Provider<TourBuilder.Component>

  private lateinit var viewProvider: Provider<TourView>

  private lateinit var interactorProvider: Provider<TourInteractor>

  private lateinit var routerProvider: Provider<TourRouter>

  private lateinit var tourStoreProvider: Provider<TourStore>

  private lateinit var tourPageServiceProvider: Provider<TourPageService>

  init {
    initialize(interactorArg, viewArg, partnerArg)
  }

  /**
   * The partner is never stored in a field; a Provider lambda captures it instead, because
   * Dagger's InstanceFactory.create rejects null and the partner may be null.
   */
  private fun initialize(interactorArg: TourInteractor, viewArg: TourView, partnerArg: ExpeditedOnboardingPartnerProvider.Partner?) {
    this.componentProvider = InstanceFactory.create(this)
    this.viewProvider = InstanceFactory.create(viewArg)
    this.interactorProvider = InstanceFactory.create(interactorArg)
    this.routerProvider = DoubleCheck.provider(
        `TourBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider, interactorProvider))
    // Comes from the app's persistence service factory; this memoized store is separate from the
    // one the LoggedOut component keeps.
    this.tourStoreProvider = DoubleCheck.provider(
        `TourBuilder_Module_Companion_TourStore$core_standardReleaseFactory`(
            `AppModule_Companion_PersistenceService$core_standardReleaseFactory`.InstanceHolder.INSTANCE))
    // The partner may be absent: the page service then gives the standard pages only.
    this.tourPageServiceProvider = DoubleCheck.provider(
        `TourPageModule_TourPageService$core_standardReleaseFactory`(TourPageModule(),
            `AppModule_Companion_FeatureFlagService$core_standardReleaseFactory`.InstanceHolder.INSTANCE,
            Provider { partnerArg }))
  }

  override fun tourRouter(): TourRouter = routerProvider.get()

  override fun inject(interactor: TourInteractor) {
    injectTourInteractor(interactor)
  }

  /**
   * Each call overwrites the interactor's fields; the store and page service are the same memoized
   * objects each time, and the scheduler comes from a new SchedulersModule.
   */
  private fun injectTourInteractor(instance: TourInteractor): TourInteractor {
    Interactor_MembersInjector.injectPresenter(instance, viewProvider.get())
    instance.presenter = viewProvider.get()
    instance.listener = tourComponent.listener()
    instance.tourStore = tourStoreProvider.get()
    instance.analyticsService = `AppModule_Companion_AnalyticsService$core_standardReleaseFactory`.`analyticsService$core_standardRelease`()
    instance.mainThreadScheduler =
        `SchedulersModule_MainThreadScheduler$core_standardReleaseFactory`.`mainThreadScheduler$core_standardRelease`(SchedulersModule())
    // The page service is first built here unless something earlier asked for it, and that is when
    // the captured partner is read.
    instance.tourPageService = tourPageServiceProvider.get()
    return instance
  }
}
