/*
 * Pairs a REST request id with the Single that emits its RestRequestResponse.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.Single

data class ObserverCreationInfo(val restRequestId: Long, val observable: Single<RestRequestResponse>)
