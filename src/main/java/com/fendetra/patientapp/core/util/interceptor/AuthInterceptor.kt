/*
 * Adds a bearer token and a fresh request id to outgoing requests whenever the latest value from
 * an injected token stream holds one; otherwise the request passes through unchanged.
 */
package com.fendetra.patientapp.core.util.interceptor

import com.google.common.base.Optional

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
        tokenStream: Lazy<Observable<Optional<String>>>
) : Interceptor {
    /**
     * Created on the first intercept, which subscribes the token stream into a subject seeded with
     * absent. Requests sent before any token arrives therefore go without the header.
     */
    private val tokenObserver by lazy {
        BehaviorSubject.createDefault<Optional<String>>(Optional.absent()).apply {
            tokenStream.value.subscribe(this)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val tokenOptional = tokenObserver.value
        val request = if (tokenOptional == null || !tokenOptional.isPresent) {
            chain.request()
        } else {
            chain.request().newBuilder()
                    .header("Authorization", "Bearer ${tokenOptional.get()}")
                    .header("Request-Id", UUID.randomUUID().toString())
                    .build()
        }

        return chain.proceed(request)
    }
}
