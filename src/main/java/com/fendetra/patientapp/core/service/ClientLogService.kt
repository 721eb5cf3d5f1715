/*
 * Builds JSON log events, echoes each one to logcat and submits them to a remote log endpoint.
 * internalLog reads the first account id, and a callback then builds the event and pushes its JSON
 * into pendingEvents. Two subscriptions made in init drain that subject, both through
 * bufferedEventsSubscriber: one batches events while isBufferingEnabled is true, and the other
 * sends each event alone while it is false.
 */
package com.fendetra.patientapp.core.service

import android.util.Log
import com.google.common.base.Optional
import com.google.gson.GsonBuilder
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget
import com.fendetra.patientapp.core.redux.state.models.clientlogs.ClientLogLevel
import com.fendetra.patientapp.core.service.impl.logging.LoggerImpl
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.repeatWhen
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class ClientLogService(
    internal val logApiTarget: SumoLogicLogApiTarget,
    internal val sessionId: String,
    private val accountId: Observable<Optional<String>>,
    internal val loggingMetadataConfig: LoggingMetadataConfig,
    internal val consoleLogger: LogCatLogger,
    internal val dateFormatter: DateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC(),
    internal val currentDateGenerator: () -> DateTime = { DateTime() },
    computationScheduler: Scheduler = Schedulers.computation()
) {
    private val isBufferingEnabled = BehaviorSubject.createDefault(false)
    // Declared before init, which Kotlin runs in declaration order, so the subscriptions below see
    // it initialised; events pushed while nothing is subscribed are lost.
    internal val pendingEvents = PublishSubject.create<String>()
    // Keeps null values, such as an absent account id, as explicit JSON nulls.
    internal val gson = GsonBuilder().serializeNulls().create()
    internal val logLevelMap =
        mapOf(
            ClientLogLevel.DEBUG to Log.DEBUG,
            ClientLogLevel.ERROR to Log.ERROR,
            ClientLogLevel.INFO to Log.INFO,
            ClientLogLevel.FATAL to Log.ERROR,
            ClientLogLevel.WARN to Log.WARN,
        )

    fun logger(tag: String): Logger = LoggerImpl(this, tag)

    // buffer emits after 10 seconds or 10 events, whichever comes first, and empty timed batches
    // are filtered out; the second path wraps each event in a one-element list so it can use the
    // same submitter.
    init {
        // Batches events while buffering is on; turning buffering off completes the stream and flushes the last batch
        pendingEvents
            .takeUntil(isBufferingEnabled.ifFalse())
            .buffer(10, TimeUnit.SECONDS, computationScheduler, 10)
            .repeatWhen(isBufferingEnabled.ifTrue())
            .filter { it.isNotEmpty() }
            .subscribe(bufferedEventsSubscriber())

        // sendIndividually
        pendingEvents
            .takeUntil(isBufferingEnabled.ifTrue())
            .repeatWhen(isBufferingEnabled.ifFalse())
            .map { listOf(it) }
            // TODO: Need to check for errors
            .subscribe(bufferedEventsSubscriber())
    }

    internal fun internalLog(
        logLevel: ClientLogLevel,
        tag: String,
        message: String,
        additionalData: Map<String, Any?>
    ) {
        // first with a default gives a Single: an account stream that completes empty yields
        // absent, and one that never emits logs nothing.
        accountId
            .first(Optional.absent())
            .subscribe(
                accountIdSubscriber(logLevel, tag, message, additionalData),
                accountIdErrorHandler()
            )
    }

    // Events go out one per line with a trailing newline, so events a and b become a, newline, b,
    // newline; failed sends are only logged to logcat.
    private fun bufferedEventsSubscriber() = Consumer<List<String>> { events ->
        logApiTarget
            .submitLogs(events.joinToString(separator = "\n", postfix = "\n"))
            .subscribe({ it.close() }, { consoleLogger.d("ClientLogService", "Failed to send logs", it) })
    }

    private fun accountIdSubscriber(
        logLevel: ClientLogLevel,
        tag: String,
        message: String,
        additionalData: Map<String, Any?>
    ) = Consumer<Optional<String>> { account ->
        consoleLogger.println(logLevelMap.getValue(logLevel), tag, message)
        // additionalData is added last, so its keys replace standard keys such as message when
        // they collide.
        val event = mapOf(
            "timestamp" to dateFormatter.print(currentDateGenerator()),
            "level" to logLevel.name,
            "tag" to tag,
            "message" to message,
            "sessionId" to sessionId,
            "accountId" to account.orNull(),
        ) + additionalData
        val json = gson.toJson(event)
        // The callback may run on different threads, and a Subject must not receive concurrent
        // onNext calls, so the lock serialises them.
        synchronized(pendingEvents) { pendingEvents.onNext(json) }
    }

    // When the account id stream fails, the event is dropped and only the error is printed.
    private fun accountIdErrorHandler() = Consumer<Throwable> { error ->
        consoleLogger.println(Log.ERROR, "ClientLogService", error.toString())
    }
}
