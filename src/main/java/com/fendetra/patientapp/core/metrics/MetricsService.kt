package com.fendetra.patientapp.core.metrics

/**
 * A single API for publishing events, errors, and other information to backend monitoring and
 * telemetric services.
 */
interface MetricsService {

  /**
   * Records an activity lifecycle event.
   */
  fun emitActivityLifecycle(event: ActivityLifecycleEvent)

  /**
   * Records a completed web request.
   */
  fun emitWebRequest(
    url: String,
    method: String,
    statusCode: Int?,
    requestId: String?,
    requestSize: Long,
    responseSize: Long,
    totalDuration: Long,
    connectionDuration: Long?,
    secureConnectionDuration: Long?,
    dnsLookupDuration: Long?,
    downlinkKbps: Long?,
    uplinkKbps: Long?,
    tag: String? = null
  )

  /**
   * Records a failed web request.
   */
  fun emitWebRequestFailure(
    url: String,
    requestId: String?,
    method: String,
    totalDuration: Long,
    type: FailureType,
    reason: String?,
    downlinkKbps: Long?,
    uplinkKbps: Long?,
    statusCode: Int?,
    tag: String? = null
  )

  /**
   * Records a named event with optional custom dimensions.
   */
  fun emit(name: String, customDimensions: Map<String, Any?>? = null)

  /**
   * Turns buffering of events on or off.
   */
  fun setBufferingEnabled(enabled: Boolean)

  /**
   * Records a new instance for the given API version.
   */
  fun emitNewInstance(apiVersion: Int)
}
