/*
 * Drives LoaderInputInteractor on a TestScheduler and records each listener callback as a string
 * in events, so the tests can check which callbacks fire and in what order as virtual time
 * advances. start wires both listeners, the coverage result and the scheduler, gives the
 * interactor a presenter and attaches it. The tests then step the clock and compare the recorded
 * list.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.Interactor_MembersInjector
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class LoaderInputInteractorTest {

    /**
     * Virtual clock handed to the interactor as its main-thread scheduler; nothing it schedules
     * runs until a test advances this clock.
     */
    private val scheduler = TestScheduler()
    /**
     * Callbacks in arrival order; only a true submitting flag is recorded, so a false one leaves
     * no trace here.
     */
    private val events = mutableListOf<String>()

    // A coverage check that fails shows its error once the loader has run, and only then moves on.
    @Test
    fun failedCheckShowsTheErrorBeforeMovingOn() {
        start(Single.just(LoaderInputInteractor.Result.Failure))

        // 1749 ms then 1 ms more brackets the moment the first two callbacks arrive: nothing by
        // 1749 ms, both at 1750 ms.
        scheduler.advanceTimeBy(1749, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), events)
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("submitting", "error"), events)
        // The error is held a further 1000 ms, so completion comes at 2750 ms in all.
        scheduler.advanceTimeBy(1000, TimeUnit.MILLISECONDS)
        assertEquals(listOf("submitting", "error", "completed"), events)
    }

    // A check that succeeds moves on as soon as the loader has run, with no error.
    @Test
    fun successfulCheckMovesOnAfterTheLoader() {
        start(Single.just(LoaderInputInteractor.Result.Success))

        scheduler.advanceTimeBy(1750, TimeUnit.MILLISECONDS)
        assertEquals(listOf("submitting", "completed"), events)
    }

    private fun start(result: Single<LoaderInputInteractor.Result>) {
        val interactor = LoaderInputInteractor().apply {
            listener = object : LoaderInputInteractor.Listener {
                override fun loadingCompleted() { events += "completed" }
                override fun error() { events += "error" }
            }
            botPageInputStatusListener = object : BotPageInputStatusListener {
                override fun submittingInput(submitting: Boolean) { if (submitting) events += "submitting" }
            }
            loadingComplete = result
            mainThreadScheduler = scheduler
        }
        // The loader's view draws nothing the rules read; any presenter does.
        @Suppress("UNCHECKED_CAST")
        Interactor_MembersInjector.injectPresenter(interactor as Interactor<Any, LoaderInputRouter>, Any())
        // dispatchAttach is not public, so reflection runs it with a null bundle to start the
        // interactor the way an attach would.
        Interactor::class.java.getDeclaredMethod("dispatchAttach", Bundle::class.java)
            .apply { isAccessible = true }
            .invoke(interactor, null)
    }
}
