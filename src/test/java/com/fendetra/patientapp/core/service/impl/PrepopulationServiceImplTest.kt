/*
 * Checks how PrepopulationServiceImpl reads a hand-off link, with both of its collaborators built
 * as dynamic proxies. The flag proxy answers only getEnableBSWHOnboarding, with true. Any other
 * call on either proxy throws, so the test fails if the service touches anything else. onSignOut
 * runs after each test.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.FeatureFlagService
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fields a partner's hand-off link brings to onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrepopulationServiceImplTest {
    private val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagService::class.java)) { _, method, _ ->
        if (method.name == "getEnableBSWHOnboarding") Single.just(true) else throw UnsupportedOperationException(method.name)
    } as FeatureFlagService

    private val noAnalytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as AnalyticsService

    private val service = PrepopulationServiceImpl(flags, noAnalytics)

    @After
    fun tearDown() = service.onSignOut()

    @Test
    fun aValueWithABarePercentLeavesTheOtherFields() {
        // note=50% ends in a percent sign with no hex digits after it, yet first_name must still
        // be read as Ann.
        service.processIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/int-redir/handoff?note=50%&first_name=Ann")))

        assertEquals("Ann", service.profile?.first)
    }
}
