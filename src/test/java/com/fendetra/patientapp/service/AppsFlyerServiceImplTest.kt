/*
 * Starts AppsFlyerServiceImpl on a reset AppsFlyerLib, then feeds its kept conversion listener an
 * app-open attribution. The referrer '100%' is not valid percent-encoding. The test expects one
 * result-received signal and no partner. The analytics service is a lazy that throws if forced.
 */
package com.fendetra.patientapp.service

import com.appsflyer.AppsFlyerLib
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.Logger
import java.lang.reflect.Proxy
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppsFlyerServiceImplTest {

    // A handoff whose referrer is not valid URL encoding is still reported as received, without a partner.
    @Test
    fun aHandoffWithABadlyEncodedReferrerIsStillReceived() {
        // A fresh library instance keeps listeners and events from other tests out. The factory
        // lambda reads the instance after this reset.
        AppsFlyerLib.reset()
        val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger
        val service = AppsFlyerServiceImpl("key", { AppsFlyerLib.getInstance() }, RuntimeEnvironment.getApplication(), logger,
            lazy<AnalyticsService> { throw AssertionError("no partner, no event") })
        val received = service.getAppsFlyerResultReceived().test()
        service.startTracking()

        // The listener exists only once the service has called init on the library; the !! throws
        // otherwise.
        AppsFlyerLib.getInstance().conversionListener!!.onAppOpenAttribution(
            mutableMapOf("media_source" to "handoff", "referrer" to "100%", "url" to "https%3A%2F%2Fexample.com"))

        received.assertValueCount(1)
        assertNull(service.getExpeditedOnboardingPartner())
    }
}
