/*
 * Opens a web page in a Chrome custom tab and reports the outcome through the injected response.
 * Becoming active binds to Chrome's Custom Tabs service. Once connected, it creates a session with
 * a listener, builds an intent for that session and starts it on the page address. The response
 * gets notSupported if binding fails or no session is made, and close when the tab is hidden.
 */
package com.fendetra.flowrunner.android.components.browser

import android.content.ComponentName
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat

import com.fendetra.flowrunner.android.rib.ShowWebModalResponse
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor

import javax.inject.Inject

class ChromeCustomTabInteractor: Interactor<EmptyPresenter, ChromeCustomTabRouter>() {

  @Inject
  lateinit var context: Context
  @Inject
  lateinit var chromeTabsClientBinder: ChromeTabsClientBinder
  @Inject
  lateinit var chromeTabsIntentBuilder: ChromeTabsIntentBuilder
  @Inject
  lateinit var response: ShowWebModalResponse
  @Inject
  lateinit var uri: Uri

  /**
   * Set only after a successful bind, so it is non-null exactly when there is a binding to
   * release.
   */
  private var connection: TabsServiceConnection? = null

  public override fun didBecomeActive(bundle: Bundle?) {
    val tabsConnection = TabsServiceConnection()
    // A failed bind leaves connection null, so willResignActive will not try to unbind it.
    if (!chromeTabsClientBinder.bindCustomTabsService(CHROME_PACKAGE, tabsConnection)) {
      response.notSupported()
    } else {
      connection = tabsConnection
    }
  }

  override fun willResignActive() {
    super.willResignActive()
    connection?.let { context.unbindService(it) }
    // Clearing it makes a second resign do nothing instead of unbinding twice.
    connection = null
  }

  inner class TabsServiceConnection: CustomTabsServiceConnection() {

    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
    val session = client.newSession(TabsListener())

      // Without a session no tab opens and the listener never fires, so the response hears
      // notSupported instead of close.
      if (session == null) {
        response.notSupported()
        return
      }

      val customTabsIntent = chromeTabsIntentBuilder.buildIntent(session, context.packageName)

      // The page address goes on the built intent, so it is the page the tab loads.
      customTabsIntent.intent.data = uri
      ContextCompat.startActivity(context, customTabsIntent.intent, null)

    }
  }

  // Closes the modal once the custom tab has been hidden
  inner class TabsListener: CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: android.os.Bundle?) {
      when (navigationEvent) {
        // Other navigation events are ignored, and only hiding the tab ends the modal.
        TAB_HIDDEN -> {
          response.close()
        }
      }
    }

  }

  interface ChromeTabsClientBinder {
    fun bindCustomTabsService(packageName: String?, connection: CustomTabsServiceConnection): Boolean
  }

  interface ChromeTabsIntentBuilder {
    fun buildIntent(session: CustomTabsSession, referringPackage: String): CustomTabsIntent
  }

  companion object {
    const val CHROME_PACKAGE = "com.android.chrome"
  }

}
