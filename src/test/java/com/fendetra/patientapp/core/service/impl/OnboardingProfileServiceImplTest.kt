/*
 * Runs OnboardingProfileServiceImpl over CheckInServiceImpl, a profile service and
 * TermsServiceImpl, all pointing at one server, with in-memory persistence and trampoline
 * scheduling. One form is saved in two cases. For a user without a patient record, the save
 * creates the account. For a user who already has one, the save patches the stored profile. With
 * no save at all, fetchProfile gives OnboardingProfileNoAccount.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.OnboardingProfile
import com.fendetra.patientapp.core.service.OnboardingProfileNoAccount
import com.fendetra.patientapp.core.service.OnboardingProfileSuccess
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.PatientProfileState
import com.fendetra.stubserver.SignInState
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OnboardingProfileServiceImplTest {
    private val network = KbTestClient()
    /**
     * Values the service reads by key. The first test puts a preferred name here before saving.
     */
    private val persistence = KbTestClient.MemoryPersistence()
    private val service = OnboardingProfileServiceImpl(
        CheckInServiceImpl(network.target<CheckInApiTarget>()),
        network.profileService(null),
        TermsServiceImpl(KbTestClient.RecordingLogger(), RestRequestServiceImpl(), network.target<TermsApiTarget>()),
        persistence,
        Schedulers.trampoline(),
    )
    /**
     * Every test saves this same form. Of its fields, the tests check first and last name, sex,
     * zip, email and language.
     */
    private val form = OnboardingProfile("Ada", "Lovelace", LocalDate(1990, 2, 7), SexType.FEMALE, null, "98101", "ada@example.com", LanguageType.ENGLISH, null)

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun newUsersProfileCreatesTheirAccount() {
        // The form has no preferred name. The saved profile is expected to take Addie from
        // persistence under preferredNameKey.
        persistence.values["preferredNameKey"] = "Addie"

        val saved = (service.saveProfile(form).blockingGet() as OnboardingProfileSuccess).onboardingProfile

        assertEquals(listOf("Ada", "Addie", SexType.FEMALE), listOf(saved.first, saved.preferredName, saved.sex))
        // A fetch after the save must return the form's last name, zip and language, so the save
        // is visible to a later fetch.
        val fetched = (service.fetchProfile().blockingGet() as OnboardingProfileSuccess).onboardingProfile
        assertEquals(listOf("Lovelace", "98101", LanguageType.ENGLISH), listOf(fetched.last, fetched.zip, fetched.language))
    }

    @Test
    fun existingPatientsProfileIsPatchedAtItsVersion() {
        // This user has a patient before the save, and after one save the stored profile's version
        // must be 2.
        val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)

        val saved = (service.saveProfile(form).blockingGet() as OnboardingProfileSuccess).onboardingProfile

        assertEquals("ada@example.com", saved.email)
        assertEquals(2, PatientProfileState.of(network.server).get(patient.patientId)!!.version)
    }

    @Test
    fun withoutAnAccountThereIsNoProfile() {
        assertEquals(OnboardingProfileNoAccount, service.fetchProfile().blockingGet())
    }
}
