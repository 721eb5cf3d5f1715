/*
 * Runs VisitSummaryServiceImpl against the stub server with in-memory persistence and an auth
 * proxy that throws on use. One test builds the server's visit list in two steps and tracks which
 * care plans count as unread. The other points a second service at a client with no phone number
 * and checks that the fetch still ends. Each service gets its own TestScheduler, which is never
 * advanced here, so work scheduled on it stays pending.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.network.target.VisitSummary20181220ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.stubserver.HomeState
import com.fendetra.stubserver.SignInState
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VisitSummaryServiceImplTest {
    private val network = KbTestClient()
    /**
     * The signed-in user's patient; appending to its visitSummaries changes what the next fetch
     * returns.
     */
    private val patient = HomeState.of(network.server).patientFor(SignInState.of(network.server).userFor(network.token)!!)

    /** The account is not read by the jobs under test. */
    private val noAuth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as AuthService

    private val service = VisitSummaryServiceImpl(
        KbTestClient.RecordingLogger(), noAuth, KbTestClient.MemoryPersistence(), RestRequestServiceImpl(),
        network.target<VisitSummary20181220ApiTarget>(), TestScheduler()
    )

    @After
    fun tearDown() = network.shutdown()

    /**
     * Serialized with the client's Gson into a JSON object for the server's list. Each visit ends
     * now, was ended by the provider, and had its care plan sent.
     */
    private fun finishedVisit(id: String) = network.gson.toJsonTree(VisitSummary(
        encounterId = id, description = "Cough", visitEndDate = DateTime.now(), carePlanSent = true, patientCanceled = false,
        providerEndedVisit = true, open = false, conditions = emptyList(), currentLocation = "WA", chiefComplaintAnswered = true,
        pedsVisit = false, patientFirstName = "Ada", patientLastName = "Lee"
    )).asJsonObject

    @Test
    fun newCarePlanIsUnreadUntilMarkedRead() {
        // Order matters: enc-1 is fetched before the read set is initialized, so it starts out
        // read. enc-2 arrives only after that, so it is unread.
        patient.visitSummaries += finishedVisit("enc-1")
        service.fetchVisitSummaries().blockingAwait()
        // The care plans there at first sight count as read.
        service.initReadVisitSummariesIfMissing().blockingAwait()

        patient.visitSummaries += finishedVisit("enc-2")
        service.fetchVisitSummaries().blockingAwait()
        assertEquals(listOf("enc-2"), service.unreadVisitSummaries(true).blockingFirst())

        // markRead takes enc-2 out of the unread list, leaving it empty.
        service.markRead("enc-2").blockingAwait()
        assertEquals(emptyList<String>(), service.unreadVisitSummaries(true).blockingFirst())
    }

    @Test
    fun fetchEndsWhenTheServerRefusesIt() {
        // Signed out: the server answers 401; the callers (check-in, home) go on only once the fetch ends.
        val signedOut = KbTestClient(phoneNumber = null)
        // A separate service on the signed-out client; the shared service is bound to the
        // signed-in client.
        val refused = VisitSummaryServiceImpl(
            KbTestClient.RecordingLogger(), noAuth, KbTestClient.MemoryPersistence(), RestRequestServiceImpl(),
            signedOut.target<VisitSummary20181220ApiTarget>(), TestScheduler()
        )
        try {
            // With a timeout, blockingAwait returns false if the fetch hasn't ended within 5 s,
            // and it rethrows an error. So the fetch must complete normally after the 401.
            assertTrue(refused.fetchVisitSummaries().blockingAwait(5, TimeUnit.SECONDS))
        } finally {
            // The second client is shut down even if the assertion fails, because tearDown shuts
            // down only the first.
            signedOut.shutdown()
        }
    }
}
