/*
 * Runs nested flows as a stack of FlowExecutors and turns the active one's state into presentation
 * models. The driver is immutable: every step returns a copy. `process` hands an event to the
 * active executor and then acts on its signal. A ChildFlowSignal pushes new executors for the
 * child flow. A ResultSignal marks the child finished with a ChildFlowResultEvent and feeds its
 * value back as an ActionEvent through `process` again. After each step, any executor events the
 * driver has not yet seen are appended to `events`, so the driver holds one combined log across
 * all levels.
 */
package com.fendetra.flowdriver

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.ChildFlowResultEvent
import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.events.ParametersEvent
import com.fendetra.flowdriver.extensions.actionForEvent
import com.fendetra.flowdriver.extensions.addingError
import com.fendetra.flowdriver.extensions.currentDisplayNode
import com.fendetra.flowdriver.extensions.currentNonModalDisplayNode
import com.fendetra.flowdriver.extensions.values
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowdriver.presentation.CustomModalPresentationModel
import com.fendetra.flowdriver.presentation.LoadingPresentationModel
import com.fendetra.flowdriver.presentation.ModalPresentationModel
import com.fendetra.flowdriver.presentation.PresentationModel
import com.fendetra.flowdriver.presentation.WebModalPresentationModel
import com.fendetra.flowdriver.presentation.shared.NavigationAction
import com.fendetra.flowdriver.signals.ChildFlowSignal
import com.fendetra.flowdriver.signals.PresentationSignal
import com.fendetra.flowdriver.signals.ResultSignal
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.extensions.compileValue
import com.fendetra.flowschema.extensions.getPrimitive
import com.fendetra.flowschema.extensions.toJsonElement
import com.fendetra.flowschema.models.actions.NetworkRequestFailureAction
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.actions.shared.ModalAction
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.nodes.BotInputNode
import com.fendetra.flowschema.models.nodes.CustomModalNode
import com.fendetra.flowschema.models.nodes.NetworkNode
import com.fendetra.flowschema.models.nodes.WebModalNode
import com.fendetra.flowschema.models.nodes.shared.DisplayableFlowNodeData
import com.fendetra.flowschema.models.nodes.shared.ModalNodeData
import com.fendetra.flowschema.models.shared.DataType
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.TypedValue
import com.fendetra.flowschema.models.shared.getLocalizedString
import kotlinx.serialization.json.contentOrNull
import java.util.Date

/**
 * Drives a stack of flow executors, one per nested flow level, and records the events they produce.
 */
data class FlowDriver(
    val uuid: String,
    val executors: List<FlowExecutor>,
    val events: List<Event>,
) {
    /**
     * Starts with a single root executor that has no uuid. The driver's own uuid is the one given,
     * or a new one from UUID(). Child executors created later are given this driver uuid.
     */
    constructor(debug: Boolean = false, uuid: String? = null) : this(uuid ?: UUID(), listOf(FlowExecutor(debug, null)), emptyList())

    /**
     * The active executor is the topmost one that has not yet received a ChildFlowResultEvent.
     * Finished child executors stay in the list, but from then on this lookup skips them, so
     * control falls back to the level below.
     */
    val executor: FlowExecutor get() = executors.last { exec ->
        exec.events.none { event -> event is ChildFlowResultEvent }
    }
    /**
     * Stack depth of the active executor, where 0 is the root. A non-zero level changes the
     * presentation id and allows result handling.
     */
    val level: Int get() = if (executors.contains(executor)) executors.indexOf(executor) else 0

    /**
     * Builds the view for the active executor. It returns a LoadingPresentationModel when there is
     * no displayable node, no flow, or no supported locale. It throws ProcessingError.Fatal when
     * the flow data is inconsistent.
     */
    val presentationModel: PresentationModel
        get() {
            // The node shown underneath any modal. Its data decides which kind of model is built.
            val entryNode = executor.currentNonModalDisplayNode

            val displayable = entryNode?.data as? DisplayableFlowNodeData
            val presentationModel: PresentationModel = if (displayable == null) LoadingPresentationModel() else run model@{
                // A modal exists only when the current display node itself carries ModalNodeData,
                // which means it sits above the non-modal node.
                val modalNode = executor.currentDisplayNode?.takeIf { it.data is ModalNodeData }
                val modal = modalNode?.data as? ModalNodeData

                val driverId = executor.flow!!.idForFlowNodeData(displayable)
                val events = executor.events
                val values = executor.values

                val flow = executor.flow ?: return@model LoadingPresentationModel()
                // Only the LOCALE values "es-MX" and "en-US" are mapped. Any other value, or no
                // value at all, gives a loading model instead of a partly localized screen.
                val locale = values["LOCALE"]?.value?.getPrimitive()?.contentOrNull?.let {
                    when (it) {
                        "es-MX" -> Locale.SPANISH_MEXICO
                        "en-US" -> Locale.ENGLISH_US
                        else -> null
                    }
                } ?: return@model LoadingPresentationModel()

                when (displayable) {
                    is BotInputNode -> {
                        // Back and exit actions become navigation actions. When a node has both,
                        // only the first in payload order is used, and it is null when there are
                        // none.
                        val actions = displayable.payload.actions
                            .filter { action -> action.type == ActionType.BACK_NAVIGATION || action.type == ActionType.EXIT_NAVIGATION }
                            .map {
                                when (it.type) {
                                    ActionType.BACK_NAVIGATION -> NavigationAction.BACK
                                    ActionType.EXIT_NAVIGATION -> NavigationAction.EXIT
                                    else -> null
                                }
                            }
                        val navigationAction = actions.firstOrNull()

                        // The banner is based only on the latest ActionEvent in this executor. If
                        // that action was not an error route, no banner is shown, so a later
                        // successful action clears an earlier banner.
                        val errorBanner = events.lastOrNull { it is ActionEvent }
                            ?.let { event ->
                                event as ActionEvent
                                // Finds the action with the event's id on the last node in flow
                                // order that declares it. The node's data holds the action
                                // definition that the event refers to.
                                val action = flow.nodes.lastOrNull { node ->
                                    node.data.payload?.actions?.any { action -> action.id == event.id } == true
                                }?.data?.payload?.actions?.firstOrNull { action -> action.id == event.id }
                                    ?: throw ProcessingError.Fatal(
                                        "No action for action event found in flow: $event"
                                    )
                                val sourceNode = flow.nodeContainingAction(action)
                                // The action counts as an error path when its first output
                                // connection goes into the input named "error". Only then is a
                                // failure message looked up.
                                val wasError =
                                    sourceNode.outputs[action.id]?.connections?.firstOrNull()?.input == "error"
                                if (wasError) {
                                    // An error-path event must carry a non-SUCCESS
                                    // NetworkRequestResult from a NetworkNode. Any other shape is
                                    // treated as fatal rather than being shown as a blank banner.
                                    val failureResult = event.data as? NetworkRequestResult ?: throw ProcessingError.Fatal(
                                        "Expected a NetworkRequestResult but found: ${event.data}"
                                    )
                                    if (failureResult.type == NetworkRequestResultType.SUCCESS) throw ProcessingError.Fatal(
                                        "Expected NetworkRequestResult to be of type FAILURE but found: ${failureResult.type}"
                                    ) else {
                                        val networkNode =
                                            sourceNode.data as? NetworkNode ?: throw ProcessingError.Fatal(
                                                "Expected a NetworkNode but found: ${sourceNode.data}"
                                            )
                                        if (failureResult.type == NetworkRequestResultType.SUCCESS) throw ProcessingError.Fatal(
                                            "Attempted to retrieve localized error message for a SUCCESS result"
                                        )
                                        // The message key comes from the node's last
                                        // NETWORK_REQUEST_FAILURE action, keyed by the failure
                                        // type of the result. A missing key or a missing
                                        // translation is fatal.
                                        val failureAction =
                                            networkNode.payload.actions.lastOrNull { it.type == ActionType.NETWORK_REQUEST_FAILURE } as? NetworkRequestFailureAction ?: throw ProcessingError.Fatal(
                                                "Expected a NetworkRequestFailureAction on a NetworkNode but found none: $networkNode"
                                            )
                                        val localizationKey =
                                            failureAction.payload.errorMessages[failureResult.type] ?: throw ProcessingError.Fatal(
                                                "Could not find localization key for failure type: ${failureResult.type}"
                                            )
                                        val localizedDescription = getLocalizedString(
                                            networkNode.payload.localizations, localizationKey, locale, values
                                        ) ?: throw ProcessingError.Fatal(
                                            "Expecting a localized error message for failure type: ${networkNode.type} but found null"
                                        )
                                        BotInputPresentationModel.ErrorBanner(localizedDescription)
                                    }
                                } else null
                            }

                        // Each body entry is a localization key. The localized text is then
                        // compiled as a STRING TypedValue against the executor's values, and the
                        // resulting primitive content becomes one message line.
                        val body = displayable.payload.body.map {
                            val bodyKey = getLocalizedString(displayable.payload.localizations, it, locale, values) ?: throw ProcessingError.Fatal(
                                "Could not get localization key for: $it"
                            )

                            TypedValue(DataType.STRING, bodyKey.toJsonElement())
                                .compileValue(values)
                                ?.value
                                ?.getPrimitive()
                                ?.contentOrNull ?: throw ProcessingError.Fatal(
                                "Could not compile value for body text: $it"
                            )
                        }
                        // Every action of the node is passed on, navigation ones included. Each
                        // payload is compiled with the same localizations, locale and values as
                        // the body.
                        val actionModels = displayable.payload.actions.map {
                            BotInputPresentationModel.Action(
                                id = it.id,
                                type = it.type,
                                payload = it.payload.compiled(displayable.payload.localizations, locale, values)
                            )
                        }
                        val modalPresentationModel: ModalPresentationModel? =
                            when (modal) {
                                null -> null
                                is CustomModalNode -> {
                                    // The modal's actions are read from the flow node looked up by
                                    // the modal's id. Only actions with ModalAction payloads are
                                    // kept, which is why the later cast cannot fail.
                                    val theModalId = flow.idForFlowNodeData(modal)
                                    val modalType = modal.payload.type
                                    val actions = flow.nodeWithId(
                                        flow.idForFlowNodeData(modal)
                                    )?.data?.payload?.actions
                                        ?: throw ProcessingError.Fatal(
                                            "Could not get ModalNode for ModalNodeData: $modal"
                                        )
                                    val filteredActions = actions.filter { it.payload is ModalAction }
                                    val mappedActions = filteredActions.map {
                                        CustomModalPresentationModel.Action(
                                            id = it.id,
                                            type = it.type,
                                            payload = it.payload as ModalAction
                                        )
                                    }
                                    CustomModalPresentationModel(
                                        id = theModalId,
                                        type = modalType,
                                        actions = mappedActions
                                    )
                                }
                                is WebModalNode -> {
                                    // Web modals are built the same way as custom modals but carry
                                    // the URL instead of a modal type. Any other kind of
                                    // ModalNodeData is fatal.
                                    val theModalId = flow.idForFlowNodeData(modal)
                                    val modalUrl = modal.payload.url
                                    val actions = flow.nodeWithId(
                                        flow.idForFlowNodeData(modal)
                                    )?.data?.payload?.actions
                                        ?: throw ProcessingError.Fatal(
                                            "Could not get ModalNode for ModalNodeData: $modal"
                                        )
                                    val filteredActions = actions.filter { it.payload is ModalAction }
                                    val mappedActions = filteredActions.map {
                                        WebModalPresentationModel.Action(
                                            id = it.id,
                                            type = it.type,
                                            payload = it.payload as ModalAction
                                        )
                                    }
                                    WebModalPresentationModel(
                                        id = theModalId,
                                        url = modalUrl,
                                        actions = mappedActions
                                    )
                                }
                                else -> throw ProcessingError.Fatal(
                                    "Unexpected Node received for ModalNodeData type: $modal"
                                )
                            }

                        BotInputPresentationModel(
                            id = driverId,
                            modalPresentation = modalPresentationModel,
                            errorBanner = errorBanner,
                            navigationAction = navigationAction,
                            messages = body,
                            actions = actionModels
                        )
                    }
                    else -> throw ProcessingError.Fatal("Received an unsupported displayable FlowNode in PresentationModelFactory: $displayable")
                }
            }

            // A child level's id is prefixed with "99" and the level so that screens from
            // different levels do not clash. For example, level 2 and id 15 give "99215", which
            // becomes 99215.
            return if (level == 0) presentationModel else presentationModel.settingId("99$level${presentationModel.id}".toInt())
        }
    /**
     * A presentation signal is rebuilt with the level-adjusted presentation id. Reading this
     * therefore evaluates the whole presentationModel and can throw what it throws. Other signals
     * pass through unchanged.
     */
    val signal get() = when (val signal = executor.signal) {
        is PresentationSignal -> PresentationSignal(presentationModel.id, signal.timer)
        else -> signal
    }

    fun handleChildFlowSignal(driver: FlowDriver): FlowDriver {
        var newDriver = driver
        // Loops because a child flow can immediately ask for its own child. Every nested level is
        // pushed within one call, until the top executor's signal is no longer a ChildFlowSignal.
        while (newDriver.signal is ChildFlowSignal) {
            val signal = newDriver.signal as ChildFlowSignal
            val flow = signal.flowJson
            val passedValues = signal.passedValues
            val config = signal.runnerConfiguration

            // The new executor first receives the FlowEvent so that its flow is loaded, and only
            // then the ParametersEvent with the values passed down. The timestamp is the first ten
            // digits of the millisecond clock, which equals whole seconds while that clock has
            // thirteen digits.
            val newExecutor = FlowExecutor(false, newDriver.uuid)
            val newLevelExecutor = newExecutor.process(FlowEvent(flow, config, Date().time.toString().take(10).toInt()))
            newDriver = newDriver.copy(
                executors = newDriver.executors + newLevelExecutor.process(
                    ParametersEvent(passedValues, Date().time.toString().take(10).toInt())
                ),
            )
        }
        return newDriver
    }

    @Throws(ProcessingError.Fatal::class)
    fun handleResultSignal(driver: FlowDriver): FlowDriver {
        // Returns the driver unchanged when there is no result to deliver.
        if (driver.signal !is ResultSignal) return driver
        val signal = driver.signal as ResultSignal

        // Only a child flow passes its result up to the executor that started it
        if (level == 0) return driver

        // The last executor whose ChildFlowSignal names the current flow id. Falls back to the
        // root executor.
        val parentExecutor = run {
            // The flow id of the child that just produced its result.
            val flowId = driver.executor.flow?.id

            // Find the last child flow signal executor with the same flow id as the current executor
            val old = executors.lastOrNull {
                it.signal.let { signal ->
                    if (signal is ChildFlowSignal) {
                        signal.flowId == flowId
                    } else {
                        false
                    }
                }
            }

            old ?: executors.first()
        }

        // The parent's last ActionEvent is the action that led into the child flow. The node it
        // targets decides how the parent continues.
        val action = parentExecutor.actionForEvent(parentExecutor.events.last { it is ActionEvent } as ActionEvent)

        val node = parentExecutor.flow!!.targetNodeForAction(action) ?: throw ProcessingError.Fatal(
            "Expected corresponding node for Action: $action)"
        )
        // The parent continues through the first action declared on that target node.
        val actionId = node.data.payload.actions.first().id

        // Recording the ChildFlowResultEvent on the finishing executor is what makes the
        // `executor` getter skip it. That is why it must come before the `process` call below.
        val newDriver = driver.updatingCurrentExecutor(
            driver.executor.copy(
                events = driver.executor.events + ChildFlowResultEvent(
                    id = signal.name,
                    data = signal.value?.getFlowValue(),
                    timestamp = Date().time.toString().take(10).toInt(),
                )
            )
        )

        // This goes through `process`, so it reaches the executor that is active after the child
        // finished. The child's value is carried as the action data, and the call may itself
        // trigger further child or result handling.
        return newDriver.process(
            ActionEvent(
                id = actionId,
                data = signal.value?.getFlowValue(),
                timestamp = Date().time.toString().take(10).toInt(),
            ),
        )
    }

    /**
     * The new executor's cursor is the current executor's event count from before this event was
     * processed.
     */
    fun process(event: Event): FlowDriver {
        // Any exception is caught, including ProcessingError.Fatal from signal handling. The error
        // is then added to the executor as it was before the event, so the failed event's changes
        // are discarded.
        val newDriver = try {
            // The active executor processes the event, and the executor it returns replaces the
            // active one in the stack.
            val driver = updatingCurrentExecutor(
                event.process(executor).copy(
                    cursor = executor.events.size
                )
            )
            // Only child and result signals change the stack. Any other signal returns the driver
            // unchanged.
            when (driver.signal) {
                is ChildFlowSignal -> handleChildFlowSignal(driver)
                is ResultSignal -> handleResultSignal(driver)
                else -> driver
            }
        } catch (e: Exception) {
            // Record the failure on the current executor instead of crashing
            updatingCurrentExecutor(
                executor.addingError(
                    ProcessingError.Fatal("FlowDriver event processing error: ${e.message ?: "An unknown error occurred"}")
                )
            )
        }

        // Append executor events not yet recorded by this driver
        val eventsPre = newDriver.events
        // Gathers events from every executor, from the bottom of the stack to the top, including
        // finished children.
        val eventsPost = newDriver.executors.map { it.events }.flatten().toList()
        // Uses `equals`, so an event equal to one already recorded is not appended again. New
        // events keep their gathered order after the existing ones.
        val events = eventsPost.filter { !eventsPre.contains(it) }

        return newDriver.copy(events = eventsPre + events)
    }

    fun updatingCurrentExecutor(executor: FlowExecutor): FlowDriver {
        // Finds the index of the active executor and puts the given executor in that position,
        // leaving every other level untouched.
        val index = executors.indexOf(this.executor)
        return copy(
            executors = executors.mapIndexed { i, e ->
                if (i == index) executor else e
            }
        )
    }
}
