/*
 * Opens the injected URI in a Chrome custom tab and reports back through the injected Listener.
 * didBecomeActive asks the binder to bind the Chrome custom tabs service. When the service
 * connects, TabsServiceConnection opens a session tied to a TabsListener, builds the intent and
 * launches the URI. The TabsListener then reports tabClosed once the tab is hidden. A refused bind
 * or a null session is logged and reported as tabNotSupported, and willResignActive unbinds
 * whatever connection was stored.
 */
package com.fendetra.patientapp.core.root.browser

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.fendetra.patientapp.core.service.Logger
import com.uber.rib.core.Bundle
import com.uber.rib.core.EmptyPresenter
import com.uber.rib.core.Interactor
import javax.inject.Inject

/**
 * Opens a URI in a Chrome custom tab and reports when the tab is closed or custom tabs are not supported.
 */
class ChromeCustomTabInteractor : Interactor<EmptyPresenter, ChromeCustomTabRouter>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var chromeTabsClientBinder: ChromeTabsClientBinder

    @Inject
    lateinit var chromeTabsIntentBuilder: ChromeTabsIntentBuilder

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var uri: Uri

    /**
     * Set only after a successful bind, so willResignActive unbinds only a service that was
     * actually bound.
     */
    private var connection: TabsServiceConnection? = null

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        val tabsConnection = TabsServiceConnection()
        // A false result leaves the connection unstored, so there is nothing to unbind later.
        if (!chromeTabsClientBinder.bindCustomTabsService(context, "com.android.chrome", tabsConnection)) {
            emitUnsupportedLog()
            listener.tabNotSupported(uri)
        } else {
            connection = tabsConnection
        }
    }

    override fun willResignActive() {
        super.willResignActive()
        connection?.let { context.unbindService(it) }
        // Cleared so a later resign does not unbind the same connection again.
        connection = null
    }

    fun emitUnsupportedLog() {
        logger.info("Custom tabs not supported", mapOf("uri" to uri.toString()))
    }

    interface Listener {
        fun tabClosed()
        fun tabNotSupported(uri: Uri)
    }

    interface ChromeTabsClientBinder {
        fun bindCustomTabsService(context: Context, packageName: String?, connection: CustomTabsServiceConnection): Boolean
    }

    interface ChromeTabsIntentBuilder {
        fun buildIntent(session: CustomTabsSession, referringPackage: String): CustomTabsIntent
    }

    inner class TabsServiceConnection : CustomTabsServiceConnection() {

        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            val session = client.newSession(TabsListener())
            // A missing session takes the same path as a refused bind.
            if (session == null) {
                emitUnsupportedLog()
                listener.tabNotSupported(uri)
                return
            }
            val intent = chromeTabsIntentBuilder.buildIntent(session, context.packageName)
            intent.launchUrl(context, uri)
        }

        /**
         * Disconnects are ignored; the stored connection stays until willResignActive.
         */
        override fun onServiceDisconnected(name: ComponentName) = Unit
    }

    inner class TabsListener : CustomTabsCallback() {

        override fun onNavigationEvent(navigationEvent: Int, extras: android.os.Bundle?) {
            // Other navigation events are ignored.
            if (navigationEvent == TAB_HIDDEN) {
                listener.tabClosed()
            }
        }
    }
}
