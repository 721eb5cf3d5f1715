/*
 * Builds `PurchaseHistoryRouter` instances: `get` pulls the component, view and interactor from
 * their three providers and passes them to the module's `router` method, so every `get` yields a
 * new router wired to whatever those providers currently return.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class `PurchaseHistoryBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<PurchaseHistoryBuilder.Component>,
  private val viewProvider: Provider<PurchaseHistoryView>,
  private val interactorProvider: Provider<PurchaseHistoryInteractor>
) : Factory<PurchaseHistoryRouter> {
  override fun `get`(): PurchaseHistoryRouter = router(componentProvider.get(), viewProvider.get(),
      interactorProvider.get())

  companion object {
    @JvmStatic
    fun create(
      componentProvider: Provider<PurchaseHistoryBuilder.Component>,
      viewProvider: Provider<PurchaseHistoryView>,
      interactorProvider: Provider<PurchaseHistoryInteractor>
    ): `PurchaseHistoryBuilder_Module_Companion_Router$core_standardReleaseFactory` =
            `PurchaseHistoryBuilder_Module_Companion_Router$core_standardReleaseFactory`(componentProvider, viewProvider,
        interactorProvider)

    // Static entry point usable without a factory instance; the null check turns a null from the
    // module into a `NullPointerException` at the point of provision.
    @JvmStatic
    fun router(
      component: PurchaseHistoryBuilder.Component,
      view: PurchaseHistoryView,
      interactor: PurchaseHistoryInteractor
    ): PurchaseHistoryRouter = Preconditions.checkNotNullFromProvides(PurchaseHistoryBuilder.Module.Companion.router(component,
        view, interactor))
  }
}
