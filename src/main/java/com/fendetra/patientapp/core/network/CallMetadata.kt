/*
 * Holds mutable timing and size figures for one network call: text fields start as "unknown",
 * sizes and required times as zero, and optional phases such as DNS, connection and TLS, plus
 * request id and status, stay null until set.
 */
package com.fendetra.patientapp.core.network

data class CallMetadata(
    var url: String = "unknown",
    var method: String = "unknown",
    var callStartTime: Long = 0,
    var callEndTime: Long = 0,
    var connectionStartTime: Long? = null,
    var connectionEndTime: Long? = null,
    var secureConnectionEndTime: Long? = null,
    var secureConnectionStartTime: Long? = null,
    var connectionAcquiredTime: Long = 0,
    var connectionReleasedTime: Long = 0,
    var dnsStartTime: Long? = null,
    var dnsEndTime: Long? = null,
    var requestId: String? = null,
    var requestHeaderSize: Long = 0,
    var requestBodySize: Long = 0,
    var responseHeaderSize: Long = 0,
    var responseBodySize: Long = 0,
    var statusCode: Int? = null,
    var tag: String? = null
)
