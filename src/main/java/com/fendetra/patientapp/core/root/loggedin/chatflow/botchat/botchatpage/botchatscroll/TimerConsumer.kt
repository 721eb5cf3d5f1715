/*
 * Takes the time of the latest response and schedules a one-shot timer on the computation
 * scheduler. The timer fires SecondaryWaitingConsumer once 90 seconds have passed since that time
 * and is disposed along with the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.uber.autodispose.AutoDispose.autoDisposable

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Seconds

class TimerConsumer(private val interactor: BotChatScrollInteractor) : Consumer<DateTime> {
    override fun accept(latestResponseTime: DateTime) {
        // Show the secondary waiting text once 90 seconds have passed since the given time
        val deltaSeconds = Seconds.secondsBetween(latestResponseTime, DateTime()).seconds
        // The delay is clamped to the range 0 to 90 seconds. A response 30 seconds ago waits 60
        // seconds, one 120 seconds ago fires at once, and a future time waits at most 90 seconds.
        val secondsUntilShow = (90 - deltaSeconds).coerceIn(0, 90).toLong()
        Observable.timer(secondsUntilShow, TimeUnit.SECONDS, interactor.computationScheduler)
            .`as`(autoDisposable(interactor))
            .subscribe(SecondaryWaitingConsumer(interactor))
    }
}
