/*
 * Passes the module and HTTP client unchanged to the package-level flowDependencies function and
 * returns its result, adding no state or logic of its own.
 */
package com.fendetra.flowrunner.android

import com.fendetra.flowrunner.android.dagger.FlowDependencies
import com.fendetra.flowrunner.android.dagger.FlowModule
import okhttp3.OkHttpClient

/**
 * The app's Dagger components reach flowDependencies (RLayout.kt) as R.layout.flowDependencies.
 */
object R {
    object layout {
        fun flowDependencies(module: FlowModule, client: OkHttpClient): FlowDependencies =
            com.fendetra.flowrunner.android.flowDependencies(module, client)
    }
}
