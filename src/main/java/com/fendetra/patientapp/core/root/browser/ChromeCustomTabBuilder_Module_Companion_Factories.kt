package com.fendetra.patientapp.core.root.browser

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a new ChromeCustomTabRouter from the component and interactor on each get().
 */
class `ChromeCustomTabBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<ChromeCustomTabBuilder.Component>,
  @JvmField val interactorProvider: Provider<ChromeCustomTabInteractor>
) : Factory<ChromeCustomTabRouter> {
  override fun get(): ChromeCustomTabRouter =
      ChromeCustomTabBuilder.Module.router(componentProvider.get(), interactorProvider.get())
}

/**
 * The interactor's logger tag; the factory has no state, so one instance serves all callers.
 */
class `ChromeCustomTabBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun get(): String = ChromeCustomTabBuilder.Module.loggerTag()

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `ChromeCustomTabBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}

/**
 * Wraps the static custom-tabs binding call for the context on each get().
 */
class `ChromeCustomTabBuilder_Module_Companion_ClientBinder$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>
) : Factory<ChromeCustomTabInteractor.ChromeTabsClientBinder> {
  override fun get(): ChromeCustomTabInteractor.ChromeTabsClientBinder =
      ChromeCustomTabBuilder.Module.clientBinder(contextProvider.get())
}

/**
 * Builds the custom-tab intent builder for the context on each get().
 */
class `ChromeCustomTabBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>
) : Factory<ChromeCustomTabInteractor.ChromeTabsIntentBuilder> {
  override fun get(): ChromeCustomTabInteractor.ChromeTabsIntentBuilder =
      ChromeCustomTabBuilder.Module.intentBuilder(contextProvider.get())
}
