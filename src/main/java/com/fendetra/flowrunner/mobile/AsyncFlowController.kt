/*
 * Connects a FlowController, which runs on its own worker thread, to app-side delegates that are
 * called on the main thread. The controller gets wrapped delegates. Each UI or network call it
 * makes is relaunched on Dispatchers.Main, and each callback coming back from the UI or network is
 * relaunched on the controller's dispatcher. All work is launched in one scope whose job is a
 * child of the given parent job, so cancelling the parent stops pending work and shuts the worker
 * executor down. Outside callers enter through start, systemBackNavigationTriggered or
 * runInFlowController, which queue work on the controller thread and return at once.
 */
package com.fendetra.flowrunner.mobile

import androidx.test.espresso.idling.concurrent.IdlingThreadPoolExecutor
import com.fendetra.flowdriver.logs.FlowRunnerConfiguration
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType
import com.fendetra.flowschema.models.shared.TypedValue
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.fendetra.flowrunner.mobile.loadFlow as loadFlowInController

/**
 * By default the executor is an Espresso IdlingThreadPoolExecutor with one thread and room for 25
 * waiting tasks, so tests that sync on idling resources wait for queued controller work.
 * createDispatcher defaults to the executor's plain coroutine dispatcher, and createController
 * defaults to a FlowController given the wrapped delegates.
 */
class AsyncFlowController(
    parentJob: Job,
    delegate: FlowDelegate,
    networkDelegate: FlowNetworkDelegate,
    runner: FlowRunnerConfiguration,
    createDispatcher: (ExecutorService) -> CoroutineDispatcher = { it.asCoroutineDispatcher() },
    private val controllerTaskRunner: ExecutorService = IdlingThreadPoolExecutor(
        "FlowController",
        NUMBER_OF_FLOW_CONTROLLER_THREADS,
        NUMBER_OF_FLOW_CONTROLLER_THREADS,
        Long.MAX_VALUE,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(25),
        Executors.defaultThreadFactory(),
    ),
    createController: AsyncFlowController.() -> FlowController = {
        FlowController(
            delegate = AsyncFlowDelegate(delegate),
            networkDelegate = AsyncFlowNetworkDelegate(networkDelegate),
            runner = runner,
        )
    },
) {
    // This is initialised before scope and controllerDispatcher. The wrapped delegates read those
    // fields only when their methods are called, so they work only after construction has
    // finished.
    val controller: FlowController = createController()
    val scope = CoroutineScope(
        Job(parentJob)
            .apply {
                // This runs when the scope's job completes or is cancelled, including through
                // cancellation of the parent job. After shutdown the executor accepts no new
                // tasks.
                invokeOnCompletion {
                    controllerTaskRunner.shutdown()
                }
            }
    )
    // Every task sent here runs on the controllerTaskRunner threads, which by default is a single
    // thread.
    private val controllerDispatcher = createDispatcher(controllerTaskRunner)

    // Runs the block on the main thread and blocks the caller until it returns.
    private fun <T> runInAppWithResult(block: suspend CoroutineScope.() -> T): T =
        runBlocking { withContext(Dispatchers.Main, block) }

    inner class AsyncFlowDelegate(val delegate: FlowDelegate) : FlowDelegate {
        val controller: AsyncFlowController get() = this@AsyncFlowController

        /**
         * This forwards to the outer class, so wrapped inputs and helpers given this delegate can
         * queue work on the controller thread.
         */
        fun runInFlowController(block: suspend CoroutineScope.() -> Unit) = controller.runInFlowController(block)

        /**
         * This blocks the calling thread, normally the controller thread, until the main thread
         * returns the parameters. If called from the main thread itself, it would wait on itself.
         */
        override fun loadParameters(): Parameters = runInAppWithResult { delegate.loadParameters() }
        override fun logEvents(logs: List<Log>) {
            // This is fire-and-forget. The controller continues without waiting for the UI to
            // handle the call.
            scope.launch(Dispatchers.Main) { delegate.logEvents(logs) }
        }

        override fun showBotPage(messages: List<String>, inputs: List<Inputs>) {
            // Callbacks coming back from the UI are moved onto the flow controller's thread.
            val newInputs = inputs.map { input ->
                when (input) {
                    is Inputs.Text -> input.copy(onLinkClick = botPageLinkClick(input, this))
                    is Inputs.PrimaryAction -> {
                        val onClick = {
                            runInFlowController { input.onClick() }
                            Unit
                        }
                        input.copy(onClick = onClick)
                    }
                    is Inputs.SecondaryAction -> {
                        val onClick = {
                            runInFlowController { input.onClick() }
                            Unit
                        }
                        input.copy(onClick = onClick)
                    }
                    is Inputs.EnumAction -> input.copy(onClick = ShowBotPageEnumActionClick(input, this))
                    is Inputs.Table -> input
                    is Inputs.Picker -> {
                        // Picker and free-response handlers carry the chosen option or typed text
                        // unchanged into the queued task.
                        val onClick = { option: String ->
                            runInFlowController { input.onClick(option) }
                            Unit
                        }
                        input.copy(onClick = onClick)
                    }
                    is Inputs.FreeResponseAction -> {
                        val onClick = { text: String ->
                            runInFlowController { input.onClick(text) }
                            Unit
                        }
                        input.copy(onClick = onClick)
                    }
                    is Inputs.Multiselection -> input.copy(onClick = ShowBotPageMultiselectClick(input, this))
                }
            }
            // The page is shown with the wrapped inputs, so each handler the UI holds sends its
            // work back into the controller queue.
            scope.launch(Dispatchers.Main) { delegate.showBotPage(messages, newInputs) }
        }

        override fun showErrorBanner(message: String) {
            scope.launch(Dispatchers.Main) { delegate.showErrorBanner(message) }
        }

        override fun abnormalTermination(errors: List<ProcessingError>) {
            scope.launch(Dispatchers.Main) { delegate.abnormalTermination(errors) }
        }

        override fun flowEndedWithResult(name: String, value: TypedValue?) {
            scope.launch(Dispatchers.Main) { delegate.flowEndedWithResult(name, value) }
        }

        /**
         * This calls the aliased top-level function. Inside this class, calling loadFlow by name
         * would resolve to this member and call itself.
         */
        override fun loadFlow(response: LoadFlowResponse) {
            // LoadFlow.kt wraps the response, so the loaded flow is handed back on the controller
            // thread.
            scope.launch(Dispatchers.Main) { loadFlowInController(response) }
        }

        override fun configureHeaderButton(type: HeaderButtonType, onClick: () -> Unit) {
            scope.launch(Dispatchers.Main) {
                delegate.configureHeaderButton(type) {
                    // The button is set up on the main thread, but a tap on it is queued to run on
                    // the controller thread.
                    runInFlowController { onClick() }
                }
            }
        }

        override fun showLoadingScreen() {
            scope.launch(Dispatchers.Main) { delegate.showLoadingScreen() }
        }

        override fun showWebModal(uri: String, onClose: () -> Unit) {
            scope.launch(Dispatchers.Main) { ShowWebModal(this@AsyncFlowDelegate, uri, onClose)() }
        }
    }

    inner class AsyncFlowNetworkDelegate(
        val delegate: FlowNetworkDelegate,
    ) : FlowNetworkDelegate {
        val controller: AsyncFlowController get() = this@AsyncFlowController

        override fun makeMedicalRequest(
            request: SetMedicalHistory.Request,
            response: (NetworkRequestResultType) -> Unit,
        ) {
            scope.launch(Dispatchers.Main) {
                delegate.makeMedicalRequest(request) {
                    // Relaunching on controllerDispatcher makes the response run on the controller
                    // thread, whichever thread the network delegate calls back on.
                    scope.launch(controllerDispatcher) { response(it) }
                }
            }
        }

        override fun postEncounterEventsRequest(
            request: PostEncounterEvents.Request,
            response: (NetworkRequestResultType) -> Unit,
        ) {
            // Like makeMedicalRequest: started on the main thread, the result handed back to the
            // controller thread.
            scope.launch(Dispatchers.Main) {
                delegate.postEncounterEventsRequest(request) {
                    scope.launch(controllerDispatcher) { response(it) }
                }
            }
        }
    }

    // Shows the flow's first screen: the controller loads the flow and drains its queue on its thread.
    fun start() = runInFlowController { StartFlow(this@AsyncFlowController)() }

    // The OS back button acts like the page's back or exit action, if it has one.
    fun systemBackNavigationTriggered() = runInFlowController { SystemBackNavigation(this@AsyncFlowController)() }

    // This returns at once without waiting. Blocks run one after another on the single controller
    // thread in the order they were submitted. Once the scope is cancelled, a block that has not
    // started yet does not run.
    fun runInFlowController(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(controllerDispatcher, block = block)
    }

    private companion object {
        /**
         * Core and maximum pool size are both this value, so with 1 the controller's work never
         * runs concurrently and needs no locking.
         */
        const val NUMBER_OF_FLOW_CONTROLLER_THREADS = 1
    }
}
