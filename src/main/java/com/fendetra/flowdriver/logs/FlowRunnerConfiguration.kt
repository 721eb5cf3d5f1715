/*
 * Serializable record combining a FlowRunner variant, a version string and a
 * FlowRunnerEnvironment.
 */
package com.fendetra.flowdriver.logs

import com.fendetra.flowschema.models.FlowRunner
import kotlinx.serialization.Serializable

@Serializable
data class FlowRunnerConfiguration(val variant: FlowRunner, val version: String, val environment: FlowRunnerEnvironment)
