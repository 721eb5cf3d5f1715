package com.fendetra.patientapp.core.redux.api.target

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AttachmentDownloaderApiModule {
    /**
     * Every download passes the attachment's full address (@Url); the base is only there because
     * Retrofit requires one.
     */
    fun attachmentDownloaderApiTarget(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): AttachmentDownloaderApiTarget =
        retrofitBuilder.baseUrl("http://localhost/").client(okHttpClient).build().create(AttachmentDownloaderApiTarget::class.java)
}
