/*
 * Serves the patient profile from a process-wide cache and wraps the profile network calls in
 * result types. updateProfile pushes a ProfileState into stateCache, and each getter derives one
 * slice of it, emitting only when that slice changes. fetchProfile and createAccountAndProfile
 * call ProfileApiTarget and classify the HTTP outcome. patchProfileForcefully chains a fetch with
 * ProfilePatchMapper and repeats on conflict. fetchProfileLegacy goes through ProfileApi and
 * RestRequestService instead.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.google.common.base.Optional
import com.google.gson.JsonParseException
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.PatientMedicalInformation
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.PatientType
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.CreateAccountAndProfileExistsOrBadRequest
import com.fendetra.patientapp.core.service.CreateAccountAndProfileFailure
import com.fendetra.patientapp.core.service.CreateAccountAndProfileResult
import com.fendetra.patientapp.core.service.CreateAccountAndProfileSuccess
import com.fendetra.patientapp.core.service.GetProfileFailure
import com.fendetra.patientapp.core.service.GetProfileResult
import com.fendetra.patientapp.core.service.GetProfileRetryableFailure
import com.fendetra.patientapp.core.service.GetProfileSuccess
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult
import com.fendetra.patientapp.core.service.ProfilePatchFailureReason
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.unwrap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ProfileServiceImpl constructor(
    internal val identityService: IdentityService,
    private val profileApi: ProfileApi,
    private val restRequestService: RestRequestService,
    internal val target: ProfileApiTarget,
    internal val logger: Logger,
) : ProfileService {
    companion object {
        /**
         * Shared by every instance; it holds absent until updateProfile supplies a state.
         */
        val stateCache = BehaviorSubject.createDefault<Optional<ProfileState>>(Optional.absent())
    }

    override fun getPcp(): Observable<Optional<PrimaryCareProvider>> {
        return stateCache
            .unwrap()
            .map { it.payload.patientMedicalInformation?.primaryCareProvider.asOptional() }
            .distinctUntilChanged()
    }

    override fun getFirstName(): Observable<String> {
        return stateCache
            .unwrap()
            .map {
                // A name missing at any level becomes absent and is filtered out, so only real
                // names are emitted, and the same name twice in a row emits once.
                it.payload.patientPersonalInformation?.demographics?.patientContactDetails?.firstName.asOptional()
            }
            .distinctUntilChanged()
            .filter { it.isPresent }
            .map { it.get() }
    }

    override fun getPharmacyDetails(): Observable<Optional<PharmacyDetails>> {
        return stateCache
            .unwrap()
            .map {
                when {
                    // External information wins whenever it is present, even if
                    // getAsPharmacyDetails yields nothing; only without it is the preferred
                    // pharmacy used.
                    it.payload.patientExternalInformation != null -> it.payload.patientExternalInformation?.getAsPharmacyDetails().asOptional()
                    else -> it.payload.patientPersonalInformation?.preferredPharmacy.asOptional()
                }
            }
            .distinctUntilChanged()
    }

    override fun getFullProfile(): Observable<Profile> {
        return stateCache
            .unwrap()
            .map { it.payload.asOptional() }
            .unwrap()
            .distinctUntilChanged()
    }

    override fun getPatientType(): Observable<Optional<PatientType>> {
        return stateCache
            .unwrap()
            .map {
                // Wraps the raw patient type in PatientType; the !! cannot fail because the null
                // case is handled in the branch above.
                when (it.payload.patientPersonalInformation?.patientType) {
                    null -> Optional.absent()
                    else -> PatientType(it.payload.patientPersonalInformation?.patientType!!).asOptional()
                }
            }
            .distinctUntilChanged()
    }

    override fun getEmptyPcpProfile() =
        Profile(
            patientMedicalInformation = PatientMedicalInformation(
                PrimaryCareProvider(
                    doctorName = "",
                    phone = "",
                    address = "",
                    city = "",
                    state = "",
                    zipCode = ""
                )
            )
        )

    /**
     * Unlike the other fields, fax is an explicit null rather than an empty string.
     */
    override fun getEmptyPharmacyProfile() =
        Profile(
            patientPersonalInformation = PatientPersonalInformation(
                preferredPharmacy = PharmacyDetails(
                    name = OptionalNullable.of(""),
                    address1 = OptionalNullable.of(""),
                    city = OptionalNullable.of(""),
                    state = OptionalNullable.of(""),
                    postalCode = OptionalNullable.of(""),
                    phone = OptionalNullable.of(""),
                    fax = OptionalNullable.explicitNull()
                )
            )
        )

    /**
     * Fetches a profile based on the provided patient ID. Callers of this method should perform error handling,
     * logic, and come to a course of action. This method does not retry, handle errors, or make state changes in
     * the app (e.g. sign-out).
     */
    override fun fetchProfile(patientId: String): Single<GetProfileResult> =
        target.get(patientId, "getting profile for patientId: $patientId")
            .map {
                when {
                    // Checked first because a parse failure also sets error(), which the next
                    // branch would treat as retryable.
                    it.error() is JsonParseException -> GetProfileFailure
                    // Any 5xx, such as 503, or any other error is retryable; a non-5xx response
                    // that isSuccess rejects falls through to GetProfileFailure.
                    it.response()?.code() in 500..599
                        || it.error() != null -> GetProfileRetryableFailure
                    !it.isSuccess -> GetProfileFailure
                    else -> GetProfileSuccess(it.response()?.body()!!)
                }
            }

    /**
     * The legacy profile fetching call, driven through the [RestRequestService].
     */
    override fun fetchProfileLegacy(): Single<RestRequestResponse> =
        combineLatest(
            Observable.just(identityService.patientId!!),
            restRequestService.createRequestObserver().toObservable())
            { patientId, (restRequestId, profileResponseObserver) ->
                profileApi.get(restRequestId, patientId)
                // identityService.patientId!! is evaluated when the method is called, so a missing
                // ID throws before any request. The combiner sends the request as a side effect
                // and hands back the response single. firstOrError keeps the first pairing, and
                // flatMap waits on that single.
                profileResponseObserver
            }
            .firstOrError()
            .flatMap { it }

    /**
     * This function first fetches the present profile to obtain its current version,
     * which is then used for the patch request.
     */
    override fun patchProfileForcefully(patientId: String, patchBody: Profile) =
        patchProfileForcefully(patientId = patientId, profile = patchBody, remainingRetries = 3)
            .doOnSuccess {
                // Logs only the final outcome after all retries, so a conflict that later succeeds
                // leaves no warning.
                if (it is PatchProfileFailure) {
                    logger.warn("Forceful profile patch failure: ${it.reason}")
                }
            }

    /**
     * Each attempt refetches the profile so the mapper gets the current version. Starting with
     * remainingRetries = 3, a patch that keeps conflicting is tried four times and the fourth
     * CONFLICT failure is returned; any other failure reason returns at once.
     */
    internal fun patchProfileForcefully(
        patientId: String,
        profile: Profile,
        remainingRetries: Int
    ): Single<PatchProfileResult> =
        fetchProfile(patientId)
            .flatMap(ProfilePatchMapper(this, patientId, profile))
            .flatMap {
                when {
                    it is PatchProfileFailure && it.reason == ProfilePatchFailureReason.CONFLICT
                        && remainingRetries > 0 ->
                            // retry on conflicts with a freshly fetched profile version
                            patchProfileForcefully(patientId, profile, remainingRetries - 1)
                    else -> Single.just(it)
                }
            }

    override fun createAccountAndProfile(postBody: Profile): Single<CreateAccountAndProfileResult> {
        return target
            .createAccountAndProfile(postBody, "Creating account and profile")
            .map {
                val body = it.response()?.body()
                val code = it.response()?.code()
                when {
                    // Tested before the success check so a 400 is reported as
                    // exists-or-bad-request rather than as a generic failure.
                    code == 400 -> CreateAccountAndProfileExistsOrBadRequest
                    (!it.isSuccess || body == null) -> CreateAccountAndProfileFailure
                    else -> CreateAccountAndProfileSuccess(body)
                }
            }
    }

    override fun updateProfile(profileState: ProfileState): Completable {
        // The cache is updated synchronously, before the returned Completable is subscribed, and
        // that Completable is already complete.
        stateCache.onNext(profileState.asOptional())
        return Completable.complete()
    }
}
