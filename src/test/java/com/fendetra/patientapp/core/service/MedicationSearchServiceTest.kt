/*
 * Searches medications through MedicationSearchService against the StubServer, once as the
 * signed-in patient and once with a client that never signed in. The first test creates the
 * patient's home state before searching. The second test expects the failure object as the result
 * rather than an exception.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.redux.api.target.MedicationSearchApiTarget
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class MedicationSearchServiceTest {
    private val network = KbTestClient()

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun searchListsTheMatchingMedicationsWithTheirLinks() {
        HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)

        val found = MedicationSearchService(network.target<MedicationSearchApiTarget>()).getMedicationItems("met").blockingGet()

        assertEquals(GetMedicationNamesSuccess(listOf(MedicationItem("Metformin", "medication/metformin"))), found)
    }

    @Test
    fun searchWithoutSignInFails() {
        // A null phone number leaves the token null, so no Authorization header is sent.
        val anonymous = KbTestClient(phoneNumber = null)
        try {
            assertEquals(GetMedicationNamesFailure, MedicationSearchService(anonymous.target<MedicationSearchApiTarget>()).getMedicationItems("met").blockingGet())
        } finally {
            anonymous.shutdown()
        }
    }
}
