/*
 * Runs SdkCallbackLogicImpl under Robolectric with test feature flags and records every state sent
 * to the client listener. The tests push values into two BehaviorSubjects that act as the
 * force-upgrade and clinic-closed detectors. Each test sets the partner-key flag on LDClient
 * first, then starts the logic, pushes detector values and drains the main looper before checking
 * the full list of states. LDClient is reset after each test, so a flag set in one test does not
 * carry into the next.
 */
package com.fendetra.patientapp.core.sdk

import android.os.Looper
import com.fendetra.patientapp.core.service.KbTestClient
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkCallbackLogicImplTest {
    /**
     * Starts at false, so a BehaviorSubject hands a subscriber false straight away.
     */
    private val clinicClosed = BehaviorSubject.createDefault(false)
    /**
     * Absent means no upgrade is required; any present string means one is.
     */
    private val upgradeTo = BehaviorSubject.createDefault(Optional.absent<String>())
    /**
     * Every state passed to sdkStateDidChange, in order.
     */
    private val states = mutableListOf<ServiceAvailabilityInternal>()

    private fun startLogic() {
        val flags = KbTestClient.featureFlags()
        SdkCallbackLogicImpl(
            flags,
            object : ForceUpgradeDetector { override fun isForceUpgradeRequired() = upgradeTo },
            object : ClinicClosedDetector { override fun isClinicClosed() = clinicClosed }
        ).apply {
            setClientListener(object : ClientListenerInternal {
                override fun sdkStateDidChange(state: ServiceAvailabilityInternal) { states += state }
            })
            start()
        }
        // Runs tasks posted to the main looper, so states delivered there are in states before the
        // test goes on.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The flag value is a JSON object whose isActive property decides whether the partner key
     * counts as valid.
     */
    private fun setPartnerKeyActive(active: Boolean) =
        LDClient.setFlag("patient-client-sdk-partner-keys", JsonObject().apply { addProperty("isActive", active) })

    @After
    fun reset() = LDClient.reset()

    // With a valid partner key the host hears Available, then the most serious problem of the moment.
    @Test
    fun availabilityFollowsTheClinicAndTheMinimumVersion() {
        setPartnerKeyActive(true)
        startLogic()
        clinicClosed.onNext(true)
        idle()
        // An upgrade required while the clinic is closed is reported as UnsupportedVersion, so it
        // outranks ClinicClosed.
        upgradeTo.onNext(Optional.of("3000"))
        idle()
        // Both pushes come before one idle, yet each gives its own state: clearing the upgrade
        // brings back ClinicClosed, then reopening gives Available.
        upgradeTo.onNext(Optional.absent())
        clinicClosed.onNext(false)
        idle()

        assertEquals(
            listOf(
                ServiceAvailabilityInternal.Initializing, ServiceAvailabilityInternal.Available,
                ServiceAvailabilityInternal.ClinicClosed, ServiceAvailabilityInternal.UnsupportedVersion,
                ServiceAvailabilityInternal.ClinicClosed, ServiceAvailabilityInternal.Available
            ),
            states
        )
    }

    @Test
    fun anInactivePartnerKeyStopsAtInvalidKey() {
        setPartnerKeyActive(false)
        startLogic()
        clinicClosed.onNext(true)
        idle()

        // After InvalidKey, the clinic closing adds no further state.
        assertEquals(listOf(ServiceAvailabilityInternal.Initializing, ServiceAvailabilityInternal.InvalidKey), states)
    }

    // No key is made for the host: without one set, the SDK never reports itself available.
    @Test
    fun withoutAPartnerKeyTheSdkIsNeverAvailable() {
        startLogic()

        assertEquals(listOf(ServiceAvailabilityInternal.Initializing), states)
    }
}
