/*
 * Dagger Factory that builds a new PushNotificationHandler on every get(), reading the Context
 * from its provider at that moment rather than when the factory is made.
 */
package com.fendetra.patientapp.core.dependencies.android

import android.content.Context
import com.fendetra.patientapp.core.PushNotificationHandler
import dagger.internal.Factory
import javax.inject.Provider

class PushNotificationHandlerModule_Companion_ProvidePushNotificationHandlerFactory(
    private val contextProvider: Provider<Context>
) : Factory<PushNotificationHandler> {
    override fun get(): PushNotificationHandler = PushNotificationHandler(contextProvider.get())

    companion object {
        // Static entry point for wiring code; it only stores the provider and does not call it.
        @JvmStatic
        fun create(contextProvider: Provider<Context>): PushNotificationHandlerModule_Companion_ProvidePushNotificationHandlerFactory =
            PushNotificationHandlerModule_Companion_ProvidePushNotificationHandlerFactory(contextProvider)
    }
}
