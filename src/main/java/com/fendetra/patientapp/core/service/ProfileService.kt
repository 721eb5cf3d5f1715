/*
 * Contract for reading and writing the patient profile. One-shot network operations (fetch, forced
 * patch, account creation) return a Single of a result type, so callers inspect the result value
 * rather than relying only on the error channel. Field-level reads are Observable streams, and
 * those using Optional treat a missing primary care provider, pharmacy or patient type as a normal
 * empty value. updateProfile takes a ProfileState and signals completion only.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.PatientType
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileService {
    fun fetchProfile(patientId: String): Single<GetProfileResult>
    /**
     * Takes the full Profile along with the patient id and returns a PatchProfileResult.
     */
    fun patchProfileForcefully(patientId: String, profile: Profile): Single<PatchProfileResult>
    fun createAccountAndProfile(profile: Profile): Single<CreateAccountAndProfileResult>

    fun getPcp(): Observable<Optional<PrimaryCareProvider>>
    fun getPharmacyDetails(): Observable<Optional<PharmacyDetails>>
    fun getFirstName(): Observable<String>

    /**
     * Returns the generic RestRequestResponse instead of a GetProfileResult, unlike fetchProfile.
     */
    fun fetchProfileLegacy(): Single<RestRequestResponse>

    fun getFullProfile(): Observable<Profile>

    fun updateProfile(state: ProfileState): Completable
    fun getPatientType(): Observable<Optional<PatientType>>

    /**
     * Factories for Profile instances used when clearing the pharmacy or primary care provider
     * data.
     */
    fun getEmptyPharmacyProfile(): Profile
    fun getEmptyPcpProfile(): Profile
}
