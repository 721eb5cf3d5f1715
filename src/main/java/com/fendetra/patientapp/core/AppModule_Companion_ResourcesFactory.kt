/*
 * Dagger factory that reads Resources from the SDK component's application context on every call.
 * The component must exist before get runs, and the cast throws if that context is not an
 * Application. InstanceHolder keeps one shared factory instance.
 */
package com.fendetra.patientapp.core

import android.app.Application
import android.content.res.Resources
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import dagger.internal.Factory

class AppModule_Companion_ResourcesFactory : Factory<Resources> {
    override fun get(): Resources = resources()

    companion object {
        @JvmStatic
        fun resources(): Resources {
            val application = SDK98point6Internal.component.context().applicationContext as Application
            return application.resources
        }
    }

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE: AppModule_Companion_ResourcesFactory = com.fendetra.patientapp.core.AppModule_Companion_ResourcesFactory()
        }
    }
}
