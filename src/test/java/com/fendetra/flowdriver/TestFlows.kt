/*
 * Builds flow JSON with string templates for the driver tests and starts drivers on it. flowJson
 * writes each node's outputs, then derives its inputs by scanning every node's outputs for ones
 * that target it. That way a test states each connection once. start sends the FlowEvent, then a
 * ParametersEvent that always includes LOCALE "en-US". The runners, parameters and variables
 * fragments are pasted in verbatim, so each must be valid JSON for its enclosing array or object.
 */
package com.fendetra.flowdriver

import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.events.ParametersEvent
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.logs.FlowRunnerEnvironment
import com.fendetra.flowschema.models.FlowRunner
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.StringPrimitive

/**
 * Hand-made flow JSON for the tests: a node names its outputs (action id to target node and input),
 * and the flow adds the matching inputs on the targets.
 */
data class TestNode(val id: Int, val type: String, val payload: String, val outputs: Map<String, Pair<Int, String>> = emptyMap())

/**
 * A single object member without braces. flowJson can place it inside "parameters", and a test can
 * append more members after a comma, as profileFlow does.
 */
const val LOCALE_PARAMETER = """"LOCALE": {"type": "STRING", "isNullable": false, "isMutable": false, "defaultValue": "en-US"}"""

fun flowJson(
    id: String,
    vararg nodes: TestNode,
    runners: String = "\"ANDROID_PATIENT_CLIENT\"",
    parameters: String = LOCALE_PARAMETER,
    variables: String = "",
): String {
    // Each output maps an action id to one connection naming the target node and input, with empty
    // data.
    val nodesJson = nodes.joinToString(",\n") { node ->
        val outputs = node.outputs.entries.joinToString(",") { (action, target) ->
            """"$action": {"connections": [{"node": ${target.first}, "data": {}, "input": "${target.second}"}]}"""
        }
        // Inputs are grouped by input name. For profileFlow's node 1 this gives "error" from node
        // 2's output 2_1 and "back" from node 3's output 3_1. A node nothing targets, such as a
        // start node, gets an empty inputs object.
        val inputs = nodes.flatMap { source -> source.outputs.filter { it.value.first == node.id }.map { source.id to it } }
            .groupBy({ it.second.value.second }, { (source, output) -> """{"node": $source, "data": {}, "output": "${output.key}"}""" })
            .entries.joinToString(",") { (input, connections) -> """"$input": {"connections": [${connections.joinToString(",")}]}""" }
        """{"name": "${node.type}", "id": ${node.id}, "data": {"type": "${node.type}", "label": "n${node.id}", "payload": ${node.payload}},
           "inputs": {$inputs}, "outputs": {$outputs}}"""
    }
    // Assembles the flow. variables defaults to an empty object.
    return """{"id": "$id", "runners": [$runners], "parameters": {$parameters}, "variables": {$variables}, "nodes": [$nodesJson]}"""
}

/**
 * The configuration every start call sends; the production check builds its own.
 */
val ANDROID_DEVELOPMENT = FlowRunnerConfiguration(FlowRunner.ANDROID_PATIENT_CLIENT, "1.0", FlowRunnerEnvironment.DEVELOPMENT)

/** Loads the flow and gives the parameters, as the flowrunner does on the ParametersSignal. */
fun FlowDriver.start(json: String, parameters: Map<String, FlowValue> = emptyMap()): FlowDriver =
    process(FlowEvent(json, ANDROID_DEVELOPMENT, 1))
        .process(ParametersEvent(mapOf("LOCALE" to StringPrimitive("en-US")) + parameters, 2))
