/*
 * Adapts AppModuleV2.provideGson to Dagger's Factory, so each get() builds a new Gson with the
 * state type adapters registered.
 */
package com.fendetra.patientapp.core.dependencies.android

import com.google.gson.Gson
import dagger.internal.Factory

class AppModuleV2_ProvideGsonFactory(private val module: AppModuleV2) : Factory<Gson> {
    override fun get(): Gson = module.provideGson()

    companion object {
        // Static entry point that only wraps the module; no Gson is built until get() is called.
        @JvmStatic
        fun create(module: AppModuleV2): AppModuleV2_ProvideGsonFactory = AppModuleV2_ProvideGsonFactory(module)
    }
}
