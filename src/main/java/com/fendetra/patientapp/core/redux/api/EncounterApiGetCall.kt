/*
 * Fetches an encounter from event sequence 0 and hands the page to EncounterApiGetMapper. Unlike
 * the Auth0 calls, it also passes the NetworkCall to api.success.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall

class EncounterApiGetCall constructor(
  private val api: EncounterApi,
  private val id: String,
  private val requestId: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    api.target.get(id, 0, "Fetching encounter")
      .subscribe(
        api.success(EncounterApiGetMapper(api), requestId, call),
        api.error(call, requestId)
      )
  }
}
