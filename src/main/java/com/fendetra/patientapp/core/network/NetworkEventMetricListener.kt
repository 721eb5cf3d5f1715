/*
 * Collects timing and size data for each call from OkHttp event callbacks and reports one
 * web-request metric per finished call. callStart creates a CallMetadata entry keyed by the Call
 * in a shared table. The connect, DNS, TLS, header and body callbacks fill in that entry's fields
 * and do nothing for a call that has no entry. callEnd or callFailed removes the entry and emits a
 * success or failure metric, with bandwidth figures read at that moment. connectFailed also emits
 * a failure but keeps the entry.
 */
package com.fendetra.patientapp.core.network

import com.fendetra.patientapp.core.metrics.FailureType
import com.fendetra.patientapp.core.metrics.MetricsService
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * [EventListener] implementation that collects and sends metrics per request
 */
internal class NetworkEventMetricListener(
    private val metricsService: Lazy<MetricsService>,
    private val getMillisecondTime: () -> Long,
    private val bandwidthStatsProvider: BandwidthStatsProvider
) : EventListener() {
    /**
     * The map is synchronized because OkHttp may report events for different calls on different
     * threads; each Call instance keeps its own entry from callStart until callEnd or callFailed.
     */
    private val callMetadataTable: MutableMap<Call, CallMetadata> = Collections.synchronizedMap(mutableMapOf())

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Removing the entry first means any later end or failure callback for the same call finds
        // nothing and emits nothing.
        val metadata  = callMetadataTable.remove(call) ?: return
        metadata.callEndTime = getMillisecondTime()
        val bandwidthStats = bandwidthStatsProvider.getBandwidthStats()
        // Each phase duration is its end time minus its start time, and it is null when either
        // timestamp is missing, as with a reused pooled connection that never fires connectStart;
        // for example, connectStart at 1000 and connectEnd at 1250 give a connectionDuration of
        // 250. Each size adds the header and body byte counts.
        metricsService.value.emitWebRequest(
            url = metadata.url,
            method = metadata.method,
            statusCode = metadata.statusCode,
            requestId = metadata.requestId,
            requestSize = metadata.requestHeaderSize + metadata.requestBodySize,
            responseSize = metadata.responseHeaderSize + metadata.responseBodySize,
            totalDuration = metadata.callEndTime - metadata.callStartTime ,
            connectionDuration = metadata.connectionStartTime?.let { start ->
                metadata.connectionEndTime?.let { it - start }
            },
            secureConnectionDuration = metadata.secureConnectionStartTime?.let { start ->
                metadata.secureConnectionEndTime?.let { it - start }
            },
            dnsLookupDuration = metadata.dnsStartTime?.let { start ->
                metadata.dnsEndTime?.let { it - start }
            },
            downlinkKbps = bandwidthStats.downlinkKbps,
            uplinkKbps = bandwidthStats.uplinkKbps,
            tag = metadata.tag,
        )

    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        val metadata = callMetadataTable.remove(call) ?: return
        val bandwidthStats = bandwidthStatsProvider.getBandwidthStats()

        // The failure type here is always UNKNOWN; statusCode only reflects a response if
        // responseHeadersEnd ran before the failure.
        metricsService.value.emitWebRequestFailure(
            url = metadata.url,
            requestId = metadata.requestId,
            method = metadata.method,
            totalDuration = getMillisecondTime() - metadata.callStartTime,
            type = FailureType.UNKNOWN,
            reason = ioe.message,
            downlinkKbps = bandwidthStats.downlinkKbps,
            uplinkKbps = bandwidthStats.uplinkKbps,
            statusCode = metadata.statusCode,
            tag = metadata.tag
        )
    }

    override fun callStart(call: Call) {
        super.callStart(call)

        val tag: String? = call.request().tag()?.toString()

        // Only the URL, method, start time and tag are known at callStart; later callbacks fill in
        // the other fields.
        val metadata = CallMetadata(
            url = call.request().url().toString(),
            method = call.request().method(),
            callStartTime = getMillisecondTime(),
            tag = tag,
        )

        // Every later callback looks the call up here and skips silently when it is absent.
        callMetadataTable[call] = metadata
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val metadata = callMetadataTable[call] ?: return
        metadata.connectionEndTime = getMillisecondTime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, null, ioe)
        // This reads the entry without removing it, so it survives this failure, and a later
        // callFailed or callEnd for the same call can emit another metric.
        val metadata = callMetadataTable[call] ?: return
        val bandwidthStats = bandwidthStatsProvider.getBandwidthStats()
        // The duration runs from callStart to this failed connect attempt, not to the end of the
        // call.
        metricsService.value.emitWebRequestFailure(
            url = metadata.url,
            requestId = metadata.requestId,
            method = metadata.method,
            totalDuration = getMillisecondTime() - metadata.callStartTime,
            type = FailureType.CANT_CONNECT,
            reason = ioe.message,
            downlinkKbps = bandwidthStats.downlinkKbps,
            uplinkKbps = bandwidthStats.uplinkKbps,
            statusCode = metadata.statusCode,
            tag = metadata.tag
        )
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        val metadata = callMetadataTable[call] ?: return
        metadata.connectionStartTime = getMillisecondTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        val metadata = callMetadataTable[call] ?: return
        metadata.connectionAcquiredTime = getMillisecondTime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        val metadata = callMetadataTable[call] ?: return
        metadata.connectionReleasedTime = getMillisecondTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        val metadata = callMetadataTable[call] ?: return
        metadata.dnsEndTime = getMillisecondTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        val metadata = callMetadataTable[call] ?: return
        // DNS timestamps are set only when OkHttp performs a lookup for this call, so otherwise
        // dnsLookupDuration is null.
        metadata.dnsStartTime = getMillisecondTime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        val metadata = callMetadataTable[call] ?: return
        metadata.requestBodySize = byteCount
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        val metadata = callMetadataTable[call] ?: return
        // The Request-Id header value becomes the requestId in both success and failure metrics,
        // or null when the header is absent.
        metadata.requestHeaderSize = request.headers().byteCount()
        metadata.requestId = request.headers()["Request-Id"]

    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        val metadata = callMetadataTable[call] ?: return
        metadata.responseBodySize = byteCount
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        val metadata = callMetadataTable[call] ?: return
        metadata.responseHeaderSize = response.headers().byteCount()
        // The status code is captured together with the response headers, so callFailed still has
        // it if the call fails while reading the body.
        metadata.statusCode = response.code()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        val metadata = callMetadataTable[call] ?: return
        // TLS timestamps stay null for plain HTTP calls, which leaves secureConnectionDuration
        // null in callEnd.
        metadata.secureConnectionEndTime = getMillisecondTime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        val metadata = callMetadataTable[call] ?: return
        metadata.secureConnectionStartTime = getMillisecondTime()
    }

}
