/*
 * Runs OkHttp calls through a client built like the app's: the partner key interceptor plus a
 * NetworkEventMetricListener that reports to a recording MetricsService. One test calls a route on
 * a fresh stub server that echoes the partner key header back, then checks the body and the single
 * reported request's URL, method and status. The other connects to a port that was just closed and
 * checks which failure types were reported, with no request reported. The listener gets a fake
 * clock from the mutable now field and connectivity data from Robolectric's ConnectivityManager.
 */
package com.fendetra.patientapp.core.network

import android.content.Context
import android.net.ConnectivityManager
import com.fendetra.patientapp.core.metrics.ActivityLifecycleEvent
import com.fendetra.patientapp.core.metrics.FailureType
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.stubserver.StubServer
import java.io.IOException
import java.net.ServerSocket
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkEventMetricListenerTest {
    /**
     * Each test instance starts its own server, and stop shuts it down after the test.
     */
    private val server = StubServer.startNew()
    private val metrics = RecordingMetrics()
    /**
     * The fake clock: each read returns now and then adds 25, so successive reads give 1000, 1025,
     * 1050 and so on.
     */
    private var now = 1000L

    // The app's client shape: the partner key goes out on every request, and each call is measured.
    private val client = OkHttpClient.Builder()
        .addInterceptor(PartnerKeyHeaderInterceptor("partner-1"))
        .eventListener(
            NetworkEventMetricListener(
                lazyOf(metrics),
                { now.also { now += 25 } },
                BandwidthStatsProvider(
                    RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            )
        )
        .build()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCallIsReportedWithItsStatusAndCarriesThePartnerKey() {
        // The route returns the partner key header it received. The server turns the map into the
        // JSON body the test compares.
        server.get("/metrics-probe") { request -> mapOf("partnerKey" to request.header(PartnerKeyHeaderInterceptor.HEADER)) }

        // The body is read inside use, so the response is closed before the metrics are checked.
        val body = client.newCall(Request.Builder().url(server.url + "metrics-probe").build()).execute().use { it.body()!!.string() }

        assertEquals("{\"partnerKey\":\"partner-1\"}", body)
        // single() fails the test if the listener reported no request or more than one.
        val (url, method, status) = metrics.requests.single()
        assertEquals(server.url + "metrics-probe", url)
        assertEquals("GET", method)
        assertEquals(200, status)
    }

    @Test
    fun aRefusedConnectionIsReportedAsAFailure() {
        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens there
        // and the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }

        // The IOException is expected and ignored; the test judges the call only by what the
        // listener reported.
        try {
            client.newCall(Request.Builder().url("http://127.0.0.1:$closedPort/").build()).execute()
        } catch (expected: IOException) {
        }

        // One refused connection must be reported as two failures, CANT_CONNECT and then UNKNOWN,
        // in exactly that order.
        assertEquals(listOf(FailureType.CANT_CONNECT, FailureType.UNKNOWN), metrics.failures)
        // A call that never got a response reports no web request.
        assertEquals(emptyList<Any>(), metrics.requests)
    }

    /**
     * Keeps only the URL, method and status of each request, and the type of each failure. Every
     * other metric call does nothing.
     */
    private class RecordingMetrics : MetricsService {
        val requests = mutableListOf<Triple<String, String, Int?>>()
        val failures = mutableListOf<FailureType>()

        override fun emitWebRequest(
            url: String, method: String, statusCode: Int?, requestId: String?, requestSize: Long, responseSize: Long,
            totalDuration: Long, connectionDuration: Long?, secureConnectionDuration: Long?, dnsLookupDuration: Long?,
            downlinkKbps: Long?, uplinkKbps: Long?, tag: String?
        ) {
            requests += Triple(url, method, statusCode)
        }

        override fun emitWebRequestFailure(
            url: String, requestId: String?, method: String, totalDuration: Long, type: FailureType, reason: String?,
            downlinkKbps: Long?, uplinkKbps: Long?, statusCode: Int?, tag: String?
        ) {
            failures += type
        }

        override fun emitActivityLifecycle(event: ActivityLifecycleEvent) = Unit
        override fun emit(name: String, customDimensions: Map<String, Any?>?) = Unit
        override fun setBufferingEnabled(enabled: Boolean) = Unit
        override fun emitNewInstance(apiVersion: Int) = Unit
    }
}
