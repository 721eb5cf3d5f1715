/*
 * Runs one flow inside a RIB. It attaches a bot child, hands its AsyncFlowController to
 * diagnostics, starts the controller and sends back presses to it. The inner Delegate answers the
 * controller's callbacks. Page, header-button and loading requests become commands sent over
 * botPageCommands from coroutines in scope. Completion, errors, logs and banners go to listener,
 * and the two network callbacks post to an API and report a NetworkRequestResultType. All lateinit
 * fields must be set before didBecomeActive, and willResignActive cancels job.
 */
package com.fendetra.flowrunner.android.rib

import android.net.Uri
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowrunner.android.components.bot.BotInteractor
import com.fendetra.flowrunner.android.components.dynamicinput.DynamicInputBotInputBuilder
import com.fendetra.flowrunner.android.debug.FlowDiagnostics
import com.fendetra.flowrunner.android.retrofit.FlowStorageService
import com.fendetra.flowrunner.android.retrofit.MedicalConditionClient
import com.fendetra.flowrunner.mobile.AsyncFlowController
import com.fendetra.flowrunner.mobile.FlowDelegate
import com.fendetra.flowrunner.mobile.FlowNetworkDelegate
import com.fendetra.flowrunner.mobile.HeaderButtonType
import com.fendetra.flowrunner.mobile.Inputs
import com.fendetra.flowrunner.mobile.LoadFlowResponse
import com.fendetra.flowrunner.mobile.Parameters
import com.fendetra.flowschema.JSON_CONFIGURATION
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.models.FlowRunner
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.shared.Locale
import com.fendetra.flowschema.models.shared.TypedValue
import com.fendetra.patientapp.core.dependencies.android.AppModuleV2
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.redux.state.models.PostEventsBody
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.joda.time.LocalDate

class FlowInteractor : Interactor<FlowView, FlowRouter>() {

    /**
     * Only used in logEvents, to parse each encoded log string back into a JsonObject for the
     * listener.
     */
    private val gson = GsonBuilder().serializeNulls().create()
    // Reads a flow's event as the app's encounter API writes its events.
    private val encounterGson = AppModuleV2().provideGson()
    /**
     * Every coroutine in Delegate is launched here, because sends on botPageCommands and the
     * awaited network calls suspend.
     */
    internal lateinit var scope: CoroutineScope
    internal lateinit var configuration: Configuration
    internal lateinit var listener: FlowListener
    lateinit var job: Job
    lateinit var controller: AsyncFlowController
    /**
     * Receives every bot-page command the Delegate issues: exit type, loading, messages with
     * input, and network status.
     */
    internal lateinit var botPageCommands: SendChannel<BotInteractor.Command>
    lateinit var medicalConditionClient: MedicalConditionClient
    lateinit var encounterApiTarget: EncounterApiTarget
    /**
     * Turns the string a flow asks to open in a web modal into the Uri given to the custom tab.
     */
    lateinit var uriBuilder: (String) -> Uri
    lateinit var flowDiagnostics: FlowDiagnostics
    lateinit var flowStorageService: FlowStorageService
    lateinit var dynamicInputBotInputBuilder: DynamicInputBotInputBuilder
    /**
     * Called once per medical request, at request time, for the date sent with the condition.
     */
    lateinit var currentDateBuilderUTC: () -> LocalDate

    /**
     * The bot child is built, attached and added to the view only while router.botRouter is null,
     * so a later activation reuses it and adds no second view.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        if (router.botRouter == null) {
            val newRouter = router.botBuilder.build(router.view)
            router.attachChild(newRouter)
            router.view.addView(newRouter.view)
            router.botRouter = newRouter
        }
        flowDiagnostics.activeController = controller

        controller.start()
    }

    /**
     * Always returns true, so the back press is consumed here and the controller decides what back
     * means.
     */
    override fun handleBackPress(): Boolean {
        controller.systemBackNavigationTriggered()
        return true
    }

    /**
     * Clears the diagnostics reference set in didBecomeActive, so diagnostics no longer reach this
     * controller.
     */
    override fun willResignActive() {
        job.cancel("FlowInteractor is detaching")
        flowDiagnostics.activeController = null
    }

    inner class BotListener : BotInteractor.Listener {
        /**
         * The bot's header button behaves exactly like a system back press.
         */
        override fun headerButtonClicked() {
            controller.systemBackNavigationTriggered()
        }
    }

    inner class Delegate : FlowDelegate, FlowNetworkDelegate {

        override fun configureHeaderButton(type: HeaderButtonType, onClick: () -> Unit) {
            // A one-to-one mapping; the `when` is exhaustive, so a new HeaderButtonType will not
            // compile until it is mapped here.
            val exitType = when (type) {
                HeaderButtonType.NONE -> BotInteractor.ExitType.NONE
                HeaderButtonType.BACK -> BotInteractor.ExitType.BACK
                HeaderButtonType.EXIT -> BotInteractor.ExitType.EXIT
            }
            scope.launch {
                botPageCommands.send(BotInteractor.Command.ChangeExitType(exitType))
            }
        }

        override fun loadParameters(): Parameters {
            // The date and time are left null and the locale is always ENGLISH_US.
            return Parameters(
                accountId = configuration.accountId,
                patientId = configuration.patientId,
                runner = FlowRunner.ANDROID_PATIENT_CLIENT,
                dateTime = null,
                locale = Locale.ENGLISH_US
            )
        }

        override fun loadFlow(response: LoadFlowResponse) {
            // Use the authority of an x-flow:// link as the flow ID, otherwise the configured value as is
            val flowId = try {
                val link = configuration.flowId
                if (!link.startsWith("x-flow://", ignoreCase = true)) {
                    throw IllegalArgumentException("Not a flow link: $link")
                }
                val uri = URI.create(link)
                uri.authority ?: throw IllegalArgumentException("Flow ID is empty")
            } catch (ex: IllegalArgumentException) {
                configuration.flowId
            }

            scope.launch {
                // The loading command is sent before the fetch starts.
                botPageCommands.send(BotInteractor.Command.StartInitialLoading)

                val result = flowStorageService.getFlow(flowId).await()
                // A missing response or body calls flowFailedToLaunch, and response.success is
                // then never called.
                val body = result.response()?.body()
                if (body == null) {
                    listener.flowFailedToLaunch()
                } else {
                    response.success(body)
                }
            }
        }

        override fun showLoadingScreen() {}

        override fun showBotPage(messages: List<String>, inputs: List<Inputs>) {
            // The input is built on the calling thread before the launch, so only the send runs in
            // the coroutine.
            val input = dynamicInputBotInputBuilder.build(inputs)
            scope.launch {
                botPageCommands.send(BotInteractor.Command.DisplayMessages(messages, input))
            }
        }

        override fun showWebModal(uri: String, onClose: () -> Unit) {
            val webUri = uriBuilder(uri)
            // Both outcomes detach and clear the tab before calling onClose, so a later
            // showWebModal can open a new one. notSupported also passes the original string, not
            // webUri, to the listener.
            val showResponse = object : ShowWebModalResponse {
                override fun close() {
                    router.chromeCustomTab?.let {
                        router.detachChild(it)
                    }
                    router.chromeCustomTab = null
                    onClose()
                }

                override fun notSupported() {
                    router.chromeCustomTab?.let {
                        router.detachChild(it)
                    }
                    router.chromeCustomTab = null
                    onClose()
                    listener.flowRequestsExternalBrowser(uri)
                }
            }

            // Only one custom tab exists at a time. While one is attached, a new request is
            // dropped, and its onClose is never called.
            if (router.chromeCustomTab == null) {
                val chromeCustomTabRouter = router.chromeCustomTabBuilder.build(
                    context = router.view.context,
                    uri = webUri,
                    response = showResponse)
                router.attachChild(chromeCustomTabRouter)
                router.chromeCustomTab = chromeCustomTabRouter
            }
        }

        override fun postEncounterEventsRequest(
            request: PostEncounterEvents.Request,
            response: (NetworkRequestResultType) -> Unit
        ) {
            val encounterId = request.encounterId
            // Like makeMedicalRequest: with no encounter ID this reports an error at once, with no
            // request and no status change.
            if (encounterId == null) {
                response(NetworkRequestResultType.UNKNOWN_ERROR)
            } else {
                scope.launch {
                    // Network status is set true before the request and set false only on failure;
                    // success leaves it as is.
                    botPageCommands.send(BotInteractor.Command.SetNetworkStatus(true))
                    // The event's fields, then each payload entry under its own name, as the
                    // app's events stand in JSON. A payload name the app has no type for is read
                    // as its unknown payload.
                    val event = JsonObject().apply {
                        request.authorId?.let { addProperty("authorId", it) }
                        request.clientEventId?.let { addProperty("clientEventId", it) }
                        request.eventSequence?.let { addProperty("eventSequence", it) }
                        request.eventTime?.let { addProperty("eventTime", it) }
                        // Each payload value is rendered with toString and parsed as JSON, so it
                        // is added as structured JSON rather than as a string.
                        request.payload?.forEach { (name, value) -> add(name, JsonParser.parseString(value.toString())) }
                    }
                    // Exactly one event is posted, converted from the built JsonObject with the
                    // encounter Gson.
                    val events = PostEventsBody(null, listOf(encounterGson.fromJson(event, EncounterEvent::class.java)))
                    val posted = encounterApiTarget.postEvents(encounterId, events, "Posting flow events to encounter")
                        .toSingleDefault(true)
                        .onErrorReturnItem(false)
                        .await()
                    if (posted) {
                        response(NetworkRequestResultType.SUCCESS)
                    } else {
                        botPageCommands.send(BotInteractor.Command.SetNetworkStatus(false))
                        response(NetworkRequestResultType.UNKNOWN_ERROR)
                    }
                }
            }
        }

        override fun makeMedicalRequest(
            request: SetMedicalHistory.Request,
            response: (NetworkRequestResultType) -> Unit
        ) {
            // Without a patient ID, UNKNOWN_ERROR is reported at once, with no request and no
            // status change.
            val patientId = configuration.patientId
            if (patientId == null) {
                response(NetworkRequestResultType.UNKNOWN_ERROR)
            } else {
                scope.launch {
                    botPageCommands.send(BotInteractor.Command.SetNetworkStatus(true))
                    val result = medicalConditionClient.addMedicalCondition(
                        patientId,
                        request.condition,
                        currentDateBuilderUTC(),
                    ).await()
                    // Every ApiResult other than SUCCESS is reported as UNKNOWN_ERROR after the
                    // status is set false.
                    if (result == MedicalConditionClient.ApiResult.SUCCESS) {
                        response(NetworkRequestResultType.SUCCESS)
                    } else {
                        botPageCommands.send(BotInteractor.Command.SetNetworkStatus(false))
                        response(NetworkRequestResultType.UNKNOWN_ERROR)
                    }
                }
            }
        }

        /**
         * Completion, abnormal termination and error banners pass straight to the listener, with
         * no bot command.
         */
        override fun flowEndedWithResult(name: String, value: TypedValue?) {
            listener.flowCompleted(name, value)
        }

        override fun abnormalTermination(errors: List<ProcessingError>) {
            listener.flowEncounteredErrors(errors)
        }

        override fun logEvents(logs: List<Log>) {
            // One listener call per log, so an empty list emits nothing. Each log is encoded with
            // JSON_CONFIGURATION and then parsed by Gson into a JsonObject.
            for (log in logs) {
                listener.flowEmittedAnalyticsEntry(
                    gson.fromJson(
                        JSON_CONFIGURATION.encodeToString(Log.serializer(), log),
                        JsonObject::class.java
                    )
                )
            }
        }

        override fun showErrorBanner(message: String) {
            listener.flowRequestsErrorBanner(message)
        }
    }
}
