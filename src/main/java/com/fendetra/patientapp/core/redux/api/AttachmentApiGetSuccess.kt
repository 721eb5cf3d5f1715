/*
 * Success handler for attachment requests: it casts the reply to AttachmentResponse and stores its
 * first component for the path through AttachmentService.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.AttachmentResponse
import io.reactivex.Completable

internal class AttachmentApiGetSuccess(
    private val api: AttachmentApi,
    private val path: String
) : (Any?) -> Completable {
    override fun invoke(response: Any?): Completable {
        val (blob) = response as AttachmentResponse
        // The returned Completable must finish before CompletionAction runs.
        return api.lazyAttachmentService.value.updateFromGet(path, blob)
    }

}
