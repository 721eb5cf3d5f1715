package com.fendetra.flowschema.models

import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.Variable
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * This is version 2 of the Flow Schema.
 */
@Suppress("PropertyName")
@Serializable
data class Flow(
    val id: String,
    val displayName: String = "",
    val purpose: String = "",
    val version: Int = 1,
    val schema: Int = FlowSchemaVersion.V2.value,
    val runners: List<FlowRunner> = emptyList(),
    val variables: Map<VariableIdentifier, Variable> = emptyMap(),
    val parameters: Map<ParameterIdentifier, Variable> = Variable.defaultParameters,
    val locales: List<Locale> = listOf(Locale.ENGLISH_US),
    val nodes: List<FlowNode> = emptyList(),
    val result: Variable = Variable(
        type = DataType.NULL,
        isNullable = true,
        isMutable = true,
        defaultValue = null
    ),
    // Current time in seconds, taken from the first ten digits of the millisecond timestamp
    val updated: Int = Date().time.toString().take(10).toInt()
)
