/*
 * Checks how FeatureFlagServiceImpl turns values set on the LaunchDarkly client into flag streams.
 * Each service is built over a client from LDClient.init with an unauthenticated user, with IO
 * work on the trampoline scheduler. LDClient.reset runs before and after each test. The tests
 * cover four cases: a boolean flag following changes, an internal flag that keeps its default in
 * release builds, a JSON flag falling back to its default, and an int flag.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Application
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagGeneric
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagString
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.patientapp.core.service.featureflag.VariationStatus
import com.google.common.base.Optional
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDClientInterface
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class FeatureFlagServiceImplTest {

    /**
     * Collects no metrics, since every callback is empty.
     */
    private object NoMetrics : FlagMetricsCollector {
        override fun emitLaunchDarklyInitStarted() {}
        override fun emitLaunchDarklyUserChanged() {}
        override fun setCachingEnabled(cachingEnabled: Boolean) {}
        override fun enableMetricCollection(featureFlagService: FeatureFlagService) {}
    }

    /**
     * A JSON flag defined only in this test, available everywhere, whose default object has
     * isActive false. The third test reads it while the client holds no value for its key.
     */
    private object PartnerKeys : FeatureFlagGeneric<JsonObject> {
        override val key = "patient-client-sdk-partner-keys"
        override val defaultValue = JsonObject().apply { addProperty("isActive", false) }
        override val availability = FeatureFlagAvailability.EVERYWHERE
    }

    @Before
    fun setUp() = LDClient.reset()

    @After
    fun tearDown() = LDClient.reset()

    /**
     * Each call initializes a new LDClient and builds a new service over it. buildType is passed
     * straight through and defaults to debug.
     */
    private fun service(buildType: String = "debug"): FeatureFlagServiceImpl {
        val client: LDClientInterface = LDClient.init(
            Application(), LDConfig.Builder().setMobileKey("test").build(), LDUser.Builder("unauthenticated").build(), 0
        )
        return FeatureFlagServiceImpl(
            ldClient = Single.just(client),
            installId = Single.just("install-1"),
            buildType = buildType,
            accountId = Observable.just(Optional.absent()),
            launchDarklyEnvironment = "test",
            flagMetricsCollector = NoMetrics,
            partnerKey = "PARTNER_KEY_PLACEHOLDER",
            ioScheduler = Schedulers.trampoline()
        )
    }

    @Test
    fun flagFollowsTheValueSetOnTheClient() {
        // The subscription starts before any value is set, so the first value, false, is the
        // default. The strings t and c then switch the flag on and off, which gives false, true,
        // false.
        val flags = service().isFeatureFlagOn(FeatureFlagString.ENABLE_BEHAVIORAL_HEALTH).test()
        LDClient.setFlag(FeatureFlagString.ENABLE_BEHAVIORAL_HEALTH.key, "t")
        LDClient.setFlag(FeatureFlagString.ENABLE_BEHAVIORAL_HEALTH.key, "c")
        flags.assertValues(false, true, false)
    }

    @Test
    fun internalFlagKeepsItsDefaultInReleaseBuilds() {
        // The flag is set to t before either service exists. The release service keeps the default
        // false, while the debug service follows the client and reports true.
        LDClient.setFlag(FeatureFlagString.ENABLE_NEW_AUTH_SERVICE.key, "t")
        service(buildType = "release").isFeatureFlagOn(FeatureFlagString.ENABLE_NEW_AUTH_SERVICE).test().assertValues(false)
        service(buildType = "debug").isFeatureFlagOn(FeatureFlagString.ENABLE_NEW_AUTH_SERVICE).test().assertValues(true)
    }

    @Test
    fun partnerKeyFlagHoldsNoValueUnlessSet() {
        // No value was set for the partner key flag, so the status is DEFAULT_VALUE and the
        // variation is the default object, whose isActive is false.
        val info = service().getJsonFlagVariationInfo(PartnerKeys).test().values().single()
        assertEquals(VariationStatus.DEFAULT_VALUE, info.status)
        assertEquals(false, (info.variation as JsonObject).get("isActive").asBoolean)
    }

    @Test
    fun intFlagSetByTheTest() {
        // The key is written out literally here. FORCE_UPGRADE_SDK has to read this same key for
        // the single value 5000 to appear.
        LDClient.setFlag("patient-client-sdk-minimum-supported-version", 5000)
        val values = service().getIntFlagVariation(com.fendetra.patientapp.core.service.featureflag.FeatureFlagInt.FORCE_UPGRADE_SDK).test().values()
        assertTrue(values == listOf(5000))
    }
}
