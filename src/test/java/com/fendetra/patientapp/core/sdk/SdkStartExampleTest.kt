/*
 * Starts the SDK through SdkStartExample.start with the Robolectric application, a partner id, a
 * StandaloneAppPatientIdentifierListener and a recording client listener. The states do not all
 * arrive during the call, so startWithPartnerKeyActive polls the main looper until the expected
 * number of states is recorded or ten seconds pass. LDClient is reset after each test.
 */
package com.fendetra.patientapp.core.sdk

import android.os.Looper
import com.fendetra.patientapp.core.sdk.patientidentifier.StandaloneAppPatientIdentifierListener
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The SDK graph built as a host app builds it (DaggerSdkComponent through SdkStartExample).
@RunWith(RobolectricTestRunner::class)
class SdkStartExampleTest {
    private val states = mutableListOf<ServiceAvailabilityInternal>()

    private fun startWithPartnerKeyActive(active: Boolean, count: Int) {
        LDClient.setFlag("patient-client-sdk-partner-keys", JsonObject().apply { addProperty("isActive", active) })
        SdkStartExample.start(RuntimeEnvironment.getApplication(), "partner-1", StandaloneAppPatientIdentifierListener(),
            object : ClientListenerInternal {
                override fun sdkStateDidChange(state: ServiceAvailabilityInternal) { states += state }
            })
        // A 10_000 ms deadline; on timeout the loop just ends and the assertion reports whatever
        // arrived.
        val end = System.currentTimeMillis() + 10_000
        while (states.size < count && System.currentTimeMillis() < end) {
            // Each pass runs pending main-looper tasks, then sleeps 20 ms so work on other threads
            // can post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun reset() = LDClient.reset()

    @Test
    fun aHostWithAnActivePartnerKeyHearsTheSdkBecomeAvailable() {
        startWithPartnerKeyActive(true, 2)

        // take(2) ignores any state after the first two, while the InvalidKey test compares the
        // whole list.
        assertEquals(listOf(ServiceAvailabilityInternal.Initializing, ServiceAvailabilityInternal.Available), states.take(2))
    }

    @Test
    fun anInactivePartnerKeyStopsTheSdkAtInvalidKey() {
        startWithPartnerKeyActive(false, 2)

        assertEquals(listOf(ServiceAvailabilityInternal.Initializing, ServiceAvailabilityInternal.InvalidKey), states)
    }
}
