/*
 * Keeps provider profiles in one in-memory state subject and turns them into UI models.
 * fetchProvider marks an id as fetching and calls the provider API. updateFromGet stores the
 * loaded profile and clears that mark. The read methods take each profile's photo URI, resolve it
 * through the attachment service, and pass both to ProviderProfileModelAdapter. Every change goes
 * through updateState, which emits a new state to subscribers.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.api.GetProviderByIdRequest
import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import com.fendetra.patientapp.core.redux.state.models.providerprofile.CoachProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.LegacyProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.ProviderProfileService.Companion.DEFAULT_STATE
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ProviderProfileServiceImpl(val attachmentService: AttachmentService, val featureFlagService: FeatureFlagService, val providerApi: ProviderApi) : ProviderProfileService {

    /**
     * Starts with an empty state, so a current value exists before any update and the first
     * subscriber gets it at once.
     */
    val stateSubject: BehaviorSubject<ProviderProfileState> = BehaviorSubject.createDefault(ProviderProfileState())

    /**
     * Adds the id to the fetching set before starting the fetch from the API.
     */
    override fun fetchProvider(id: String) {
        // This exact id returns early, so it never gets a fetching mark and no request is made.
        if (id == "98Point6.com") return

        val combination = stateSubject.pairWithLatestFrom(featureFlagService.enableBehavioralHealth)
        // Only the first emitted pair is used, so the feature flag value is read once for each
        // fetch.
        combination.firstOrError().subscribe { (_, isBehavioralHealthEnabled) ->
            updateState(FetchingAddition(id))
            // The call's return value is not used here; in this class, profiles enter the state
            // only through updateFromGet.
            providerApi.getProviderById(id, GetProviderByIdRequest(isBehavioralHealthEnabled))
        }
    }

    /**
     * blockingFirst takes only the current state, so the result reflects the state at call time.
     * For example, with an id that is neither loaded nor fetching, a fetch is started and absent
     * is returned. Later changes reach callers only through providersUpdated.
     */
    override fun getOrEnqueueFetch(id: String, territories: USStatesAndTerritories?): Optional<UIProviderProfile> = stateSubject
        // Re-emit only when the presence of this provider in the state changes
        .distinctUntilChanged { state: ProviderProfileState -> state.providers.containsKey(id) }
        .doOnNext {
            // Checking fetching as well as providers stops repeated calls from sending duplicate
            // requests for an id that is already in flight.
            if (!it.providers.containsKey(id) && !it.fetching.contains(id)) {
                fetchProvider(id)
            }
        }
        .map {
            // Territories fall back to DEFAULT_STATE when null.
            val patientProfileModelAdapter = ProviderProfileModelAdapter(territories ?: DEFAULT_STATE)
            // A legacy profile carries its photo URI directly, while a V2 profile carries it in
            // its payload. Any other type gives no photo.
            it.providers[id].asOptional().transform { provider ->
                val photoUri = when (provider) {
                    is LegacyProviderProfile -> provider.photoURI
                    is ProviderProfileV2 -> when (provider.payload) {
                        is LegacyProviderProfile -> provider.payload.photoURI
                        is PhysicianProviderPayload -> provider.payload.photoURI
                        is CoachProviderPayload -> provider.payload.photoURI
                        else -> null
                    }
                    else -> null
                }

                // Returns null when there is no photo or the attachment isn't available yet; the
                // model is then built without it.
                val attachmentUri = photoUri?.let { photoUri ->
                    attachmentService
                        .getOrEnqueueFetch(photoUri)
                        ?.orNull()
                }

                patientProfileModelAdapter.getUIModel(provider!!, attachmentUri)
            }
        }
        .blockingFirst()

    /**
     * Waits until the state holds this id, so the Single stays pending for an id that never loads.
     * distinctUntilChanged skips repeated emissions of an equal profile, and firstOrError yields
     * the first UI model.
     */
    override fun getProvider(id: String, territories: USStatesAndTerritories?): Single<UIProviderProfile> =
        stateSubject
            .map { it.providers }
            .filter { it.containsKey(id) }
            .map { it[id]!! }
            .distinctUntilChanged()
            .flatMap { provider ->
                val photoUri = when (provider) {
                    is LegacyProviderProfile -> provider.photoURI
                    is ProviderProfileV2 -> when (provider.payload) {
                        is LegacyProviderProfile -> provider.payload.photoURI
                        is PhysicianProviderPayload -> provider.payload.photoURI
                        is CoachProviderPayload -> provider.payload.photoURI
                        else -> null
                    }
                    else -> null
                }

                // An error from fetchAttachment is passed to the emitter, so it fails the returned
                // Single. Disposing the emitter disposes the attachment subscription.
                if (photoUri != null) {
                    Observable.create<Pair<ProviderProfile, Optional<String>>> { emitter ->
                        emitter.setDisposable(
                            attachmentService
                                .fetchAttachment(photoUri)
                                .subscribe({ attachmentUri ->
                                    emitter.onNext(Pair(provider, attachmentUri.asOptional()))
                                }, { error -> emitter.onError(error) })
                        )
                    }
                } else {
                    // With no photo, the model is built at once with an absent attachment.
                    Observable.just(Pair(provider, Optional.absent<String>()))
                }
            }
            .map { (it, ava) ->
                val patientProfileModelAdapter = ProviderProfileModelAdapter(territories ?: DEFAULT_STATE)
                patientProfileModelAdapter.getUIModel(it, ava.orNull())
            }
            .firstOrError()

    /**
     * Emits Unit when the providers map changes by equality or when attachments update, so callers
     * know to re-read.
     */
    override fun providersUpdated(): Observable<Unit> =
        combineLatestToPair(
            stateSubject.distinctUntilChanged { state ->
                state.providers
            },
            attachmentService.attachmentsUpdated()
        )
            .map { }

    /**
     * For example, with fetching = {a}, a call with id a stores a's profile, empties fetching, and
     * completes at once.
     */
    override fun updateFromGet(id: String, provider: ProviderProfile): Completable {
        updateState {
            it.copy(providers = it.providers + Pair(id, provider), fetching = it.fetching - id)
        }

        return Completable.complete()
    }

    fun updateState(function: (ProviderProfileState) -> ProviderProfileState) {
        // Nothing is emitted when the subject has no current value. Otherwise the function's
        // result becomes the new state.
        stateSubject.value?.let {
            stateSubject.onNext(function(it))
        }
    }
}
