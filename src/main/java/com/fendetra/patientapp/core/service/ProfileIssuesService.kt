/*
 * Fetches issues for a provider id as a Single GetIssuesResult.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Single

interface ProfileIssuesService {
    fun getIssues(providerId: String): Single<GetIssuesResult>
}
