package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.RestRequestService

/**
 * API engine for attachments. Token refresh and offline deferral come from Api, target issues the
 * requests, and lazyAttachmentService stores the results.
 */
internal class AttachmentApi(
    internal val target: AttachmentApiTarget,
    internal val lazyAttachmentService: Lazy<AttachmentService>,
    lazyAuthService: Lazy<AuthService>,
    lazyRestRequestService: Lazy<RestRequestService>,
    logger: Logger
) : Api(lazyAuthService, lazyRestRequestService, logger)
