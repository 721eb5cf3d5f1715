/*
 * Describes a child flow to start: its flow JSON and flow id, values passed in by name, runner
 * configuration and an optional timer.
 */
package com.fendetra.flowdriver.signals

import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

@Serializable
data class ChildFlowSignal(
    val id: String,
    val flowJson: String,
    val flowId: String,
    val passedValues: Map<String, FlowValue>,
    val runnerConfiguration: FlowRunnerConfiguration,
    val timer: Timer? = null,
) : Signal
