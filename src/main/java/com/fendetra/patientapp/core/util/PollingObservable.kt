package com.fendetra.patientapp.core.util

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

import org.joda.time.DateTime

/**
 * An `Observable` that polls the back end at a fixed delay while it has subscriptions.
 * It starts and stops the polling when `Observable` subscribers start and stop.
 *
 * You should still use publish and similar operators to ensure multicast!
 */
class PollingObservable<State>(
    source: Observable<State>, // This should be the single source of the Rx `Observable`
    poll: () -> Disposable, // This should be the poll action that triggers the refresh for the above source
    private val delayMs: Long,
    private val newTimer: () -> Timer = { Timer() },
    scheduler: Scheduler = AndroidSchedulers.mainThread(),
) {

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val throttledPoll = ThrottledRunnable(poll, delayMs, scheduler)
    private val subscriberCount = AtomicInteger(0)
    private val timerLock = Any()

    val wrapped = source
        .doOnSubscribe {
            synchronized(timerLock) {
                subscriberCount.incrementAndGet()
                if (timer == null) {
                    timer = newTimer()
                    throttledPoll()
                } else {
                    schedulePoll()
                }
            }
        }
        .doFinally {
            synchronized(timerLock) {
                // When the last subscriber leaves, the timer is cancelled, which drops any pending
                // task.
                val subCount = subscriberCount.decrementAndGet()
                if (subCount == 0) {
                    timer?.cancel()
                    timer = null
                    timerTask = null
                }
            }
        }

    /**
     * Prevents hammering the back end.
     */
    private inner class ThrottledRunnable(
        private val poll: () -> Disposable?,
        private val rateLimitMs: Long,
        private val scheduler: Scheduler
    ) {

        private var disposable: Disposable? = null
        private var lastRun: DateTime? = null

        operator fun invoke() {
            val last = lastRun
            if (last != null) {
                val nowMs = DateTime().run {
                    val rateLimitInt = rateLimitMs.toInt()
                    if (rateLimitInt != 0) {
                        minusMillis(rateLimitInt)
                    } else {
                        this
                    }
                }
                // Skips the poll when the last one started less than rateLimitMs ago; for example,
                // with 5000 ms and a run 3 s ago, nothing happens.
                if (last.isAfter(nowMs)) {
                    // Too soon!  Don't hammer the backend...
                    return
                }
            }
            // Dispose and poll run on the scheduler, the main thread by default; lastRun records
            // when this poll began.
            scheduler.scheduleDirect {
                // Cancel the last poll request unless it is already completed...
                disposable?.dispose()
                disposable = poll()
                lastRun = DateTime()
            }
        }
    }

    private fun throttledPoll() = throttledPoll.invoke()

    internal fun schedulePoll() {
        synchronized(timerLock) {
            // Does nothing once the last subscriber has gone, so no task is added to a cancelled
            // timer.
            if (timer != null && subscriberCount.get() > 0) {
                // You should cancel BEFORE replacing the instance pointer!
                timerTask?.cancel()
                timerTask = timer?.let { delayedExecutor ->
                    val nextRunTask = object : TimerTask() {
                        override fun run() {
                            // Re-checks the count, because the task may fire after the last
                            // subscriber has left.
                            if (subscriberCount.get() > 0) {
                                throttledPoll()
                            }
                        }
                    }
                    // schedule runs the task once after delayMs; it does not repeat.
                    delayedExecutor.schedule(nextRunTask, delayMs).let { nextRunTask }
                }
            }
        }
    }
}
