/*
 * Builds a ProviderProfileServiceImpl by hand over the real ProviderApi and the stub server.
 * Reflection proxies stand in for the feature flags and attachments. The test checks that two
 * quick lookups produce one request, and that the stored answer equals the UI model the adapter
 * builds from the same provider. The service and the API refer to each other. So the service is
 * lateinit and reaches the API through a lazy, which is read only after the assignment.
 * Robolectric supplies the Android runtime.
 */
package com.fendetra.patientapp.core.service.impl

import android.app.Application
import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderRole
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.waitForMainThread
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.ServiceState
import com.fendetra.stubserver.SignInState
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A provider's profile from the stand-in, asked for once, from the endpoint the behavioral-health flag picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderProfileServiceImplTest {
    /**
     * Calls patientFor for the signed-in user and keeps the client, not the result. The !! throws
     * during construction if the token maps to no user.
     */
    private val network = KbTestClient().also { HomeState.of(it.server).patientFor(SignInState.of(it.server).userFor(it.token)!!) }
    /**
     * This one object is serialized into the server below and is also the input to the expected UI
     * model, so both sides of the final comparison start from it.
     */
    private val doctor = ProviderProfileV2(
        ProviderRole.PHYSICIAN,
        PhysicianProviderPayload("Dana", "Doe", "Dr.", "MD", emptyList(), listOf("Family Medicine"), null, null, null)
    )

    @After
    fun tearDown() = network.shutdown()

    @Test
    fun aProviderIsFetchedOnceFromTheEndpointTheFlagPicks() {
        // Seeds the server with the provider as a JSON tree, keyed by the id the service is asked
        // for.
        ServiceState.of(network.server).providersV3["provider-1"] = network.gson.toJsonTree(doctor).asJsonObject
        // lateinit breaks the cycle: the lazy given to ProviderApi reads this variable only when
        // forced, which is after the assignment below.
        lateinit var service: ProviderProfileServiceImpl
        // The auth-service lazy throws if it is ever forced.
        val api = ProviderApi(network.target(), lazy { service }, lazy { error("no auth service") },
            lazy { RestRequestServiceImpl() }, KbTestClient.RecordingLogger())
        // The proxy answers only getEnableBehavioralHealth, with true. A read of any other member
        // throws UnsupportedOperationException naming that member.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlagService::class.java)) { _, method, _ ->
            if (method.name == "getEnableBehavioralHealth") Observable.just(true) else throw UnsupportedOperationException(method.name)
        } as FeatureFlagService
        // Every call throws, so any attempt to load a provider photo surfaces as an error.
        val noPhotos = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AttachmentService::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as AttachmentService
        service = ProviderProfileServiceImpl(noPhotos, flags, api)

        // The first call finds nothing stored, returns absent and queues a fetch. The second call
        // comes before the answer lands: it must also return absent without queuing another
        // request, which the path assertion at the end checks.
        assertFalse(service.getOrEnqueueFetch("provider-1", USStatesAndTerritories.WA).isPresent)
        assertFalse(service.getOrEnqueueFetch("provider-1", USStatesAndTerritories.WA).isPresent)
        // The answer is stored on the main thread: wait there.
        val profile = service.getProvider("provider-1", USStatesAndTerritories.WA).test()
        // The assertion fails if the helper returns false before the subscriber holds exactly one
        // value.
        assertTrue(waitForMainThread { profile.valueCount() == 1 })

        assertEquals(ProviderProfileModelAdapter(USStatesAndTerritories.WA).getUIModel(doctor, null), profile.values().single())
        // Only paths containing /provider/ are kept, so other requests don't count. One dated path
        // shows the fetch went out once, to the endpoint chosen with the flag on.
        assertEquals(listOf("/20200123/provider/provider-1"), network.server.requests.toList().map { it.path }.filter { "/provider/" in it })
    }
}
