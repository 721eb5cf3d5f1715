/*
 * Builds AnalyticsServiceImpl from real MetricsServiceImpl and FeatureFlagServiceImpl instances,
 * with metrics posted as plain text to the StubServer's log sink and values kept in a
 * MemoryPersistence. The install id is a SingleSubject that the test completes itself, which lets
 * it control when events can go out. The first test shows an event held until the id arrives and
 * then sent with the install id and client info. The second shows that registration is reported
 * once for a new user. tearDown resets LDClient because each test initializes a client.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Application
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.MetricsServiceImpl
import com.fendetra.patientapp.core.network.target.SumoLogicMetricApiTarget
import com.fendetra.patientapp.core.service.EmptyAppsFlyerService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.featureflag.FlagMetricsCollector
import com.fendetra.stubserver.LogState
import com.google.common.base.Optional
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsServiceImplTest {
    /**
     * One object silences both the console logging and the flag metrics that the two services
     * need.
     */
    private object Quiet : LogCatLogger, FlagMetricsCollector {
        override fun println(priority: Int, tag: String, message: String) {}
        override fun d(tag: String, message: String, throwable: Throwable?) {}
        override fun i(tag: String, message: String, throwable: Throwable?) {}
        override fun e(tag: String, message: String, throwable: Throwable?) {}
        override fun emitLaunchDarklyInitStarted() {}
        override fun emitLaunchDarklyUserChanged() {}
        override fun setCachingEnabled(cachingEnabled: Boolean) {}
        override fun enableMetricCollection(featureFlagService: FeatureFlagService) {}
    }

    private val network = KbTestClient()
    private val sink = LogState.of(network.server)
    private val persistence = KbTestClient.MemoryPersistence()
    /**
     * The service and the feature flags share this subject, so one onSuccess call gives both of
     * them the id.
     */
    private val installId = SingleSubject.create<String>()
    private val clientInfo = ClientInfo("ad-1", 0, 0, "app", "app", "4152", "2.56.0", "none", 4, "Pixel", "UTC", "UTC", "1", 0, 0, "en_US", "13", "2.56.0", 4152, 1080, 1920, "xxhdpi")
    private val service = AnalyticsServiceImpl(
        MetricsServiceImpl(network.plainTextTarget<SumoLogicMetricApiTarget>(), "session-1", Quiet, System::currentTimeMillis,
            Observable.just(Optional.absent()), object : LoggingMetadataConfig { override val variant = "standard" }),
        persistence,
        EmptyAppsFlyerService(),
        FeatureFlagServiceImpl(
            ldClient = Single.just(LDClient.init(Application(), LDConfig.Builder().setMobileKey("test").build(), LDUser.Builder("unauthenticated").build(), 0)),
            installId = installId, buildType = "debug", accountId = Observable.just(Optional.absent()), launchDarklyEnvironment = "test",
            flagMetricsCollector = Quiet, partnerKey = "PARTNER_KEY_PLACEHOLDER", ioScheduler = Schedulers.trampoline()),
        installId,
        Single.just(clientInfo),
        shouldEmitToAppsFlyer = false,
    )

    @After
    fun tearDown() {
        network.shutdown()
        LDClient.reset()
    }

    @Test
    fun eventWaitsForTheInstallIdThenReachesTheMetricsSink() {
        service.login()
        // The install id is still pending, so the login event has not reached the sink yet.
        assertTrue(sink.metrics.isEmpty())

        installId.onSuccess("install-1")

        // Metrics arrive as JSON text, so the event is found by its quoted name and its fields by
        // quoted key-value pairs.
        val event = network.await { sink.metrics.firstOrNull { "\"Login\"" in it } }
        assertTrue(event, "\"install_id\":\"install-1\"" in event && "\"dev_model_name\":\"Pixel\"" in event)
    }

    @Test
    fun registrationIsReportedOnlyForANewUser() {
        installId.onSuccess("install-1")
        // Marks the user as new under the key the service reads and writes.
        persistence.values["Analytics.newUser"] = true

        // The call is made twice: the first report sets the flag to false, so the second report
        // must send nothing.
        service.registrationCompleted()
        service.registrationCompleted()

        network.await { sink.metrics.firstOrNull { "RegistrationCompleted" in it } }
        // The service stores false rather than clearing the key.
        assertEquals(false, persistence.values["Analytics.newUser"])
        // Waits 300 ms so that a second post, made off the test thread, would have arrived before
        // the count.
        Thread.sleep(300)
        assertEquals(1, sink.metrics.count { "RegistrationCompleted" in it })
    }
}
