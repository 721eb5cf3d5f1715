/*
 * Fetches a patient's profile issues through ProfileIssuesApiTarget and reduces the response to
 * either a success carrying the body or one failure value.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.api.target.ProfileIssuesApiTarget
import com.fendetra.patientapp.core.service.GetIssuesFailure
import com.fendetra.patientapp.core.service.GetIssuesResult
import com.fendetra.patientapp.core.service.GetIssuesSuccess
import com.fendetra.patientapp.core.service.ProfileIssuesService
import io.reactivex.Single

internal class ProfileIssuesServiceImpl(
        private val target: ProfileIssuesApiTarget,
) : ProfileIssuesService {

    override fun getIssues(patientId: String): Single<GetIssuesResult> {
        return target
                .get(patientId)
                .map { response ->
                    with(response.response()?.body()) {
                        when {
                            // An error response or a missing body both become GetIssuesFailure, so
                            // a success never carries a null body.
                            response.isError || this == null -> GetIssuesFailure
                            else -> GetIssuesSuccess(this)
                        }
                    }
                }
    }
}
