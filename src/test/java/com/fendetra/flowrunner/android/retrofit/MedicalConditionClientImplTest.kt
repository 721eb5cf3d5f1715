/*
 * Runs the app's MedicalConditionClient against the server owned by an OwnStandIn, with profile
 * state kept in PatientProfileState. A profile is seeded at a version, and each PATCH path ends in
 * the version the client writes against. An interceptor hook can reseed the profile at a new
 * version just before a PATCH reaches the server, so that write names an outdated version. One
 * test lets the client write again at the new version. The other sets maxRetries to 0 and expects
 * FAILURE.
 */
package com.fendetra.flowrunner.android.retrofit

import com.fendetra.flowrunner.android.R
import com.fendetra.flowrunner.android.dagger.FlowModule
import com.fendetra.stubserver.PatientProfileState
import com.google.gson.JsonParser
import com.fendetra.patientapp.core.config.OwnStandIn
import okhttp3.OkHttpClient
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class MedicalConditionClientImplTest {

    /**
     * Owns the server for this test; stop closes it after each test.
     */
    private val standIn = OwnStandIn()
    private val server = standIn.server
    /**
     * Profile state on that server, keyed by patient id, each entry holding a profile and a
     * version.
     */
    private val profiles = PatientProfileState.of(server)

    @After
    fun stop() = standIn.close()

    /** The app's client; [beforeWrite] runs before each PATCH. */
    private fun client(beforeWrite: () -> Unit = {}): MedicalConditionClient {
        // The hook runs before proceed, so a reseed changes the server's version before the PATCH
        // arrives. Other methods pass straight through.
        val okHttp = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().method() == "PATCH") beforeWrite()
            chain.proceed(chain.request())
        }.build()
        // The client comes from flowDependencies, built with a FlowModule and this OkHttp client,
        // so the interceptor sees its calls.
        return R.layout.flowDependencies(FlowModule(), okHttp).medicalConditionClient
    }

    /**
     * Replaces p1 with a profile holding the single condition "flu" at the given version.
     */
    private fun seed(version: Int) = profiles.put("p1", JsonParser.parseString(
        """{"patientMedicalInformation":{"medicalConditions":[{"text":"flu","date":"2020-01-01"}]}}""").asJsonObject, version)

    /**
     * Reads back the condition texts in stored order; the !! fails the test if p1 is missing.
     */
    private fun conditions() = profiles.get("p1")!!.profile
        .getAsJsonObject("patientMedicalInformation").getAsJsonArray("medicalConditions").map { it.asJsonObject.get("text").asString }

    @Test
    fun retriesAfterAConflict() {
        seed(version = 3)
        var writes = 0
        // Another writer changes the profile before the first write lands.
        val client = client { if (writes++ == 0) seed(version = 7) }

        val result = client.addMedicalCondition("p1", "asthma", LocalDate(2021, 2, 3)).blockingGet()

        assertEquals(MedicalConditionClient.ApiResult.SUCCESS, result)
        // The first PATCH still names version 3 from the seed; the second names 7.
        assertEquals(listOf("/20190605/patient/p1/3", "/20190605/patient/p1/7"), server.requests.toList().filter { it.method == "PATCH" }.map { it.path })
        // The added condition lands after the existing one.
        assertEquals(listOf("flu", "asthma"), conditions())
    }

    @Test
    fun failsWhenNoRetriesRemain() {
        seed(version = 3)
        // Every PATCH is preceded by a reseed to version 9. With maxRetries = 0, the call ends in
        // FAILURE.
        val client = client { seed(version = 9) }

        val result = client.addMedicalCondition("p1", "asthma", LocalDate(2021, 2, 3), maxRetries = 0).blockingGet()

        assertEquals(MedicalConditionClient.ApiResult.FAILURE, result)
    }
}
