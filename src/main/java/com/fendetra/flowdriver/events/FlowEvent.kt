package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.extensions.addingError
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.logs.FlowRunnerEnvironment
import com.fendetra.flowdriver.signals.ParametersSignal
import com.fendetra.flowschema.JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.extensions.KResult
import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.FlowRunner
import kotlinx.serialization.Serializable

/**
 * An [Event] used to supply the [Flow] instance to drive. Processing a [FlowEvent] involves these steps:
 * - Deserialize the provided [Flow] JSON String as a [Flow] instance. If no [Flow] is produced, a [ProcessingError] is added to the executor's errors.
 * - Check that the [Flow] supports the configured runner variant.
 * - Query the [ParameterCatalog] for any [Flow.parameters], and emit a [ParametersSignal].
 */
@Serializable
data class FlowEvent(
    val jsonString: String,
    val runner: FlowRunnerConfiguration,
    val timestamp: Int,
    val bypassGzipCompressor: Boolean = false,
) : Event {

    override val eventType: EventType = EventType.FLOW

    override fun process(executor: FlowExecutor): FlowExecutor = when (this) {
        is FlowEvent -> when (val result = try {
            KResult.of(JSON_CONFIGURATION.decodeFromString(Flow.serializer(), jsonString))
        } catch (e: IllegalArgumentException) {
            null
        }) {
            is KResult.Success -> {
                val flow = result.value
                // Validate the runner variant provided is actually supported by the flow
                val validRunner = when {
                    // An exact variant match is accepted in every environment.
                    flow.runners.contains(runner.variant) -> true

                    // Outside production, KB_SERVICE flows may also run on the patient clients
                    flow.runners.contains(FlowRunner.KB_SERVICE) && (runner.environment != FlowRunnerEnvironment.PRODUCTION) -> {
                        // Only the two patient clients gain this fallback; any other variant is
                        // still rejected, even outside production.
                        runner.variant in listOf(
                            FlowRunner.IOS_PATIENT_CLIENT,
                            FlowRunner.ANDROID_PATIENT_CLIENT
                        )
                    }

                    else -> false
                }

                // Every parameter key must exist in ParameterCatalog, and one unknown key aborts
                // the whole event before the flow is stored. A flow with no parameters yields an
                // empty ParametersSignal.
                if (validRunner) {
                    // The Flow supports this runner - store it on the executor together with its parameters signal
                    val newParametersSignal = flow.parameters.keys.map { key ->
                        ParameterCatalog.entries.find { item -> item.key == key }
                            ?: throw ProcessingError.Fatal("No item in ParameterCatalog matching key '${key}'")
                    }.let { parameters ->
                        ParametersSignal(parameters, null)
                    }

                    // Prior errors are cleared, and the event is recorded only once the flow is
                    // accepted.
                    executor.copy(
                        signal = newParametersSignal,
                        errors = emptyList(),
                        flow = flow,
                        events = executor.events + this
                    )
                } else {
                    // A runner mismatch throws, unlike a failed decode, which is recorded as an
                    // error.
                    throw ProcessingError.Fatal("Requested Flow '${flow.id}' does not support specified FlowRunner variant (${this.runner})")
                }
            }

            is KResult.Failure, null -> {
                // The executor keeps its previous flow and signal, and this event is not appended
                // to events.
                executor.addingError(ProcessingError.Fatal("Could not deserialize Flow JSON: ${this.jsonString}"))
            }
        }

        else -> throw ProcessingError.Fatal("Unexpected event in FlowEventProcessor: $this")
    }
}
