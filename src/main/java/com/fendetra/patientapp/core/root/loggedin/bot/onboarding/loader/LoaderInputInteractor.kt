/*
 * Waits for the loading result and a minimum on-screen delay, then tells the listener that loading
 * has finished. A failure first triggers an error callback and an extra pause.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import android.annotation.SuppressLint
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoaderInputInteractor : Interactor<LoaderInputView, LoaderInputRouter>() {

    @Inject lateinit var listener: Listener
    @Inject lateinit var botPageInputStatusListener: BotPageInputStatusListener
    @Inject lateinit var loadingComplete: Single<Result>
    /**
     * Timers and observeOn run on this scheduler, so every listener callback happens on it.
     */
    @Inject lateinit var mainThreadScheduler: Scheduler

    /**
     * Trace: a Success arriving at 600 ms is emitted at 1750 ms. A Failure at 600 ms calls error()
     * at 1750 ms and loadingCompleted() at 2750 ms. A result at 3000 ms is emitted at 3000 ms,
     * while submittingInput(true) still fires at 1750 ms.
     */
    @SuppressLint("ObserveOnMainThread")
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Emits the loading result only once the minimum loader delay has also passed
        loadingComplete
            .zipWith(
                Single.timer(1750, TimeUnit.MILLISECONDS, mainThreadScheduler)
                    .doOnSuccess { botPageInputStatusListener.submittingInput(true) },
                { data, _ -> data }
            )
            .flatMap { result ->
                if (result == Result.Failure) {
                    // error() runs before the 1000 ms delay, so the error can show briefly before
                    // completion is reported.
                    Single.just(result)
                        .doOnSuccess { listener.error() }
                        .delay(1000, TimeUnit.MILLISECONDS, mainThreadScheduler)
                } else {
                    Single.just(result)
                }
            }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { _ ->
                listener.loadingCompleted()
            }
    }

    /**
     * Both callbacks are invoked on the main-thread scheduler.
     */
    interface Listener {
        fun loadingCompleted()
        fun error()
    }

    /**
     * Only Failure changes the flow; any other value completes at once.
     */
    enum class Result {
        Success,
        Failure
    }
}
