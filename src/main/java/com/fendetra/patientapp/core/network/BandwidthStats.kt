package com.fendetra.patientapp.core.network

/**
 * A container for network bandwidth stats.
 *
 * Bandwidth values are in kilobits per second (kbps)
 */
data class BandwidthStats(
  val downlinkKbps: Long?,
  val uplinkKbps: Long?
)
