/*
 * Builds the SDK callback listener through SdkCallbackLogicModule's provider factory, with a real
 * PracticeServiceImpl on the stub server. The test flips the server's practiceOpened flag and
 * checks the sequence of availability states the host receives. The practice poll runs on a
 * TestScheduler, so time moves only when the test triggers or advances it. The HTTP answers and
 * the state hand-off happen elsewhere; awaitState bridges that by pumping the main looper until
 * the expected state appears.
 */
package unnamed

import android.os.Looper
import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.sdk.ClientListenerInternal
import com.fendetra.patientapp.core.sdk.ForceUpgradeDetector
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicModule
import com.fendetra.patientapp.core.sdk.SdkCallbackLogicModule_SdkCallbackListenerFactory
import com.fendetra.patientapp.core.sdk.ServiceAvailabilityInternal
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.PracticeService
import com.fendetra.patientapp.core.service.impl.PracticeServiceImpl
import com.fendetra.patientapp.core.service.impl.RestRequestServiceImpl
import com.fendetra.stubserver.HomeState
import com.google.common.base.Optional
import com.google.gson.JsonObject
import com.launchdarkly.android.LDClient
import io.reactivex.Observable
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The SDK callbacks as their factory joins them: the clinic-closed signal comes from the practice
// hours the stand-in server returns (polled every 10 s on the given scheduler).
@RunWith(RobolectricTestRunner::class)
class PracticeServiceCloseDetectorTest {
    private val network = KbTestClient()
    private val scheduler = TestScheduler()
    /**
     * The client listener appends to this list and awaitState reads it; the final assertion
     * compares the whole sequence.
     */
    private val states = mutableListOf<ServiceAvailabilityInternal>()

    @After
    fun tearDown() {
        // The flag set in the test lives on LDClient itself, so it is cleared here along with the
        // client.
        LDClient.reset()
        network.shutdown()
    }

    @Test
    fun theSdkReportsTheClinicClosedAndOpenFromThePracticeHours() {
        // Set before the listener is built and started, so it is already in place when the
        // listener starts.
        LDClient.setFlag("patient-client-sdk-partner-keys", JsonObject().apply { addProperty("isActive", true) })
        val practice = PracticeServiceImpl(network.target<PracticeApiTarget>(), RestRequestServiceImpl(), scheduler)
        // Subscribed before start, so the first opened value is captured.
        val opened = practice.opened.test()
        // Each Provider builds its dependency on demand. The force-upgrade detector always reports
        // no upgrade.
        SdkCallbackLogicModule_SdkCallbackListenerFactory(
            SdkCallbackLogicModule(),
            Provider<FeatureFlagService> { KbTestClient.featureFlags() },
            Provider<ForceUpgradeDetector> { object : ForceUpgradeDetector { override fun isForceUpgradeRequired() = Observable.just(Optional.absent<String>()) } },
            Provider<PracticeService> { practice }
        ).get().apply {
            setClientListener(object : ClientListenerInternal {
                override fun sdkStateDidChange(state: ServiceAvailabilityInternal) { states += state }
            })
            start()
        }
        // Runs the work already due on the scheduler; later polls need the clock advanced.
        scheduler.triggerActions()
        // awaitCount blocks, up to its default timeout, because the HTTP answer arrives on another
        // thread.
        opened.awaitCount(1)
        awaitState(ServiceAvailabilityInternal.Available)

        HomeState.of(network.server).practiceOpened = false
        // Exactly one 10 s interval, so one more poll reads the changed hours.
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        awaitState(ServiceAvailabilityInternal.ClinicClosed)

        HomeState.of(network.server).practiceOpened = true
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        awaitState(ServiceAvailabilityInternal.Available)

        // Initializing comes first, and each change is reported once, with no repeated Available
        // between polls.
        assertEquals(
            listOf(
                ServiceAvailabilityInternal.Initializing, ServiceAvailabilityInternal.Available,
                ServiceAvailabilityInternal.ClinicClosed, ServiceAvailabilityInternal.Available
            ),
            states
        )
    }

    // The poll answers on OkHttp's thread; the SDK hands states to the host on the main looper.
    private fun awaitState(state: ServiceAvailabilityInternal) {
        // The loop gives up after 5 s without failing; a missing state then shows up in the final
        // sequence assertion.
        val end = System.currentTimeMillis() + 5000
        while (states.lastOrNull() != state && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling the main looper runs the posted state callbacks, which is how the list can
            // grow.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
