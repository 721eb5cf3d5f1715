/*
 * Turns named metric events into JSON strings and sends them to a metrics API, either one per
 * request or in batches. Each emit call merges shared dimensions with the caller's own, serializes
 * the result and pushes the string into one subject. Two pipelines read that subject, and the
 * buffering flag decides which of them forwards each event. Both pipelines end in sendBatch, which
 * posts a newline-joined payload and only logs the outcome. setBufferingEnabled can switch between
 * the modes at any time.
 */
package com.fendetra.patientapp.core.metrics

import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.network.target.SumoLogicMetricApiTarget
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.repeatWhen
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The clock and the scheduler are constructor parameters, so a test clock or scheduler can drive
 * the timestamps and buffer windows; build supplies the system clock and the default computation
 * scheduler.
 */
class MetricsServiceImpl(
    private val apiTarget: SumoLogicMetricApiTarget,
    private val sessionId: String,
    private val consoleLogger: LogCatLogger,
    private val currentTimeMillis: () -> Long,
    accountId: Observable<Optional<String>>,
    private val loggingMetadataConfig: LoggingMetadataConfig,
    computationScheduler: Scheduler = Schedulers.computation(),
) : MetricsService {
    /**
     * Starts false, so events go out one per request until setBufferingEnabled(true); as a
     * BehaviorSubject it replays the current mode to each new subscriber.
     */
    private val isBufferingEnabled = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject keeps no history: an event reaches only the subscriptions that are active
     * when onNext runs.
     */
    private val pendingEvents = PublishSubject.create<String>()
    /**
     * Starts absent, so events emitted before the accountId source first emits carry a null
     * accountId.
     */
    private val accountIdSubject: BehaviorSubject<Optional<String>> =
        BehaviorSubject.createDefault(Optional.absent<String>())
    /**
     * serializeNulls keeps null dimensions in the JSON; for example, a web request with a null
     * statusCode yields "statusCode":null instead of dropping the key.
     */
    private val gson: Gson = GsonBuilder()
        .serializeNulls()
        .create()

    /**
     * A time-based buffer can close a window that holds no events, which is why empty batches are
     * filtered out; when takeUntil completes the stream, the buffer emits the partial batch
     * gathered so far before the repeat.
     */
    init {
        // Mirrors the upstream account id into a subject, so emit can read the latest value
        // synchronously.
        accountId.subscribe(accountIdSubject)

        // Option 1:
        // Buffer events while buffering is enabled
        // When isBufferingEnabled is enabled,
        //   Take (stop emitting) pending events so that the observable completes
        //   buffer up the events of the batch until either:
        //      - MAX_BUFFER_TIME_S elapses
        //      - the batch reaches MAX_BUFFER_COUNT items
        //   On completion, repeat the whole expression
        //   Convert the emitted list of batch items into a newline-separated payload
        //   Send that payload to the server
        pendingEvents
            .takeUntil(isBufferingEnabled.ifFalse())
            .buffer(MAX_BUFFER_TIME_S, TimeUnit.SECONDS, computationScheduler, MAX_BUFFER_COUNT)
            .repeatWhen(isBufferingEnabled.ifTrue())
            .filter { it.isNotEmpty() }
            .subscribe { sendBatch(it) }

        // Option 2:
        // While buffering is not enabled,
        //   Take (stop emitting if un-paused later) pending events so that the observable completes
        //   On completion, repeat the whole expression
        //   Send single event to the server
        pendingEvents
            .takeUntil(isBufferingEnabled.ifTrue())
            .repeatWhen(isBufferingEnabled.ifFalse())
            .map(::listOf) // convert to list to avoid duplicating the sendBatch logic
            .subscribe { sendBatch(it) }
    }

    /**
     * Subscribes and returns at once; a failed submission is only logged, and the batch is neither
     * retried nor requeued.
     */
    private fun sendBatch(events: List<String>) {
        // Every event ends with a newline: for example, ["a","b"] becomes "a\nb\n", and a single
        // event "a" becomes "a\n".
        val batchPayload = events.joinToString(separator = "\n", postfix = "\n")
        apiTarget
            .submitMetrics(batchPayload)
            .subscribe(
                {
                    consoleLogger.d(
                        this::class.java.simpleName,
                        "Emitted metrics: $batchPayload"
                    )
                },
                {
                    consoleLogger.d(
                        this::class.java.simpleName,
                        "Received exception while emitting metrics: $batchPayload",
                        it
                    )
                }
            )
    }

    override fun emit(name: String, customDimensions: Map<String, Any?>?) {
        // The built-in dimensions go in first and putAll runs after them, so a caller key such as
        // "sessionId" overwrites the built-in value; the safe call on value covers a subject with
        // no current value.
        val dimensions = mutableMapOf<String, Any?>(
            Pair("sessionId", sessionId),
            Pair("accountId", accountIdSubject.value?.orNull()),
            Pair("build", "4152"),
            Pair("appVersion", BuildConfig.APP_SEMANTIC_VERSION),
            Pair("variant", loggingMetadataConfig.variant)
        ).apply {
            customDimensions?.let { putAll(it) }
        }
        // Produces one JSON object holding name, the clock reading as ts, and the nested
        // dimensions map.
        val event = gson.toJson(
            mapOf(
                Pair("name", name),
                Pair("ts", currentTimeMillis()),
                Pair("dimensions", dimensions)
            )
        )
        // Subjects do not support concurrent onNext calls, so locking on pendingEvents serializes
        // emits coming from different threads.
        synchronized(pendingEvents) { pendingEvents.onNext(event) }
    }

    override fun emitActivityLifecycle(event: ActivityLifecycleEvent) {
        // Passes the enum constant's name, so this dimension is a plain string.
        emit("ActivityLifecycle", mapOf(Pair("event", event.name)))
    }

    override fun emitNewInstance(apiVersion: Int) {
        emit("NewInstance", mapOf(Pair("apiVersion", apiVersion)))
    }

    override fun emitWebRequest(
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
        tag: String?
    ) {
        // Every parameter becomes a dimension even when it is null, so absent measurements still
        // appear as JSON nulls.
        emit(
            "WebRequest", mapOf(
                Pair("url", url),
                Pair("method", method),
                Pair("statusCode", statusCode),
                Pair("requestId", requestId),
                Pair("requestSize", requestSize),
                Pair("responseSize", responseSize),
                Pair("totalDuration", totalDuration),
                Pair("connectionDuration", connectionDuration),
                Pair("secureConnectionDuration", secureConnectionDuration),
                Pair("dnsLookupDuration", dnsLookupDuration),
                Pair("downlinkKbps", downlinkKbps),
                Pair("uplinkKbps", uplinkKbps),
                Pair("tag", tag)
            )
        )
    }

    override fun emitWebRequestFailure(
        url: String,
        requestId: String?,
        method: String,
        totalDuration: Long,
        type: FailureType,
        reason: String?,
        downlinkKbps: Long?,
        uplinkKbps: Long?,
        statusCode: Int?,
        tag: String?
    ) {
        // The failure type is sent by its enum name; the nullable fields behave as in
        // emitWebRequest.
        emit(
            "WebRequestFailure", mapOf(
                Pair("url", url),
                Pair("requestId", requestId),
                Pair("method", method),
                Pair("totalDuration", totalDuration),
                Pair("type", type.name),
                Pair("reason", reason),
                Pair("downlinkKbps", downlinkKbps),
                Pair("uplinkKbps", uplinkKbps),
                Pair("statusCode", statusCode),
                Pair("tag", tag)
            )
        )
    }

    override fun setBufferingEnabled(enabled: Boolean) {
        // Turning buffering off completes the batching pipeline, which flushes its partial batch;
        // turning it on ends the single-event pipeline.
        isBufferingEnabled.onNext(enabled)
    }

    companion object {
        /**
         * A batch is sent when it holds 10 events or when its time window ends: a burst of 25
         * events goes out as 10 and 10, and the remaining 5 are sent when the current window
         * closes.
         */
        private const val MAX_BUFFER_COUNT = 10
        private const val MAX_BUFFER_TIME_S = 10L

        fun build(
            target: SumoLogicMetricApiTarget,
            sessionId: String,
            accountId: Observable<Optional<String>>,
            loggingMetadataConfig: LoggingMetadataConfig,
            logger: LogCatLogger,
        ): MetricsService {
            return MetricsServiceImpl(
                target,
                sessionId,
                logger,
                { System.currentTimeMillis() },
                accountId,
                loggingMetadataConfig
            )
        }
    }
}
