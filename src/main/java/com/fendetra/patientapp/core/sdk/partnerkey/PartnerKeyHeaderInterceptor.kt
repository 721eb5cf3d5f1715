package com.fendetra.patientapp.core.sdk.partnerkey

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the host app's partner key with every request, so the server can tell which partner calls.
 */
class PartnerKeyHeaderInterceptor(private val partnerKey: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header(HEADER, partnerKey)
            .build()
    )

    companion object {
        const val HEADER = "Partner-Key"
    }
}
