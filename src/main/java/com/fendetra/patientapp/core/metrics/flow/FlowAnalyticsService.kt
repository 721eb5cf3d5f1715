/*
 * Collects analytics events as JSON, attaches session, account and install dimensions, and posts
 * them as newline-separated text. emit pushes each event into one subject that two subscriptions
 * share. The buffering flag decides which subscription forwards it: one batches by count or time,
 * the other sends each event alone. Account and install ids are cached from their streams and stay
 * null until they emit.
 */
package com.fendetra.patientapp.core.metrics.flow

import com.google.common.base.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.repeatWhen
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The FlowAnalyticsService stores and emits in memory analytics logs.
 */
class FlowAnalyticsService(
        private val apiTarget: FlowAnalyticsApiTarget,
        private val sessionId: String,
        installIdSingle: Single<String>,
        private val consoleLogger: LogCatLogger,
        accountIdObservable: Observable<Optional<String>>,
        private val loggingMetadataConfig: LoggingMetadataConfig,
        computationScheduler: Scheduler = Schedulers.computation()
) {

    /**
     * Set to null again whenever the account stream emits an absent Optional.
     */
    private var accountId: String? = null
    private var installId: String? = null
    /**
     * Defaults to false, so events go out one by one until setBufferingEnabled(true) is called.
     */
    private val isBufferingEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val pendingEvents: PublishSubject<String> = PublishSubject.create()
    private val gson: Gson

    init {
        // serializeNulls keeps a missing accountId or installId as a null entry instead of
        // dropping it.
        val gsonBuilder = GsonBuilder().apply { serializeNulls() }
        gson = gsonBuilder.create()

        accountIdObservable.subscribe({ accountId = it.orNull() })
        installIdSingle.subscribe({ installId = it }, Functions.ON_ERROR_MISSING)

        // Batch stream; the buffer is drained when takeUntil completes
        pendingEvents.takeUntil(isBufferingEnabled.ifFalse())
            .buffer(MAX_BUFFER_TIME_S, TimeUnit.SECONDS, computationScheduler, MAX_BUFFER_COUNT)
            .repeatWhen(isBufferingEnabled.ifTrue())
            .filter { buffer -> buffer.isNotEmpty() }
            .subscribe { buffer -> sendBatch(buffer) }

        // Immediate stream
        pendingEvents.takeUntil(isBufferingEnabled.ifTrue())
            .repeatWhen(isBufferingEnabled.ifFalse())
            .map { listOf(it) }
            .subscribe { event -> sendBatch(event) }
    }

    /**
     * Every call makes its own request and only logs the outcome. Failed events are not retried.
     */
    private fun sendBatch(events: List<String>) {
        // For example, events ["{a}","{b}"] become "{a}\n{b}\n", with a trailing newline even for
        // a single event.
        val payload = events.joinToString(separator = "\n", postfix = "\n")
        apiTarget.submitAnalytics(payload)
            .subscribe(
                { consoleLogger.d(FlowAnalyticsService::class.java.simpleName, "Emitted flow metrics: " + payload) },
                { exception -> consoleLogger.d(FlowAnalyticsService::class.java.simpleName, "Received exception while emitting flow metrics: " + payload, exception) }
            )
    }

    fun emit(payload: JsonObject) {
        val dimensions = mutableMapOf(
                "sessionId" to sessionId,
                "accountId" to accountId,
                "installId" to installId,
                "build" to "4152",
                "appVersion" to BuildConfig.APP_SEMANTIC_VERSION,
                "variant" to loggingMetadataConfig.variant
        )

        // Copying leaves the caller's object unchanged. Adding "dimensions" replaces any key of
        // that name already in the payload.
        val payloadWithDimensions = payload.deepCopy().apply {
            add("dimensions", gson.toJsonTree(dimensions) ?: JsonNull.INSTANCE)
        }

        pendingEvents.onNext(payloadWithDimensions.toString())
    }

    /**
     * The subject keeps the latest value, so the flag stays in effect until it is set again.
     */
    fun setBufferingEnabled(enabled: Boolean) {
        isBufferingEnabled.onNext(enabled)
    }

    companion object {
        private const val MAX_BUFFER_TIME_S = 10L
        private const val MAX_BUFFER_COUNT = 10

        /**
         * The logger is passed in the constructor's consoleLogger position, and the scheduler is
         * left at its computation default.
         */
        fun build(target: FlowAnalyticsApiTarget,
                  sessionId: String,
                  installId: Single<String>,
                  accountId: Observable<Optional<String>>,
                  loggingMetadataConfig: LoggingMetadataConfig,
                  logger: LogCatLogger
        ): FlowAnalyticsService {
            return FlowAnalyticsService(
                target,
                sessionId,
                installId,
                logger,
                accountId,
                loggingMetadataConfig
            )
        }
    }
}
