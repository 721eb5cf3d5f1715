/*
 * Reports the link bandwidth of the connected network with the highest downstream figure, as kbps
 * values widened to Long.
 */
package com.fendetra.patientapp.core.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class BandwidthStatsProvider(private val connectivityManager: ConnectivityManager) {

  fun getBandwidthStats(): BandwidthStats {
    val connectedNetworks = connectivityManager.allNetworks.filter { connectivityManager.getNetworkInfo(it)?.isConnected == true }

    val capabilities: List<NetworkCapabilities> = connectedNetworks.mapNotNull { connectivityManager.getNetworkCapabilities(it) }

    // The connected network with the highest downstream bandwidth wins
    val bestCapabilities = capabilities.maxByOrNull { it.linkDownstreamBandwidthKbps }

    // Both fields are null when no connected network yields capabilities, and the uplink comes
    // from that same network rather than from the fastest uplink.
    return BandwidthStats(downlinkKbps = bestCapabilities?.linkDownstreamBandwidthKbps?.toLong(), uplinkKbps = bestCapabilities?.linkUpstreamBandwidthKbps?.toLong())
  }
}
