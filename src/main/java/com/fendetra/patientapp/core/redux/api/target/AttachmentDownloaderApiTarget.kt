/*
 * Retrofit endpoint that downloads an attachment's raw body from an address given as an Android
 * Uri.
 */
package com.fendetra.patientapp.core.redux.api.target

import android.net.Uri
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AttachmentDownloaderApiTarget {

    /**
     * Non-2xx replies still succeed as a Response, so the caller must check the status code and
     * must close the body.
     */
    @GET
    fun downloadAttachmentWithDynamicUri(@Url attachmentUri: Uri): Single<Response<ResponseBody>>
}
