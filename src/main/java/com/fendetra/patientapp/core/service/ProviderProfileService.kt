/*
 * Contract for provider profiles keyed by provider id, with an optional US state.
 * getOrEnqueueFetch answers synchronously with an Optional, while getProvider returns a Single.
 * providersUpdated emits Unit so observers can re-read after changes, and updateFromGet stores a
 * fetched ProviderProfile. DEFAULT_STATE is a Washington fallback, exposed by @JvmField as a
 * static field for Java callers.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ProviderProfileService {
    fun providersUpdated(): Observable<Unit>
    fun getOrEnqueueFetch(providerId: String, state: USStatesAndTerritories?): Optional<UIProviderProfile>
    fun getProvider(providerId: String, state: USStatesAndTerritories?): Single<UIProviderProfile>
    fun fetchProvider(providerId: String)
    fun updateFromGet(providerId: String, providerProfile: ProviderProfile): Completable

    companion object {
        @JvmField
        val DEFAULT_STATE = USStatesAndTerritories.WA
    }
}
