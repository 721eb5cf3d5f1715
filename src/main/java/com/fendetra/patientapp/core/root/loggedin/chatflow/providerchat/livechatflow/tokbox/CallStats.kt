/*
 * Holds one measured packet loss ratio and throughput, and formats them as a short readable line.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

data class CallStats(
    val packetLoss: Double,
    val throughtputKbps: Double,
) {
    override fun toString(): String {
        // A ratio of 0.034 prints as 3%, and 123.456 kbps prints as 123.5.
        val roundedPacketLoss = Math.round(100 * packetLoss)
        val roundedThroughput = Math.round(10 * throughtputKbps) / 10.0
        return "Packet loss: $roundedPacketLoss%, Throughput: $roundedThroughput kbps"
    }
}
