/*
 * Drives one run of a flow as an immutable value: each transition returns a new FlowExecutor built
 * with copy(), holding the loaded flow, the event history, accumulated errors and the latest
 * Signal for the host. Incoming events enter through process, which hands the executor to the
 * event's own process and turns any thrown Exception into a fatal error on the unchanged executor.
 * Node travel goes through traverseTo, which picks a handler by node type; most handlers compile
 * flow expressions against values and emit a presentation, network request, child flow or result
 * signal. Router nodes instead evaluate their rule sets in order and pass the chosen branch to
 * ActionEventProcessor as a new action event, while result nodes append their own action event.
 */
package com.fendetra.flowdriver

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.events.ParametersEvent
import com.fendetra.flowdriver.extensions.actionForEvent
import com.fendetra.flowdriver.extensions.addingError
import com.fendetra.flowdriver.extensions.values
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.processors.ActionEventProcessor
import com.fendetra.flowdriver.signals.CatalogSignal
import com.fendetra.flowdriver.signals.ChildFlowSignal
import com.fendetra.flowdriver.signals.FlowSignal
import com.fendetra.flowdriver.signals.PresentationSignal
import com.fendetra.flowdriver.signals.RequestSignal
import com.fendetra.flowdriver.signals.ResultSignal
import com.fendetra.flowdriver.signals.Signal
import com.fendetra.flowschema.FLOW_VALUE
import com.fendetra.flowschema.JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.CreateSubscription
import com.fendetra.flowschema.catalogs.network.GetMatchDetails
import com.fendetra.flowschema.catalogs.network.GetPatientProfile
import com.fendetra.flowschema.catalogs.network.NetworkRequestCatalog
import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.RequestData
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.catalogs.network.SetPatientProfile
import com.fendetra.flowschema.catalogs.network.SetPaymentSource
import com.fendetra.flowschema.catalogs.network.shared.Sex
import com.fendetra.flowschema.extensions.compileValue
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.extensions.unquotedString
import com.fendetra.flowschema.extensions.isArray
import com.fendetra.flowschema.extensions.isBoolean
import com.fendetra.flowschema.extensions.isInt
import com.fendetra.flowschema.extensions.toTypedValue
import com.fendetra.flowschema.models.Flow
import com.fendetra.flowschema.models.actions.Comparator
import com.fendetra.flowschema.models.actions.NetworkRequestAction
import com.fendetra.flowschema.models.actions.Operator
import com.fendetra.flowschema.models.actions.ResultAction
import com.fendetra.flowschema.models.nodes.ChildFlowNode
import com.fendetra.flowschema.models.nodes.RouterNode
import com.fendetra.flowschema.models.nodes.shared.FlowNode
import com.fendetra.flowschema.models.nodes.shared.NodeType
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.NullValue
import com.fendetra.flowschema.models.shared.TypedValue
import java.util.Date
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Transitions never mutate an executor; they return copies, so a caller holding the old instance
 * still sees the state before the step. Within this class, cursor changes only in process.
 */
data class FlowExecutor(
    val uuid: String,
    val signal: Signal,
    val errors: List<ProcessingError>,
    val flow: Flow?,
    val events: List<Event>,
    val cursor: Int,
) {
    /**
     * A null uuid gets one from UUID(), and catalogMode chooses CatalogSignal over FlowSignal as
     * the starting signal; the run starts with no flow, no events, no errors and cursor 0.
     */
    constructor(catalogMode: Boolean, uuid: String?) : this(
        uuid = uuid ?: UUID(),
        signal = if (catalogMode) CatalogSignal() else FlowSignal(),
        errors = listOf(),
        flow = null,
        events = listOf(),
        cursor = 0,
    )

    // --------------------------------------------------------------------------------------------
    // ---------------------------------------- Public Methods ----------------------------------
    // --------------------------------------------------------------------------------------------

    fun process(event: Event): FlowExecutor {
        // Any Exception thrown while processing is caught and added to this executor, so nothing
        // the failed event built survives, and a missing message is replaced by the fallback text.
        return try {
            // cursor is set to the event count of this executor before the event, for example 3
            // when three events were already recorded, no matter how many events the step
            // appended.
            event.process(this).copy(cursor = events.size)
        } catch (e: Exception) {
            this.addingError(
                ProcessingError.Fatal("FlowDriver event processing error: ${e.message ?: "An unknown error occurred"}")
            )
        }
    }

    /**
     * The runner configuration of the last FlowEvent, null before the flow is loaded.
     */
    val runner: FlowRunnerConfiguration?
        get() = events.filterIsInstance<FlowEvent>().lastOrNull()?.runner

    /**
     * The node the flow last travelled to that matches [predicate], most recent first: the target
     * of each action event, and the entry node for the parameters event.
     */
    fun lastVisitedNode(predicate: (FlowNode) -> Boolean): FlowNode? {
        val flow = flow ?: return null
        // Walks the history newest first through a reversed view and a lazy sequence, so nodes are
        // resolved only until the first match; events other than action and parameters events are
        // skipped.
        return events.asReversed().asSequence().mapNotNull { event ->
            when (event) {
                is ActionEvent -> flow.targetNodeForAction(actionForEvent(event))
                is ParametersEvent -> flow.entryNode()
                else -> null
            }
        }.firstOrNull(predicate)
    }

    /**
     * Most recent node of any type, reached by an action event or the entry node of a parameters
     * event; null while no flow is loaded or no such event exists.
     */
    val currentNode: FlowNode?
        get() = lastVisitedNode { true }

    // --------------------------------------------------------------------------------------------
    // ---------------------------------------- Node Travel - Public ----------------------------
    // --------------------------------------------------------------------------------------------

    fun traverseTo(target: FlowNode): FlowExecutor {
        // The when is an expression, so every node type must have a branch; a new NodeType value
        // does not compile until it is routed here.
        return when (target.type.nodeType) {
            NodeType.ROUTER -> advanceFromRunnerToRouterNode(target)
            // These three types share one handler that only sets a PresentationSignal with the
            // node's id and timer; no values are compiled and no event is recorded.
            NodeType.PROMPT,
            NodeType.TRADITIONAL,
            NodeType.RECURRING -> advanceFromRunnerToPayloadNode(target)
            NodeType.CHILD -> advanceFromRunnerToChildFlowNode(target)
            NodeType.NETWORK -> advanceFromRunnerToNetworkNode(target)
            NodeType.RESULT -> advanceFromRunnerToResultNode(target)
        }
    }

    // --------------------------------------------------------------------------------------------
    // ---------------------------- Node Travel - Private - For Each Specific Node Type -----------
    // --------------------------------------------------------------------------------------------

    private fun advanceFromRunnerToPayloadNode(target: FlowNode): FlowExecutor = copy(
        signal = PresentationSignal(
            id = target.id,
            timer = target.timer,
        )
    )

    /**
     * The RequestSignal gets the action's id rather than the node's, and its request data is built
     * per request type from the compiled body.
     */
    private fun advanceFromRunnerToNetworkNode(target: FlowNode): FlowExecutor {
        // Only the first NetworkRequestAction of the node is used
        val networkAction = target.data.payload.actions.firstNotNullOfOrNull { action ->
            action as? NetworkRequestAction
        }
            ?: throw ProcessingError.Fatal("No Action found in NetworkNode: $target")

        // The body goes through compileValue twice: first the raw template, where a missing
        // template or a null compile result becomes JSON null, then that result again, where a
        // null compile result is fatal.
        val body = (networkAction.payload.request.data ?: JsonNull).toTypedValue().compileValue(values)?.value ?: JsonNull
        val typedBody = body.toTypedValue()
        val compiledBody = typedBody.compileValue(values)?.value
            ?: throw ProcessingError.Fatal("Unable to generate a compiled value for Action value: $typedBody")

        // A request type with data needs a branch here.
        val requestData: RequestData? = when (networkAction.payload.request.type) {
            NetworkRequestCatalog.GET_MATCH_DETAILS -> {
                // The compiled body must be a JSON object, or jsonObject throws. Each key must
                // equal the value of a MatchRequirement entry or the step is fatal, and each field
                // value is unquoted, with null becoming an empty string.
                GetMatchDetails.Request(
                    requirements = compiledBody.jsonObject.mapKeys {
                        GetMatchDetails.Request.MatchRequirement.values().firstOrNull { entry -> entry.value == it.key }
                            ?: throw ProcessingError.Fatal("unknown match requirement type ${it.key}")
                    }.mapValues { entry -> entry.value.unquotedString.orEmpty() },
                )
            }

            NetworkRequestCatalog.CREATE_SUBSCRIPTION -> {
                // Same key mapping as for match details, checked against SubscriptionRequirement
                // entries instead.
                CreateSubscription.Request(
                    requirements = compiledBody.jsonObject.mapKeys {
                        CreateSubscription.Request.SubscriptionRequirement.values().firstOrNull { entry -> entry.value == it.key }
                            ?: throw ProcessingError.Fatal("unknown subscription requirement type ${it.key}")
                    }.mapValues { entry -> entry.value.unquotedString.orEmpty() },
                )
            }

            NetworkRequestCatalog.SET_PAYMENT_SOURCE -> {
                // The compiled body itself, not a field of it, supplies the token; a null from
                // unquotedString is fatal.
                SetPaymentSource.Request(
                    token = compiledBody.unquotedString ?: throw ProcessingError.Fatal("Could not get token for SetPaymentSource request"),
                )
            }

            NetworkRequestCatalog.GET_PATIENT_PROFILE -> {
                // Only patientId is read from the body and it is required; any other fields are
                // ignored.
                val patientId = compiledBody.jsonObject["patientId"]?.unquotedString ?: throw ProcessingError.Fatal("Unable to get patient ID for GetPatientProfile")
                GetPatientProfile.Request(
                    patientId = patientId,
                )
            }

            NetworkRequestCatalog.SET_PATIENT_PROFILE -> {
                // patientId is required; every other field is optional and passes through as null
                // when absent.
                compiledBody.jsonObject.let { fields ->
                    SetPatientProfile.Request(
                        patientId = fields["patientId"]?.unquotedString ?: throw ProcessingError.Fatal("Unable to get patientID for SetPatientProfile: $fields"),
                        firstName = fields["firstName"]?.unquotedString,
                        lastName = fields["lastName"]?.unquotedString,
                        dob = fields["dob"]?.unquotedString,
                        sex = when (fields["sex"]?.unquotedString) {
                            "FEMALE" -> Sex.FEMALE
                            "MALE" -> Sex.MALE
                            "CUSTOM" -> Sex.CUSTOM
                            // sex accepts only the exact uppercase names; an absent field gives
                            // null and any other text, such as "female", is fatal.
                            null -> null
                            else -> throw ProcessingError.Fatal("Raw value '${fields["sex"]?.unquotedString}' did not match any cases in enum Sex")
                        },
                        zip = fields["zip"]?.unquotedString,
                        email = fields["email"]?.unquotedString,
                    )
                }
            }

            NetworkRequestCatalog.SET_MEDICAL_HISTORY -> {
                // Here missing or unusable fields get defaults instead of errors: condition
                // becomes an empty string and each date 0, also when a date holds a non-integer
                // such as 1.5. A field that is an object or array still throws in jsonPrimitive.
                compiledBody.jsonObject.let { fields ->
                    SetMedicalHistory.Request(
                        condition = fields["condition"]?.jsonPrimitive?.contentOrNull ?: "",
                        diagnosedDate = fields["diagnosedDate"]?.jsonPrimitive?.intOrNull ?: 0,
                        addedDate = fields["addedDate"]?.jsonPrimitive?.intOrNull ?: 0,
                    )
                }
            }

            NetworkRequestCatalog.POST_ENCOUNTER_EVENTS -> {
                // Every field is optional: ids are read as text and sequence and time as integers,
                // null when absent or holding no integer, while a present payload must be a JSON
                // object.
                compiledBody.jsonObject.let { fields ->
                    PostEncounterEvents.Request(
                        authorId = fields["authorId"]?.getPrimitive()?.contentOrNull,
                        clientEventId = fields["clientEventId"]?.getPrimitive()?.contentOrNull,
                        encounterId = fields["encounterId"]?.getPrimitive()?.contentOrNull,
                        eventSequence = fields["eventSequence"]?.getPrimitive()?.intOrNull,
                        eventTime = fields["eventTime"]?.getPrimitive()?.intOrNull,
                        payload = fields["payload"]?.jsonObject,
                    )
                }
            }

            // The other requests carry no data
            else -> null
        }

        // requestData stays null for request types without a branch above; the timer is taken from
        // the node.
        val signal = RequestSignal(
            id = networkAction.id,
            type = networkAction.payload.request.type,
            requestData = requestData,
            timer = target.timer,
        )

        return copy(signal = signal)
    }

    /**
     * The cast throws ClassCastException when the node data is not a ChildFlowNode. The child flow
     * is serialized to JSON so the host receives it together with the parent's runner
     * configuration.
     */
    private fun advanceFromRunnerToChildFlowNode(target: FlowNode): FlowExecutor {
        val childNode = target.data as ChildFlowNode
        val flow = childNode.payload.flow
        // For each parameter the child flow declares, the parent's value under the same key is
        // passed, or NullValue when the parent has none; for parameters a and b with only a set, b
        // is passed as NullValue.
        val parameterValues = flow.parameters.mapValues { mapEntry ->
            values[mapEntry.key]?.getFlowValue() ?: NullValue()
        }
        // The parent's VALUE is then added under both VALUE and NODE_VALUE, replacing any
        // parameters of those names.
        val result = parameterValues.plus("VALUE" to (values["VALUE"]?.getFlowValue() ?: NullValue())).plus("NODE_VALUE" to (values["VALUE"]?.getFlowValue() ?: NullValue()))
        // runner stays null until a FlowEvent with a runner is recorded; reaching a child node
        // before that is fatal.
        val runner = runner ?: throw ProcessingError.Fatal("Expected a runner in an executor targeting a ChildFlowNode but found null: $events")
        val signal = ChildFlowSignal(
            id = childNode.payload.actions.first().id,
            flowId = flow.id,
            passedValues = result,
            flowJson = JSON_CONFIGURATION.encodeToString(Flow.serializer(), flow),
            runnerConfiguration = runner,
        )
        return copy(signal = signal)
    }

    /**
     * Unlike the router, this handler appends the result's ActionEvent itself instead of running
     * it through ActionEventProcessor. A node without a ResultAction is fatal.
     */
    private fun advanceFromRunnerToResultNode(target: FlowNode): FlowExecutor {
        val result = target.data.payload.actions.firstNotNullOfOrNull { action ->
            action as? ResultAction
        }
            ?: throw ProcessingError.Fatal("No Action found in ResultNode: $target")
        // A result without a declared value counts as NULL type.
        val type = result.payload.value?.type ?: DataType.NULL
        val valueTransform = result.valueTransform
        // NULL type sends no value; without a transform the current VALUE is sent unchanged;
        // otherwise the transform's functions are evaluated against values and the output compiled
        // with the transform's type.
        val value = if (type == DataType.NULL) {
            null
        } else if (valueTransform == null) {
            values["VALUE"]
        } else {
            val outputTypedValue = TypedValue(valueTransform.type, valueTransform.value.evaluateFunctions(values))
            outputTypedValue.compileValue(values)
        }

        val signal = ResultSignal(
            name = result.payload.name,
            value = value,
            timer = target.timer,
        )
        // The recorded event carries the result's id and value. Its timestamp is the millisecond
        // clock reading cut to its first 10 digits, so a 13-digit reading such as 1234567890123
        // becomes 1234567890, whole seconds.
        return this.copy(
            signal = signal,
            events = events.plus(
                ActionEvent(
                    result.id,
                    data = value?.getFlowValue(),
                    Date().time.toString().take(10).toInt(),
                )
            ),
        )
    }

    /**
     * Rule sets are tried in declared order and the first that passes wins, so a DEFAULT set
     * shadows every set after it. The winner's value becomes an ActionEvent applied by
     * ActionEventProcessor; this method sets no signal itself.
     */
    private fun advanceFromRunnerToRouterNode(target: FlowNode): FlowExecutor {
        // The cast throws ClassCastException if a router-typed node carries another payload.
        val payload = target.data.payload as RouterNode.Payload
        payload.actions.forEach { ruleSet ->
            val ruleSetPayload = ruleSet.payload
            // Every rule and every function in it is evaluated, even after the outcome is settled,
            // so an invalid function anywhere in a tried set is fatal.
            val boolResults = ruleSetPayload.rules.map { rule ->
                val funcResults = rule.functions.map {
                    val typedEvaluate = it.evaluate.toTypedValue()
                    // evaluate's compiled type picks the comparison below; if it fails to compile
                    // it becomes JSON null but keeps its declared type, while a failed value
                    // becomes JSON null.
                    val evaluateCompiledValue = typedEvaluate.compileValue(values) ?: TypedValue(typedEvaluate.type, JsonNull)
                    val valueCompiledValue = it.value.toTypedValue().compileValue(values)
                    val evaluate = evaluateCompiledValue.value
                    val value = valueCompiledValue?.value ?: JsonNull

                    when (it.comparator) {
                        // Null checks look only at whether evaluate compiled to JSON null, before
                        // any type dispatch, so they work for every type.
                        Comparator.IS_NULL, Comparator.IS_NOT_NULL -> when (it.comparator) {
                            Comparator.IS_NULL -> evaluate == JsonNull
                            Comparator.IS_NOT_NULL -> evaluate != JsonNull
                            else -> throw ProcessingError.Fatal("Unexpected comparator in null comparison check: ${it.comparator}")
                        }
                        else -> when (evaluateCompiledValue.type) {
                            // A NULL-typed operand makes EQUALS always true and DOES_NOT_EQUAL
                            // always false, whatever value holds.
                            DataType.NULL -> when (it.comparator) {
                                Comparator.EQUALS -> true
                                Comparator.DOES_NOT_EQUAL -> false
                                else -> throw ProcessingError.Fatal("Null type only supports equality comparators")
                            }
                            DataType.BOOLEAN -> {
                                // Non-boolean content reads as null on either side, so two
                                // non-boolean operands compare equal.
                                val left = evaluate.getPrimitive()?.booleanOrNull
                                val right = value.getPrimitive()?.booleanOrNull
                                when (it.comparator) {
                                    Comparator.EQUALS -> left == right
                                    Comparator.DOES_NOT_EQUAL -> left != right
                                    else -> throw ProcessingError.Fatal("Boolean type only supports equality comparison")
                                }
                            }
                            DataType.NUMBER -> {
                                // doubleOrNull yields null for non-numeric content. Two
                                // nulls are EQUALS, and every ordering comparator is false if
                                // either side is null.
                                val left = evaluate.getPrimitive()?.doubleOrNull
                                val right = value.getPrimitive()?.doubleOrNull
                                when (it.comparator) {
                                    Comparator.EQUALS -> left == right
                                    Comparator.DOES_NOT_EQUAL -> left != right
                                    Comparator.GREATER_THAN -> left != null && right != null && left > right
                                    Comparator.LESS_THAN -> left != null && right != null && left < right
                                    Comparator.GreaterThanOrEQ -> left != null && right != null && left >= right
                                    Comparator.LessThanOrEQ -> left != null && right != null && left <= right
                                    Comparator.IS_NULL, Comparator.IS_NOT_NULL -> throw ProcessingError.Fatal("String type does not support comparison across nullable states")
                                    else -> throw ProcessingError.Fatal("Number type does not support inclusion comparison")
                                }
                            }
                            DataType.STRING -> {
                                // contentOrNull gives the text of any primitive, so numbers
                                // compare as text: 5 equals "5".
                                val left = evaluate.getPrimitive()?.contentOrNull
                                val right = value.getPrimitive()?.contentOrNull
                                when (it.comparator) {
                                    Comparator.EQUALS -> left == right
                                    Comparator.DOES_NOT_EQUAL -> left != right
                                    // INCLUDES is a substring test; DOES_NOT_INCLUDE is true for a
                                    // null left side but false when only the right side is null.
                                    Comparator.INCLUDES -> left != null && right != null && left.contains(right)
                                    Comparator.DOES_NOT_INCLUDE -> left == null || (right != null && !left.contains(right))
                                    // The elvis binds tighter than the comparison, so the left
                                    // text's length is compared with right parsed as an integer,
                                    // and a non-integer right is fatal unless a null side
                                    // short-circuits to false first. Example: "hello" against "3"
                                    // gives 5 > 3, true.
                                    Comparator.GREATER_THAN -> left != null && right != null && left.length > right.toIntOrNull() ?: throw ProcessingError.Fatal("must be an integer in order to do magnitude comparisons on strings")
                                    Comparator.LESS_THAN -> left != null && right != null && left.length < right.toIntOrNull() ?: throw ProcessingError.Fatal("must be an integer in order to do magnitude comparisons on strings")
                                    Comparator.GreaterThanOrEQ -> left != null && right != null && left.length >= right.toIntOrNull() ?: throw ProcessingError.Fatal("must be an integer in order to do magnitude comparisons on strings")
                                    Comparator.LessThanOrEQ -> left != null && right != null && left.length <= right.toIntOrNull() ?: throw ProcessingError.Fatal("must be an integer in order to do magnitude comparisons on strings")
                                    Comparator.IS_NULL, Comparator.IS_NOT_NULL -> throw ProcessingError.Fatal("String type does not support comparison across nullable states")
                                }
                            }
                            DataType.ARRAY -> {
                                // evaluate must compile to a JSON array, or jsonArray throws.
                                val left = evaluate.jsonArray
                                if (it.comparator !in listOf(Comparator.INCLUDES, Comparator.DOES_NOT_INCLUDE)) {
                                    when (it.comparator) {
                                        // Equality compares the arrays element by element; a
                                        // non-array value is never equal.
                                        Comparator.EQUALS -> left == value
                                        Comparator.DOES_NOT_EQUAL -> left != value
                                        else -> throw ProcessingError.Fatal("Array type does not support magnitude comparators")
                                    }
                                } else if (value.isArray()) {
                                    // With an array operand, INCLUDES means every element of value
                                    // appears in evaluate, in any order and ignoring duplicates,
                                    // so [1,2,3] includes [3,1]; DOES_NOT_INCLUDE is true when at
                                    // least one is missing.
                                    val right = value.jsonArray
                                    if (it.comparator == Comparator.INCLUDES) left.containsAll(right) else !left.containsAll(right)
                                } else {
                                    // Scalar operand and array elements are unwrapped to their Kotlin values before the lookup
                                    val right: Any = when {
                                        value.isInt() -> value.jsonPrimitive.intOrNull ?: JsonNull
                                        value.isBoolean() -> value.jsonPrimitive.booleanOrNull ?: JsonNull
                                        else -> value.jsonPrimitive.contentOrNull ?: JsonNull
                                    }
                                    // Example: evaluate [1, "a", true] with value "a" unwraps to
                                    // 1, "a", true, which contain "a", so INCLUDES is true.
                                    val elements: List<Any?> = left.map { element -> if (element.isInt()) element.jsonPrimitive.intOrNull else if (element.isBoolean()) element.jsonPrimitive.booleanOrNull else element.getPrimitive()?.contentOrNull }
                                    if (it.comparator == Comparator.INCLUDES) elements.contains(right) else !elements.contains(right)
                                }
                            }
                            DataType.DICTIONARY -> {
                                // Both sides must be JSON objects or jsonObject throws; equality
                                // compares keys and values.
                                val left = evaluate.jsonObject
                                val right = value.jsonObject
                                when (it.comparator) {
                                    Comparator.EQUALS -> left == right
                                    Comparator.DOES_NOT_EQUAL -> left != right
                                    else -> throw ProcessingError.Fatal("Dictionary type only supports object equality comparators")
                                }
                            }
                        }
                    }
                }

                // The DEFAULT check comes after the functions have run, so a default rule still
                // fails on an invalid function.
                if (rule.operator == Operator.DEFAULT) return@map true

                // Empty lists are rejected for AND and OR, where AND would pass and OR would fail
                // with nothing to test.
                if (funcResults.isEmpty()) {
                    throw ProcessingError.Fatal("Expected at least one rule function in a non-default-operator Rule but found none: $rule")
                }

                when (rule.operator) {
                    Operator.AND -> !funcResults.contains(false)
                    Operator.OR -> funcResults.contains(true)
                    Operator.DEFAULT -> true
                }
            }

            // The same rule applies to rule sets: a non-default set needs at least one rule.
            if (ruleSetPayload.operator != Operator.DEFAULT && boolResults.isEmpty()) {
                throw ProcessingError.Fatal("Expected at least one rule in a non-default-operator RuleSet but found none: $ruleSetPayload")
            }

            // A DEFAULT set passes whatever its rules returned.
            val result = when (ruleSetPayload.operator) {
                Operator.AND -> !boolResults.contains(false)
                Operator.OR -> boolResults.contains(true)
                Operator.DEFAULT -> true
            }

            if (result) {
                val value = ruleSet.payload.value
                val valueTransform = ruleSet.valueTransform
                // The transform wins when present: its functions are evaluated against values and
                // compiled with its type. Otherwise the FLOW_VALUE placeholder is compiled with
                // the declared value's type; with neither, the event carries no data.
                val typedValue = when {
                    valueTransform != null -> {
                        val compiledTransform = valueTransform.value.evaluateFunctions(values)
                        TypedValue(valueTransform.type, compiledTransform).compileValue(values)
                    }
                    value != null -> {
                        TypedValue(value.type, FLOW_VALUE).compileValue(values)
                    }
                    else -> null
                }

                // The event's id is the rule set's id, and its timestamp is cut to 10 digits as in
                // the result node.
                val valueActionEvent = ActionEvent(ruleSet.id, data = typedValue?.getFlowValue(), Date().time.toString().take(10).toInt())

                // Returns from the whole method at the first passing set, so later sets are never
                // evaluated.
                return ActionEventProcessor.process(valueActionEvent, this)
            }
        }

        // Reached only when no set passed, for instance when none is DEFAULT and every AND or OR
        // set fails.
        throw ProcessingError.Fatal("Did not match any rules with value store '${values}' but should always match at least default case: $payload")
    }
}
