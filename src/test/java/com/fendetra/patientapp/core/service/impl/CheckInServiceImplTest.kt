/*
 * Checks the three results of CheckInServiceImpl's checkIn against the server. A signed-in user
 * with a patient gets success with that patient as owner. A token whose user has no patient record
 * gets GetCheckInNoAccount. A client built without a phone number gets GetCheckInRetryableFailure.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckInServiceImplTest {
    private val network = KbTestClient()

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun checkInListsTheSignedInOwner() {
        // Only this test creates a patient for the token's user, and the owner's patientId must
        // match it.
        val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)

        val result = CheckInServiceImpl(network.target<CheckInApiTarget>()).checkIn.blockingGet()

        assertEquals(patient.patientId, (result as GetCheckInSuccess).getCheckinResponse.owner.patientId)
    }

    @Test
    fun signedInWithoutAccountHasNoAccount() {
        assertEquals(GetCheckInNoAccount, CheckInServiceImpl(network.target<CheckInApiTarget>()).checkIn.blockingGet())
    }

    @Test
    fun tokenlessCallIsRetryable() {
        // This second client has no phone number. It is shut down in finally, so its server stops
        // even when the assertion fails.
        val anonymous = KbTestClient(phoneNumber = null)
        try {
            assertEquals(GetCheckInRetryableFailure, CheckInServiceImpl(anonymous.target<CheckInApiTarget>()).checkIn.blockingGet())
        } finally {
            anonymous.shutdown()
        }
    }
}
