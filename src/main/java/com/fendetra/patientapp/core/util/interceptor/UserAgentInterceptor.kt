/*
 * Sets the User-Agent header on every request to a string built once when the class loads.
 */
package com.fendetra.patientapp.core.util.interceptor

import com.fendetra.patientapp.core.BuildConfig

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder()
                    .header("User-Agent", userAgent)
                    .build()
    )

    companion object {
        // Shaped as name/version (number), followed by the platform's http.agent property; if that
        // property is unset, the text "null" is appended.
        val userAgent: String =
            String.format(Locale.ROOT, "%s/%s (%d) %s", "ExampleClinic", BuildConfig.APP_SEMANTIC_VERSION, 4152, System.getProperty("http.agent"))
    }
}
