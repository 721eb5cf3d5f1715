/*
 * Checks forceful profile patching against the stub server that KbTestClient talks to. One test
 * patches the profile and reads the first name back. The other forces a competing write between
 * the service's fetch and its write, so the patch has to be retried. Both tests share the
 * signed-in patient's id and the stored profile state, and tearDown shuts the client down after
 * each test.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.service.GetProfileSuccess
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.PatchProfileSuccess
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.PatientProfileState
import com.fendetra.stubserver.SignInState
import com.google.gson.JsonObject
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.adapter.rxjava2.Result

class ProfileServiceImplTest {
    private val network = KbTestClient()
    /**
     * Resolves the patient of the client's signed-in user. The !! throws while the test instance
     * is being built if the token maps to no user.
     */
    private val patientId = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!).patientId
    private val stored = PatientProfileState.of(network.server)
    /**
     * This profile carries only a first name, so the read-back assertion checks that one field
     * survived the round trip.
     */
    private val named = Profile(PatientPersonalInformation(Demographics(ContactDetails(firstName = "Ada"))))

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun forcefulPatchWritesAtTheVersionItFetched() {
        val service = network.profileService(patientId)

        // If the service returns any other outcome, the cast throws and the test fails showing the
        // actual type.
        val patched = service.patchProfileForcefully(patientId, named).blockingGet() as PatchProfileSuccess

        // The test expects one accepted write to leave the stored profile at version 2.
        assertEquals(2, patched.profileState.version)
        val fetched = service.fetchProfile(patientId).blockingGet() as GetProfileSuccess
        assertEquals("Ada", fetched.profileState.payload.patientPersonalInformation?.demographics?.patientContactDetails?.firstName)
    }

    @Test
    fun patchThatLosesARaceIsRetriedAtTheNewVersion() {
        val server = network.target<ProfileApiTarget>()
        var raced = false
        // Another device writes the profile between this patch's fetch and its write: the server answers 409.
        val racing = object : ProfileApiTarget by server {
            // The class delegates to the real target through `by server`, so only patch is
            // intercepted.
            override fun patch(patientId: String, version: Int, patchBody: Profile, tag: Any): Single<Result<ProfileState>> {
                // Because of the raced flag, the competing write happens only on the first
                // attempt; without it, every retry would be raced again. The competing write uses
                // the same version the service fetched, so it moves the stored version forward
                // before the service's own write arrives.
                if (!raced) stored.patch(patientId, version, JsonObject()).also { raced = true }
                return server.patch(patientId, version, patchBody, tag)
            }
        }

        val patched = network.profileService(patientId, racing).patchProfileForcefully(patientId, named).blockingGet()

        // Trace: the service fetched version 1 and the competing write moved it to 2. The first
        // patch at 1 is refused, the service writes again at 2, and the result is 3.
        assertEquals(3, (patched as PatchProfileSuccess).profileState.version)
    }
}
