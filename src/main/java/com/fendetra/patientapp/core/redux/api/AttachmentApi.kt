/*
 * Exposes attachment lookups on the shared Api callbacks. It holds the target that builds the HTTP
 * request and the lazily resolved AttachmentService that stores the answer, and it passes the
 * auth, request and logging services up to Api.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.RestRequestService

class AttachmentApi internal constructor(
    internal val target: AttachmentApiTarget,
    internal val lazyAttachmentService: Lazy<AttachmentService>,
    lazyAuthService: Lazy<AuthService>,
    lazyRestRequestService: Lazy<RestRequestService>,
    logger: Logger
) : Api(lazyAuthService, lazyRestRequestService, logger) {

    /**
     * Requests the url of the attachment at path; the answer is stored through AttachmentService.
     */
    fun get(path: String) {
        // The path goes to AttachmentApiGet, which the NetworkCall runs as its action, so the
        // request is made through that call.
        NetworkCall(actions = AttachmentApiGet(this, path))
    }
}
