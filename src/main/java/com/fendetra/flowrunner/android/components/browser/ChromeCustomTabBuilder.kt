/*
 * Assembles a custom tab RIB. build hands a new interactor, with the context, page address and
 * response callback, to a component that yields the router. The module's providers put Custom Tabs
 * service binding and intent creation behind the interactor's two interfaces, both using the given
 * Context, and the router provider pairs the component with the interactor.
 */
package com.fendetra.flowrunner.android.components.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import com.fendetra.flowrunner.android.rib.ShowWebModalResponse
import com.uber.rib.core.Builder
import com.uber.rib.core.InteractorBaseComponent

import dagger.Provides

class ChromeCustomTabBuilder(dependency: ParentComponent) :
    Builder<ChromeCustomTabRouter, ChromeCustomTabBuilder.ParentComponent>(dependency) {

  /**
   * A new custom tab RIB that opens [uri] and reports to [response] when the tab is closed or cannot
   * be shown.
   */
  fun build(context: Context, uri: Uri, response: ShowWebModalResponse): ChromeCustomTabRouter =
      DaggerChromeCustomTabBuilder_Component(dependency, ChromeCustomTabInteractor(), context, uri, response)
          .`router$flowrunner_android_releaseProvider`.get()

  /**
   * Empty, so this RIB asks nothing of its parent.
   */
  interface ParentComponent

  @dagger.Module
  abstract class Module {

    companion object {

      @Provides
      fun clientBinder(context: Context): ChromeCustomTabInteractor.ChromeTabsClientBinder =
          object : ChromeCustomTabInteractor.ChromeTabsClientBinder {

            // A false result means no service with that package could be bound, and the interactor
            // then reports notSupported.
            override fun bindCustomTabsService(packageName: String?, connection: CustomTabsServiceConnection): Boolean = CustomTabsClient.bindCustomTabsService(
                context, packageName, connection)

          }

      @Provides
      fun intentBuilder(context: Context): ChromeCustomTabInteractor.ChromeTabsIntentBuilder =
          object : ChromeCustomTabInteractor.ChromeTabsIntentBuilder {

            override fun buildIntent(session: CustomTabsSession, referringPackage: String): CustomTabsIntent {
              // The session ties the tab to the callback registered when the session was created,
              // which is how the tab's hidden event reaches the interactor.
              return CustomTabsIntent.Builder(session)
                  .build()
                  .also {
                    // Marks this app as the referrer of the opened page
                    it.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
                  }
            }

          }

      @Provides
      fun router(component: Component, interactor: ChromeCustomTabInteractor): ChromeCustomTabRouter =
          ChromeCustomTabRouter(interactor, component)

    }
  }

  @dagger.Component
  interface Component : InteractorBaseComponent<ChromeCustomTabInteractor>
}
