/*
 * Serializable pairing of a FlowRunner variant with a version string.
 */
package com.fendetra.flowdriver.logs

import com.fendetra.flowschema.models.FlowRunner
import kotlinx.serialization.Serializable

@Serializable
data class FlowRunnerVariant(val variant: FlowRunner, val version: String)
