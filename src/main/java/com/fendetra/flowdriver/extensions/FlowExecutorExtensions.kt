package com.fendetra.flowdriver.extensions

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.ParametersEvent
import com.fendetra.flowschema.JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.ResponseShapeSerializer
import com.fendetra.flowschema.extensions.compileValue
import com.fendetra.flowschema.extensions.toTypedValue
import com.fendetra.flowschema.models.actions.shared.Action
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult
import com.fendetra.flowschema.models.nodes.shared.DisplayableFlowNodeData
import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.TypedValue
import kotlinx.serialization.json.JsonNull

/**
 * The flow values at this point, keyed by name without the ∆ sigil: the defaults of the flow's
 * variables and parameters, then, event by event, the parameters given and, for each action, the
 * value it produced as VALUE (the response of a network request as its JSON) followed by the
 * action's variable assignments compiled against the values so far.
 */
internal val FlowExecutor.values: Map<String, TypedValue>
    get() {
        val flow = flow ?: return emptyMap()
        val values = mutableMapOf<String, TypedValue>()
        (flow.variables + flow.parameters).forEach { (name, variable) ->
            values[name] = TypedValue(variable.type, variable.defaultValue ?: JsonNull)
        }
        events.forEach { event ->
            when (event) {
                is ParametersEvent -> event.parameters.forEach { (name, value) -> values[name] = value.getTypedValue() }
                is ActionEvent -> {
                    values["VALUE"] = when (val data = event.data) {
                        is FlowValue -> data.getTypedValue()
                        is NetworkRequestResult -> data.response?.let {
                            JSON_CONFIGURATION.encodeToJsonElement(ResponseShapeSerializer, it).toTypedValue()
                        } ?: TypedValue(DataType.NULL, JsonNull)
                        else -> TypedValue(DataType.NULL, JsonNull)
                    }
                    actionForEvent(event).variableAssignments.forEach { (name, assignment) ->
                        values[name] = assignment.toTypedValue().compileValue(values) ?: TypedValue(DataType.NULL, JsonNull)
                    }
                }
            }
        }
        return values
    }

/**
 * The displayable node (a page or a modal) the flow last travelled to.
 */
internal val FlowExecutor.currentDisplayNode: FlowNode?
    get() = lastVisitedNode { it.data is DisplayableFlowNodeData }

/**
 * The page the flow last travelled to, under any modal shown on it.
 */
internal val FlowExecutor.currentNonModalDisplayNode: FlowNode?
    get() = lastVisitedNode(IsNonModalDisplayNode)

/**
 * The action of the flow with the event's id. An unknown id is fatal.
 */
internal fun FlowExecutor.actionForEvent(event: ActionEvent): Action =
    flow?.nodes?.flatMap { it.data.payload.actions }?.firstOrNull { it.id == event.id }
        ?: throw ProcessingError.Fatal("No action for action event found in flow: $event")

internal fun FlowExecutor.addingError(error: ProcessingError): FlowExecutor = copy(errors = errors + error)
