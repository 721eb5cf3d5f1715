/*
 * Makes the attachment request when a NetworkCall runs its action, sending the reply through
 * Api.success to AttachmentApiGetSuccess.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall

internal class AttachmentApiGet(
    private val api: AttachmentApi,
    private val path: String
) : (NetworkCall) -> Unit {

    override fun invoke(call: NetworkCall) {
        // The running call goes to Api.error, so a 401 can refresh the token for it, and a network
        // failure can defer it for retry.
        val httpCall = api.target.get(path)

        // Attachment get requests have no request ID to track
        val requestId: Long? = null

        // Make the network call
        httpCall.subscribe(
            ResponseConsumer(api.success(AttachmentApiGetSuccess(api, path))),
            ErrorConsumer(
                function = api.error(
                    requestId = requestId,
                    originalCall = call
                )
            )
        )
    }

}
