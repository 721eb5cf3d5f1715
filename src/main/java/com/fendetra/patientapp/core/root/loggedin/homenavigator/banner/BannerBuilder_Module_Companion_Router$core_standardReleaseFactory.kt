/*
 * Supplies BannerRouter instances for the banner component: each get() call pulls the component,
 * view and interactor from their providers and passes them to BannerBuilder.Module.router, so
 * every call yields a new router.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "unchecked",
    "rawtypes"
)
public class `BannerBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<BannerRouter> {
  private val componentProvider: Provider<BannerBuilder.Component>

  private val viewProvider: Provider<BannerView>

  private val interactorProvider: Provider<BannerInteractor>

  public constructor(
    componentProvider: Provider<BannerBuilder.Component>,
    viewProvider: Provider<BannerView>,
    interactorProvider: Provider<BannerInteractor>
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  public override fun `get`(): BannerRouter {
    // Providers are read in the order component, view, interactor, matching the parameters of the
    // router function.
    val router: BannerRouter = BannerBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    return router;
  }
}
