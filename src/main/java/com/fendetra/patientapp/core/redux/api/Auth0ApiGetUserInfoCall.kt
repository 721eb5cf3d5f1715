/*
 * Fetches the signed-in user's info and hands the response, with the request id, to
 * Auth0ApiGetUserInfoMapper through api.success. Errors go to api.error with this call.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall

class Auth0ApiGetUserInfoCall constructor(
  private val api: Auth0Api,
  private val id: Long,
) : (NetworkCall) -> Unit {
  override fun invoke(call: NetworkCall) {
    api.target.getUserInfo()
      .subscribe(
        api.success(Auth0ApiGetUserInfoMapper(api), id),
        api.error(call, id)
      )
  }
}
