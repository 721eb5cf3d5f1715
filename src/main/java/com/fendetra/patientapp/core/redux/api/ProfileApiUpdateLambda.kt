/*
 * Persists a fetched profile through the ProfileService, which is created on first access.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.network.model.ProfileState

class ProfileApiUpdateLambda(private val api: ProfileApi) : (ProfileState) -> Completable {
    override fun invoke(model: ProfileState): Completable {
        // Returns updateProfile's Completable unchanged.
        return api.lazyProfileService.value.updateProfile(model)
    }
}
