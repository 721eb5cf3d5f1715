/*
 * Contract that fetches check-in data as a Single and posts a dependent request.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest
import io.reactivex.Single

interface CheckInService {
    val checkIn: Single<GetCheckInResponse>
    fun postDependent(request: PostDependentRequest): Single<PostDependentResponse>
}
