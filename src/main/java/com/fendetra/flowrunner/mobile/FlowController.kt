/*
 * Drives a flow by feeding queued events to a driver and turning each resulting driver state into
 * calls on the UI and network delegates. Events enter through addEvent and are drained one at a
 * time by processWaitingEvents; each one replaces the driver with the driver's processed
 * successor. executeProcessWorkflow then reports logs and errors, acts on the current signal
 * (loading a flow, supplying parameters, issuing requests or ending), and renders the current
 * page. UI callbacks built here call addEvent again, so user input loops back into the same queue.
 * The controller remembers the last page id and error banner so a page is only rebuilt when its id
 * changes.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.FlowDriver
import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.events.ParametersEvent
import com.fendetra.flowdriver.extensions.RichString
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.parser.TextParser
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowdriver.presentation.CustomModalPresentationModel
import com.fendetra.flowdriver.presentation.LoadingPresentationModel
import com.fendetra.flowdriver.presentation.WebModalPresentationModel
import com.fendetra.flowdriver.signals.FlowSignal
import com.fendetra.flowdriver.signals.ParametersSignal
import com.fendetra.flowdriver.signals.RequestSignal
import com.fendetra.flowdriver.signals.ResultSignal
import com.fendetra.flowrunner.mobile.collections.CircularCollection
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.models.actions.CustomAction
import com.fendetra.flowschema.models.actions.EnumAction
import com.fendetra.flowschema.models.actions.FeatureRow
import com.fendetra.flowschema.models.actions.FreeResponseAction
import com.fendetra.flowschema.models.actions.LineItemRow
import com.fendetra.flowschema.models.actions.ListRow
import com.fendetra.flowschema.models.actions.MultiselectAction
import com.fendetra.flowschema.models.actions.PickerAction
import com.fendetra.flowschema.models.actions.PrimaryAction
import com.fendetra.flowschema.models.actions.SecondaryAction
import com.fendetra.flowschema.models.actions.TableAction
import com.fendetra.flowschema.models.actions.TableStyle
import com.fendetra.flowschema.models.actions.TextAction
import com.fendetra.flowschema.models.actions.shared.ActionType
import com.fendetra.flowschema.models.shared.ArrayValue
import com.fendetra.flowschema.models.shared.FlowValue
import com.fendetra.flowschema.models.shared.NullValue
import com.fendetra.flowschema.models.shared.NumberPrimitive
import com.fendetra.flowschema.models.shared.StringPrimitive
import unnamed.BotInputActionClicks
import unnamed.BotInputSubmitHandler
import unnamed.RequestResultRecorder

class FlowController(
    val delegate: FlowDelegate,
    val networkDelegate: FlowNetworkDelegate,
    val runner: FlowRunnerConfiguration
) {

    /**
     * Last banner handed to the delegate, compared by equality so the same banner is not shown
     * twice in a row.
     */
    private var lastErrorBanner: BotInputPresentationModel.ErrorBanner? = null
    /**
     * Id of the bot page last rendered; a page whose id matches it only gets banner and modal
     * updates, not a full rebuild.
     */
    private var lastSeenPresentationId: Int? = null

    /**
     * FIFO queue of pending events; processWaitingEvents takes them from index 0 until it is
     * empty.
     */
    private val eventQueue: MutableList<Event> = mutableListOf()
    /**
     * Nesting depth of processWaitingEvents. While above zero, addEvent only enqueues, and the
     * running loop picks the new event up.
     */
    internal var runCount: Int = 0

    /**
     * Debug messages from recordDebuggingMessage, backed by a 30-slot array of empty strings.
     */
    val debugLogBuffer = CircularCollection(Array<String>(30) { "" })

    /**
     * Called from outside and from callbacks created here. An event added while the queue is being
     * drained (for example the ParametersEvent below) is handled by the active loop instead of
     * starting a nested one.
     */
    fun addEvent(event: Event) {
        eventQueue += event
        if (runCount == 0) {
            processWaitingEvents()
        }
    }

    /**
     * Compares rhs to lhs, so sorting puts higher priority first: [Warning, Critical, Unknown]
     * becomes [Critical, Warning, Unknown].
     */
    private val sortedErrorsComparator = Comparator<ProcessingError> { lhs, rhs ->
        rhs.priority().compareTo(lhs.priority())
    }

    /**
     * Ranks error kinds for sortedErrorsComparator; any other subtype ranks 0 and sorts last.
     */
    private fun ProcessingError.priority(): Int {
        return when (this) {
            is ProcessingError.Unknown   -> 25
            is ProcessingError.Warning   -> 50
            is ProcessingError.Fatal     -> 75
            is ProcessingError.Critical  -> 100
            else                     -> 0
        }
    }

    /**
     * Replaced after every processed event, so all reads of logs, errors, signal and
     * presentationModel below see the state after the latest event.
     */
    internal var driver: BasicFlowDriver = BasicFlowDriverImpl(FlowDriver())

    /**
     * Runs after each event in processWaitingEvents. The order is logs, then errors, then signal,
     * then page, and any error stops the pass before signals or pages are touched.
     */
    internal fun executeProcessWorkflow() {
        // Capture logs
        driver.logs.let { logs ->
            if (logs.isNotEmpty()) {
                delegate.logEvents(logs)
            }
        }

        // Capture errors
        driver.errors.let { errors ->
            if (errors.isNotEmpty()) {
                // Errors reach the delegate in descending priority, with Critical first.
                delegate.abnormalTermination(errors.sortedWith(sortedErrorsComparator))
            }
        }

        // If there are errors don't continue.
        if (driver.errors.isNotEmpty()) { return }

        // Capture signals
        when (val signal = driver.signal) {
            is FlowSignal       -> {
                // The response gets the controller, delegate, driver and runner so the delegate
                // can answer the flow request later.
                val response = LoadFlowResponseImpl(this, delegate, driver, runner)
                delegate.loadFlow(response)
            }
            is ParametersSignal -> {
                // Each requested parameter name is paired with its value; toMap keeps the last
                // value if a name appears twice.
                val params = delegate.loadParameters()

                val values = signal.values.map {
                    Pair(it.toString(), when (it) {
                        // Missing string parameters become NullValue through toFlowValueOrNull
                        // rather than being omitted.
                        ParameterCatalog.ACCOUNT_ID -> params.accountId.toFlowValueOrNull()
                        ParameterCatalog.LOCALE -> params.locale.value.toFlowValueOrNull()
                        ParameterCatalog.PATIENT_ID -> params.patientId.toFlowValueOrNull()
                        ParameterCatalog.PROCESS_ID -> runner.variant.name.toFlowValueOrNull()
                        ParameterCatalog.SEX -> listOf("MALE", "FEMALE", "OTHER").random().toFlowValueOrNull()
                        // Time comes from the driver's clock; a null time becomes NullValue.
                        ParameterCatalog.TIME -> driver.timeInMillisecondsSince1970?.run {
                            NumberPrimitive(this)
                        } ?: NullValue()
                        else -> throw ProcessingError.Critical("Parameter $it is not supported")
                    })
                }.toMap()

                // Reached from inside processWaitingEvents, so this only enqueues; the answer is
                // processed on the next loop turn.
                addEvent(ParametersEvent(values, driver.timeInMillisecondsSince1970))
            }
            is RequestSignal    -> {
                val requestData = signal.requestData
                // Only two request types go to the network delegate; any other request data is
                // ignored and no event is queued for it.
                when (requestData) {
                    is SetMedicalHistory.Request -> {
                        recordDebuggingMessage("Issued medical history update request: $requestData. ID: ${signal.id}")
                        networkDelegate.makeMedicalRequest(requestData, RequestResultRecorder(0, this, signal))
                    }

                    is PostEncounterEvents.Request -> {
                        recordDebuggingMessage("Issued post encounter events request: $requestData. ID: ${signal.id}")
                        networkDelegate.postEncounterEventsRequest(requestData, RequestResultRecorder(1, this, signal))
                    }
                    // Not implemented
                    else                      -> {}
                }
            }
            is ResultSignal     -> {
                //Nothing left to do, the flow is finished
                recordDebuggingMessage("Flow ended with result: ${signal.name}. Data: ${signal.value}")
                // A result signal is still followed by the page step below if the driver has a
                // presentation model.
                delegate.flowEndedWithResult(signal.name, signal.value)
            }
        }

        // Capture pages
        when (val presentationModel = driver.presentationModel) {
            is LoadingPresentationModel  -> {
                // The loading screen is shown on every pass while the driver reports loading; it
                // does not touch lastSeenPresentationId.
                delegate.showLoadingScreen()
            }
            is BotInputPresentationModel -> {
                // Show page if it is the first time seeing this page only. Otherwise just update banners an modals
                if (lastSeenPresentationId != presentationModel.id) {
                    // Each action payload becomes a client input; custom payloads and unknown
                    // payload types produce null and are dropped by mapNotNull.
                    val inputs = presentationModel.actions.mapNotNull {
                            when (val payload = it.payload) {
                                is CustomAction.Payload      -> {
                                    null
                                }
                                is TextAction.Payload        -> {
                                    val style = payload.style
                                    val text = payload.text
                                    // Text is parsed into a RichString with the payload style and
                                    // also passed raw, so the delegate gets both forms.
                                    val richString = RichString(payload.style, TextParser().parse(text))
                                    Inputs.Text(style, text, richString) {
                                        // Tapping a text input records an ActionEvent with no
                                        // value and the driver's current time.
                                        addEvent(
                                            ActionEvent(it.id, null, driver.timeInMillisecondsSince1970)
                                        )
                                    }
                                }
                                is PrimaryAction.Payload     -> {
                                    val text = payload.text
                                    val icon = payload.icon
                                    Inputs.PrimaryAction(
                                        text = text,
                                        icon = icon,
                                        onClick = BotInputActionClicks(0, payload, it, this)
                                    )
                                }
                                is SecondaryAction.Payload   -> {
                                    Inputs.SecondaryAction(
                                        text = payload.text,
                                        onClick = BotInputActionClicks(1, payload, it, this)
                                    )
                                }
                                is TableAction.Payload       -> {
                                    // Only the BASIC table style gets a border.
                                    val table = payload.table
                                    Inputs.Table(
                                        hasBorder = table.type == TableStyle.BASIC,
                                        rows = table.rows.mapNotNull {
                                            // Row types other than feature, line item and list are
                                            // left out of the table.
                                            when (it) {
                                                is FeatureRow -> {
                                                    ClientTableRow.Feature(
                                                        title = it.title,
                                                        detail = it.detail,
                                                        icon = it.icon
                                                    )
                                                }
                                                is LineItemRow -> {
                                                    ClientTableRow.LineItem(
                                                        title = it.text,
                                                        valueText = it.value
                                                    )
                                                }
                                                is ListRow -> {
                                                    ClientTableRow.List(
                                                        symbol = it.symbol,
                                                        text = it.text
                                                    )
                                                }
                                                else -> null
                                            }
                                        }
                                    )
                                }
                                is EnumAction.Payload        -> {
                                    Inputs.EnumAction(
                                        text = payload.text,
                                        onClick = BotInputActionClicks(2, payload, it, this)
                                    )
                                }
                                is MultiselectAction.Payload -> {
                                    val choices = payload.choices
                                    Inputs.Multiselection(
                                        options = choices.map { it.text },
                                        skipOption = payload.noSelection?.text,
                                        submitText = payload.submitText,
                                        submitIcon = payload.submitIcon,
                                        onClick = { options: List<String>? ->
                                            (options?.filterNot {
                                                // Any option text not found among the choices fails
                                                // with a Critical error listing those texts.
                                                choices.any { c -> c.text == it }
                                            } ?: emptyList())
                                                .takeIf { it.isNotEmpty() }
                                                ?.let { e ->
                                                    throw ProcessingError.Critical("Options $e missing from id ${it.id}")
                                                }

                                            if (payload.noSelection == null && options.isNullOrEmpty()) {
                                                throw ProcessingError.Critical("No selection but not configured in id ${it.id}")
                                            }

                                            val mapping = choices.associate { c -> Pair(c.text, c.value) }
                                            val value = options?.map { o ->
                                                StringPrimitive(mapping.getValue(o))
                                            }?.let { ArrayValue(it) } ?: ArrayValue(emptyList())
                                            recordDebuggingMessage("Selected options: $options. ID: ${it.id}")
                                            addEvent(ActionEvent(it.id, value, driver.timeInMillisecondsSince1970))
                                        }
                                    )
                                }
                                is PickerAction.Payload      -> {
                                    Inputs.Picker(
                                        placeholder = payload.placeholder,
                                        options = payload.options,
                                        submitText = payload.submitText,
                                        onClick = BotInputSubmitHandler(0, it, this)
                                    )
                                }
                                is FreeResponseAction.Payload -> {
                                    Inputs.FreeResponseAction(
                                        placeholder = payload.placeholder,
                                        submitIcon = payload.submitIcon,
                                        submitText = payload.submitText,
                                        onClick = BotInputSubmitHandler(1, it, this)
                                    )
                                }
                                // Not implemented
                                else                          -> {
                                    null
                                }
                            }
                        }

                    // The first back or exit action decides the header button; if there is none
                    // the type is NONE and the handler is still built with a null action.
                    val action = presentationModel.actions.firstOrNull {
                        it.type == ActionType.BACK_NAVIGATION || it.type == ActionType.EXIT_NAVIGATION
                    }

                    val headerButtonType = when (action?.type) {
                        ActionType.BACK_NAVIGATION -> HeaderButtonType.BACK
                        ActionType.EXIT_NAVIGATION -> HeaderButtonType.EXIT
                        else                       -> HeaderButtonType.NONE
                    }

                    val handler: () -> Unit = BotInputActionClicks(3, this, action, headerButtonType)
                    delegate.configureHeaderButton(
                        type = headerButtonType,
                        onClick = handler
                    )

                    // Logged before showBotPage so the message is in the buffer even if the
                    // delegate throws.
                    recordDebuggingMessage("Showed bot page. ID: ${presentationModel.id}")
                    delegate.showBotPage(
                        presentationModel.messages,
                        inputs)
                }
                // Set on every pass, including the first showing of a page, so later passes with
                // the same id skip the rebuild.
                lastSeenPresentationId = presentationModel.id

                // A page without a banner leaves lastErrorBanner unchanged.
                presentationModel.errorBanner?.let { banner ->
                    if (banner != lastErrorBanner) {
                        delegate.showErrorBanner(banner.text)
                        lastErrorBanner = banner
                    }
                }

                // Runs on every pass for the current page, whether or not the page was rebuilt.
                presentationModel.modalPresentation?.let { modal ->
                    when (modal) {
                        is WebModalPresentationModel -> {
                            recordDebuggingMessage("Web modal shown for: ${modal.url}. ID: ${modal.id}")
                            // The close callback looks up the close action only when the modal is
                            // closed, so a modal without one fails with a Critical error at that
                            // point.
                            delegate.showWebModal(modal.url) {
                                val closeAction = modal.actions.firstOrNull { it.type == ActionType.CLOSE_MODAL_NAVIGATION }
                                    ?: throw ProcessingError.Critical("Close action not found")

                                recordDebuggingMessage("Closed web modal. ID: ${modal.id}")
                                addEvent(ActionEvent(closeAction.id, null, driver.timeInMillisecondsSince1970))
                            }
                        }
                        is CustomModalPresentationModel -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The counter goes up before draining and comes back down in finally, so an exception from the
     * driver or the workflow still lets later addEvent calls start processing. Events still queued
     * after an exception stay in the queue.
     */
    fun processWaitingEvents() {
        runCount++
        try {
            while (eventQueue.isNotEmpty()) {
                val ev = eventQueue.removeAt(0)
                // Each event moves the driver to the state that process returns, and
                // executeProcessWorkflow reacts to that new state before the next event is taken.
                driver = driver.process(ev)
                executeProcessWorkflow()
            }
        }
        finally {
            runCount--
        }
    }

    // MARK: - Internal
    private fun String?.toFlowValueOrNull(): FlowValue = this?.let { StringPrimitive(it) } ?: NullValue()
    /**
     * Each entry is prefixed with the driver's current time; when that time is null the prefix is
     * the text "null".
     */
    internal fun recordDebuggingMessage(message: String) {
        val timeStamp = driver.timeInMillisecondsSince1970
        debugLogBuffer += "$timeStamp: $message"
    }

    private fun defaultFailureReason(): String = "Generic failure message."
}
