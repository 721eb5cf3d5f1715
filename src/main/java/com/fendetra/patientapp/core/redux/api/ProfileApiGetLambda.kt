/*
 * Network action that fetches a patient profile and tags its outcome with the request id.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import kotlin.Unit

class ProfileApiGetLambda(private val api: ProfileApi, private val userId: String, private val requestId: Long) : (NetworkCall) -> Unit {
    override fun invoke(networkCall: NetworkCall) {
        // On success the profile is written through ProfileApiUpdateLambda, and errors go to
        // api.error with this networkCall; both carry requestId.
        api.target.getRedux(userId, "Redux: getting patient profile for patientId = $userId")
            .subscribe(
                api.success(ProfileApiUpdateLambda(api), requestId),
                api.error(networkCall, requestId)
            )
    }
}
