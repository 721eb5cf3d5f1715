package com.fendetra.patientapp.core.util.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Google API key as the `key` query parameter of every request.
 */
class GoogleApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder().addQueryParameter("key", apiKey).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
