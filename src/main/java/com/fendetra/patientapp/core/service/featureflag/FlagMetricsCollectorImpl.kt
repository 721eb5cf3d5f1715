/*
 * Reports feature-flag metrics to MetricsService, and every event passes through emit, which drops
 * it once the injected clock is past LOGGING_EXPIRY_DATE. Lifecycle methods each send one fixed
 * event. enableMetricCollection waits for the LaunchDarkly client. For each string and JSON flag
 * it then registers a change listener and sends the current evaluation, so a value is reported at
 * start and again on every change. The send methods flatten the evaluation detail's value, default
 * flag and reason into one event map.
 */
package com.fendetra.patientapp.core.service.featureflag

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.launchdarkly.android.EvaluationReason
import com.launchdarkly.android.LDClientInterface
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.featureflag.FeatureFlagAvailability.EVERYWHERE

import io.reactivex.Single
import io.reactivex.internal.functions.Functions

import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology

class FlagMetricsCollectorImpl(
    private val ldClientSingle: Single<LDClientInterface>,
    private val metricsService: MetricsService,
    private val localDateNow: () -> LocalDate = { LocalDate() }
) : FlagMetricsCollector {
    companion object {
        /**
         * Built with the UTC ISO chronology; comparing it against localDateNow, which tests can
         * replace, decides whether anything is emitted.
         */
        val LOGGING_EXPIRY_DATE = LocalDate(2021, 4, 15, ISOChronology.getInstanceUTC())


        /**
         * Extra keys with no enum entry, appended to the monitored lists in enableMetricCollection
         * so their evaluations are reported too.
         */
        val testJsonFlag = TestFlag<JsonObject>(
            "dev-6822-test-json", JsonObject(), EVERYWHERE
        )


        val testStringFlag = TestFlag(
            "dev-6822-test-string", "c", EVERYWHERE
        )
    }

    // Metrics are only sent up to and including LOGGING_EXPIRY_DATE
    fun emit(eventName: String, eventValues: Map<String, Any>) {
        // Example: on the expiry date itself the dates are equal, so the event is sent; one day
        // later nothing is sent and the call returns silently.
        if (LOGGING_EXPIRY_DATE >= localDateNow()) {
            metricsService.emit(eventName, eventValues)
        }
    }

    override fun emitLaunchDarklyInitStarted() {
        emit("LaunchDarklyInitStarted", mapOf("ldVersion" to "2.14.1"))
    }

    override fun emitLaunchDarklyUserChanged() {
        emit("LaunchDarklyUserChanged", mapOf("ldVersion" to "2.14.1"))
    }

    // Reported for every client the flag service publishes.
    override fun setCachingEnabled(cachingEnabled: Boolean) {
        emit("LaunchDarklyCachingEnabled", mapOf("ldVersion" to "2.14.1", "cachingEnabled" to cachingEnabled))
    }

    override fun enableMetricCollection(featureFlagService: FeatureFlagService) {
        // Checked only once here; listeners registered below still route through emit, so after
        // expiry they keep firing but send nothing.
        if (LOGGING_EXPIRY_DATE >= localDateNow()) {
            ldClientSingle.subscribe(
                { ldci ->
                    (FeatureFlagString.values().toList() + testStringFlag).forEach { flag ->
                        ldci.registerFeatureFlagListener(flag.key) {
                            // Runs on each change of this key and re-reads the full detail instead
                            // of using the listener's argument.
                            sendOnOffStringFlagMetric(ldci, flag)
                        }
                        // Sends the current value straight away, so the starting state is recorded
                        // before any change.
                        sendOnOffStringFlagMetric(ldci, flag)
                    }

                    (FeatureFlagJson.values().toList() + testJsonFlag).forEach { flag ->
                        ldci.registerFeatureFlagListener(flag.key) {
                            sendOnOffJsonFlagMetric(ldci, flag)
                        }
                        sendOnOffJsonFlagMetric(ldci, flag)
                    }
                },
                Functions.ON_ERROR_MISSING
            )
        }
    }

    fun sendOnOffJsonFlagMetric(
        ldci: LDClientInterface,
        it: FeatureFlagGeneric<out JsonElement>
    ) {
        val eval = ldci.jsonVariationDetail(it.key, it.defaultValue)
        // Six base fields, then fields that depend on the reason. A RuleMatch adds ruleId and
        // ruleIndex, for eight fields. Error adds errorKind, and PrerequisiteFailed adds
        // prerequisiteKey. Other reasons add nothing, and a missing reason is reported as the
        // string null.
        emit(
            "FeatureFlagChanged", mapOf(
                "ldVersion" to "2.14.1",
                "type" to "json",
                "key" to it.key,
                "value" to eval.value.toString(),
                "isDefaultValue" to eval.isDefaultValue,
                "reasonKind" to (eval.reason?.kind?.name ?: "null"),
            ).plus(
                when (val reason = eval.reason) {
                    is EvaluationReason.Error -> mapOf(
                        "errorKind" to reason.errorKind
                    )
                    is EvaluationReason.RuleMatch -> mapOf(
                        "ruleId" to reason.ruleId,
                        "ruleIndex" to reason.ruleIndex,
                    )
                    is EvaluationReason.PrerequisiteFailed -> mapOf(
                        "prerequisiteKey" to reason.prerequisiteKey
                    )
                    else -> emptyMap()
                })
        )
    }

    fun sendOnOffStringFlagMetric(
        ldci: LDClientInterface,
        it: FeatureFlagGeneric<String>
    ) {
        val eval = ldci.stringVariationDetail(it.key, it.defaultValue)
        // Same event shape as the JSON variant; only the type field and the variation call differ.
        emit(
            "FeatureFlagChanged", mapOf(
                "ldVersion" to "2.14.1",
                "type" to "string",
                "key" to it.key,
                "value" to eval.value.toString(),
                "isDefaultValue" to eval.isDefaultValue,
                "reasonKind" to (eval.reason?.kind?.name ?: "null"),
            ).plus(
                when (val reason = eval.reason) {
                    is EvaluationReason.Error -> mapOf(
                        "errorKind" to reason.errorKind
                    )
                    is EvaluationReason.RuleMatch -> mapOf(
                        "ruleId" to reason.ruleId,
                        "ruleIndex" to reason.ruleIndex,
                    )
                    is EvaluationReason.PrerequisiteFailed -> mapOf(
                        "prerequisiteKey" to reason.prerequisiteKey
                    )
                    else -> emptyMap()
                })
        )
    }

    // Minimal FeatureFlagGeneric for ad hoc keys such as the two test flags above.
    class TestFlag<T>(
        override val key: String,
        override val defaultValue: T,
        override val availability: FeatureFlagAvailability,
    ) : FeatureFlagGeneric<T>
}
