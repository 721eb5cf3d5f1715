/*
 * Turns the SDK's running audio and video subscriber counters into periodic CallStats. Both stats
 * callbacks feed onCallStats, which keeps one window per stat type. The first sample for a type
 * only opens its window. Later samples are ignored until at least 10 seconds have passed; then the
 * changes since the window start give a loss ratio and throughput, which go to onMeasured. Audio
 * and video are timed separately but report through the same callback, and the result does not say
 * which type it came from.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.SubscriberKit
import org.joda.time.Duration
import org.joda.time.Instant

class CallStatsListener(private val onMeasured: (CallStats) -> Unit) :
    SubscriberKit.AudioStatsListener, SubscriberKit.VideoStatsListener {
    enum class StatType { AUDIO, VIDEO }

    data class CallStatsWindow(
        val startTime: Instant,
        val startPacketsReceived: Int,
        val startPacketsLost: Int,
        val startBytesReceived: Int,
    )

    /**
     * Holds at most one open window per StatType, keyed by type and replaced after each report.
     */
    private var statsWindows = mutableMapOf<StatType, CallStatsWindow>()

    override fun onAudioStats(subscriber: SubscriberKit, stats: SubscriberKit.SubscriberAudioStats) {
        onCallStats(
            StatType.AUDIO,
            stats.audioPacketsReceived,
            stats.audioPacketsLost,
            stats.audioBytesReceived,
        )
    }

    override fun onVideoStats(subscriber: SubscriberKit, stats: SubscriberKit.SubscriberVideoStats) {
        onCallStats(
            StatType.VIDEO,
            stats.videoPacketsReceived,
            stats.videoPacketsLost,
            stats.videoBytesReceived,
        )
    }

    fun onCallStats(
        type: StatType,
        packetsReceived: Int,
        packetsLost: Int,
        bytesReceived: Int,
    ) {
        val window = statsWindows[type]
        if (window == null) {
            statsWindows[type] =
                CallStatsWindow(
                    startTime = Instant(),
                    startPacketsReceived = packetsReceived,
                    startPacketsLost = packetsLost,
                    startBytesReceived = bytesReceived,
                )
            return
        }

        val now = Instant()
        val duration = Duration(window.startTime, now)
        // Whole seconds are compared, so a gap of 9.999 s is still too early.
        if (duration.millis / 1000 < 10) { // record every 10s
            return
        }

        val packets = packetsReceived - window.startPacketsReceived
        val lostPackets = (packetsLost - window.startPacketsLost).toDouble()
        // Lost packets over all packets in the window: 990 received and 10 lost gives 10 / 1000 =
        // 0.01. With no packets in the window this is 0.0 / 0.0, which is NaN.
        val packetLossRatio = lostPackets / (packets + lostPackets)

        // Integer division floors to whole KiB before the rate is taken: 250000 bytes over 10 s
        // gives 244 KiB, 24.4 per second, times 8 = 195.2 kbps.
        val kiloBytes = (bytesReceived - window.startBytesReceived) / 1024
        val seconds = duration.millis / 1000.0
        val throughputKbps = kiloBytes / seconds * 8

        onMeasured(
            CallStats(
                packetLoss = packetLossRatio,
                throughtputKbps = throughputKbps,
            ),
        )

        // Restarting at the current counters and time makes each report cover only the interval
        // since the previous one.
        statsWindows[type] =
            CallStatsWindow(
                now,
                packetsReceived,
                packetsLost,
                bytesReceived,
            )
    }
}
