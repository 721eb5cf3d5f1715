/*
 * Stamps every request with fixed app id and commit headers, the build's semantic version, and a
 * session id read from the SDK component on each call. These headers replace any existing ones
 * with the same name.
 */
package com.fendetra.patientapp.core.util.interceptor

import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.sdk.SDK98point6Internal

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class ClientVersionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder()
                    .header("App-Id", "android")
                    .header("App-Git-Commit", "f12961bad67d3545e6512425fa30e779d8236ef9")
                    .header("App-Version", BuildConfig.APP_SEMANTIC_VERSION)
                    .header("Session-Id",
                SDK98point6Internal.component.sessionId())
                    .build()
    )
}
