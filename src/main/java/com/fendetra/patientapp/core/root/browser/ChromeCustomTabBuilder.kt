package com.fendetra.patientapp.core.root.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.uber.rib.core.Builder
import com.uber.rib.core.InteractorBaseComponent
import dagger.Provides

/**
 * The builder for [ChromeCustomTabRouter].
 */
class ChromeCustomTabBuilder(dependency: ParentComponent) : Builder<ChromeCustomTabRouter, ChromeCustomTabBuilder.ParentComponent>(dependency) {

  /**
   * Provides the router, the logger tag and the two wrappers around static custom-tab calls that
   * the interactor injects.
   */
  @dagger.Module
  abstract class Module {

    @dagger.Module
    companion object {

      @Provides
      internal fun router(
          component: Component,
          interactor: ChromeCustomTabInteractor): ChromeCustomTabRouter {
        return ChromeCustomTabRouter(interactor, component)
      }

      /**
       * The tag is the interactor's simple class name, "ChromeCustomTabInteractor", not this
       * builder's.
       */
      @Provides
      internal fun loggerTag(): String = ChromeCustomTabInteractor::class.java.simpleName

      @Provides
      internal fun clientBinder(context: Context): ChromeCustomTabInteractor.ChromeTabsClientBinder {
        // Wraps the static CustomTabsClient call in an interface, so the interactor depends only
        // on ChromeTabsClientBinder.
        return object : ChromeCustomTabInteractor.ChromeTabsClientBinder {
          override fun bindCustomTabsService(context: Context,
              packageName: String?,
              connection: CustomTabsServiceConnection): Boolean {
            // False means the service could not be bound and no connection callback will arrive.
            return CustomTabsClient.bindCustomTabsService(context, packageName, connection)
          }
        }
      }

      @Provides
      internal fun intentBuilder(context: Context): ChromeCustomTabInteractor.ChromeTabsIntentBuilder {
        return object : ChromeCustomTabInteractor.ChromeTabsIntentBuilder {
          override fun buildIntent(session: CustomTabsSession, referringPackage: String): CustomTabsIntent {
            // Setting the session ties the tab to the interactor's callback, so navigation events
            // such as TAB_HIDDEN reach it.
            val intent = CustomTabsIntent.Builder()
                .setSession(session)
                .build()
            // Marks this app as the referrer of the opened page
            intent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
            return intent
          }
        }
      }
    }
  }

  /**
   * The parent class which gives this RIB everything it needs
   */
  interface ParentComponent {

    /**
     * Notified when the custom tab is closed or not supported
     */
    fun getChromeCustomTabListener(): ChromeCustomTabInteractor.Listener
  }

  /**
   * Used to construct a [ChromeCustomTabRouter]
   */
  interface Component : InteractorBaseComponent<ChromeCustomTabInteractor> {
    fun chromeCustomTabRouter(): ChromeCustomTabRouter
  }

  /**
   * Builds the custom tab for [uri], opened from [activityContext]; it has no view of its own.
   */
  fun build(activityContext: Context, uri: Uri): ChromeCustomTabRouter =
      DaggerChromeCustomTabBuilder_Component(dependency, ChromeCustomTabInteractor(), activityContext, uri)
          .chromeCustomTabRouter()
}
