/*
 * Runs a chat-style bot screen by reading commands from a channel and turning each one into
 * presenter calls and animations. When the interactor becomes active, it launches one coroutine on
 * scope that handles commands one at a time, in the order they arrive. Each handler suspends until
 * its presenter calls return, so one command's animation finishes before the next command starts.
 * The helpers parallel and wait read the presenter's animation settings on every call. They run
 * steps concurrently and with scaled delays when animations are on, and one after another with no
 * delays when they are off.
 */
package com.fendetra.flowrunner.android.components.bot

import android.view.ViewGroup
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.ViewRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class BotInteractor : Interactor<BotInteractor.Presenter, BotRouter>() {
    /**
     * All five lateinit fields must be assigned before didBecomeActive runs, because reading an
     * unassigned one throws.
     */
    lateinit var scope: CoroutineScope
    /**
     * Cancelled in willResignActive.
     */
    lateinit var job: Job
    lateinit var commandChannel: ReceiveChannel<Command>
    lateinit var presenter: Presenter
    lateinit var listener: Listener

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setHeaderButtonClickListener {
            listener.headerButtonClicked()
        }
        // The loop ends only when the channel is closed or this coroutine is cancelled.
        scope.launch {
            for (command in commandChannel) {
                when (command) {
                    is Command.StartInitialLoading -> {
                        presenter.startInitialLoadingAnimation()
                    }
                    is Command.SetNetworkStatus -> {
                        if (command.isLoading) {
                            presenter.startInfinitePulsingAnimation()
                            presenter.setContentDimmed(true)
                        } else {
                            // When loading ends, the content is undimmed while the code waits for
                            // running animations to complete.
                            parallel(
                                { presenter.setContentDimmed(false) },
                                { presenter.waitForAnimationCompletion() },
                            )
                        }
                    }
                    is Command.ChangeExitType -> {
                        presenter.setExitType(command.exitType)
                    }
                    is Command.DisplayMessages -> {
                        val messages: List<String> = command.messages
                        val input: BotInput = command.input
                        // The block runs with a BotTransitionScope receiver, which is what makes
                        // scrollToBottom callable inside it.
                        presenter.botTransition {
                            parallel(
                                { presenter.resetPage() },
                                { presenter.waitForAnimationCompletion() },
                            )
                            // Every message except the last is shown here. The last one is handled
                            // separately below, so messages must not be empty, or messages.last()
                            // throws.
                            for ((index, message) in messages.dropLast(1).withIndex()) {
                                // Only the first message in the batch gets the fixed 1,500 ms
                                // delay. A one-message batch skips this loop, so its single
                                // message gets the length-based delay instead.
                                val loadingMS = if (index == 0) {
                                    FIRST_BOT_MESSAGE_DELAY_MS
                                } else {
                                    botMessageDelay(message)
                                }
                                presenter.startInfiniteLoadingAnimation()
                                wait(loadingMS)
                                parallel(
                                    { presenter.addMessage(message) },
                                    { scrollToBottom() },
                                    { presenter.waitForAnimationCompletion() },
                                )
                            }
                            presenter.startInfiniteLoadingAnimation()
                            // For a 100-character message, the delay is 100 × 25 = 2,500 ms. A
                            // 40-character message gives 1,000 ms, which is raised to the 1,500 ms
                            // minimum, and a 200-character message gives 5,000 ms, which is capped
                            // at 3,000 ms.
                            val loadingMS: Long = botMessageDelay(messages.last())
                            wait(loadingMS)
                            // The final message also adds a divider and attaches the input through
                            // the router, so the user can answer.
                            parallel(
                                { presenter.startAwaitingInputAnimation() },
                                { presenter.addMessage(messages.last()) },
                                { presenter.addDivider() },
                                { router.attachInput(input) },
                                { scrollToBottom() },
                            )
                        }
                    }
                }
            }
        }
    }

    public override fun willResignActive() {
        // Cancelling job stops the command loop, provided scope runs on this job.
        job.cancel("RIB detached")
    }

    interface Presenter {
        val isAnimationEnabled: Boolean

        val animationScale: Float

        suspend fun setExitType(exitType: ExitType)

        // Called before a new batch of bot messages is shown
        suspend fun resetPage()

        // Wraps the whole transition in which bot messages are shown
        suspend fun botTransition(block: suspend BotTransitionScope.() -> Unit)

        suspend fun startInitialLoadingAnimation()

        // Called while waiting before each bot message appears
        fun startInfiniteLoadingAnimation()

        // Called while a network request is in progress
        fun startInfinitePulsingAnimation()

        suspend fun startAwaitingInputAnimation()

        suspend fun addMessage(message: String)

        suspend fun addDivider()

        suspend fun waitForAnimationCompletion()

        suspend fun setContentDimmed(dimmed: Boolean)

        fun setHeaderButtonClickListener(listener: () -> Unit)
    }

    interface BotTransitionScope {
        suspend fun scrollToBottom()
    }

    enum class ExitType {
        BACK,
        EXIT,
        NONE,
    }

    interface BotInput {
        @Suppress("UNCHECKED_CAST")
        fun build(parent: ViewGroup): ViewRouter<*, *>
    }

    /**
     * The four command kinds are matched one by one in the when block in didBecomeActive.
     */
    sealed class Command {
        data class DisplayMessages(val messages: List<String>, val input: BotInput) : Command()

        data class ChangeExitType(val exitType: ExitType) : Command()

        data class SetNetworkStatus(
            val isLoading: Boolean,
        ) : Command()

        object StartInitialLoading : Command()
    }

    interface Listener {
        fun headerButtonClicked()
    }

    private companion object {
        const val FIRST_BOT_MESSAGE_DELAY_MS = 1_500L
        const val MAX_NON_LAST_BOT_MESSAGE_DELAY_MS = 3_000L
        const val MIN_BOT_MESSAGE_DELAY_MS = 1_500L
        /**
         * Delay added for each character of a message.
         */
        const val BOT_MESSAGE_TYPE_SPEED_MS = 25L
    }

    // Delay grows with the message length, clamped between the minimum and maximum
    private fun botMessageDelay(message: String): Long =
        max(MIN_BOT_MESSAGE_DELAY_MS, min(message.length * BOT_MESSAGE_TYPE_SPEED_MS, MAX_NON_LAST_BOT_MESSAGE_DELAY_MS))

    // Runs the blocks concurrently when animations are enabled, otherwise one after another
    suspend fun parallel(vararg functions: suspend () -> Unit) {
        // coroutineScope returns only after every launched block completes. If one block throws,
        // its siblings are cancelled and the exception is rethrown.
        if (presenter.isAnimationEnabled) {
            coroutineScope {
                functions.forEach {
                    launch { it() }
                }
            }
        } else {
            // Without animations, the blocks run in the order they were passed.
            functions.forEach {
                it()
            }
        }
    }

    // Waits for the duration scaled by the animation scale; skipped when animations are disabled
    internal suspend fun wait(duration: Long) {
        if (presenter.isAnimationEnabled) {
            // The duration is multiplied by animationScale and truncated, so 1,500 ms at scale 0.5
            // waits 750 ms.
            delay((duration * presenter.animationScale).toLong())
        }
    }
}
