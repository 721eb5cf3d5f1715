/*
 * Keeps re-dispatching whichever deferred network calls the state currently holds, until those
 * values change. Each of the two state fields is mapped to an Optional, deduplicated and
 * switch-mapped into dispatchRepeatedly, so a new or cleared value cancels the earlier repeat
 * loop. start and stop share disposeBag: start does nothing while a bag exists, and stop disposes
 * the bag and clears it so that start can run again.
 */
package com.fendetra.patientapp.core.redux.monitor

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.RestRequestState
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.util.observables.DisposeBag
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.disposedBy
import com.fendetra.patientapp.core.util.observables.unwrapOptional

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class DeferredActionMonitor(val state: Observable<RestRequestState>) : Monitor {

    internal var disposeBag: DisposeBag? = null

    fun Optional<NetworkCall>.dispatchRepeatedly(): Observable<NetworkCall> {
        val action = this.unwrapOptional()
        return if (action != null) {
            Observable.just(action)
                .doOnNext { it.actions(it) }
                // Re-issue the call after every completion, waiting longer with each attempt
                .repeatWhen { completions ->
                    var invocations = 0

                    // The invocations counter lives inside this repeatWhen handler, so the first
                    // repeat waits generateDelayMs(1), the second generateDelayMs(2), and so on.
                    completions.flatMap { value ->
                        invocations++
                        Observable.timer(
                            Retry.generateDelayMs(invocations),
                            TimeUnit.MILLISECONDS
                        ).map { value }
                    }
                }
        } else {
            // An absent call becomes an empty stream, and under switchMap this ends any earlier
            // repetition without dispatching anything.
            Observable.empty()
        }
    }

    override fun start() {
        if (disposeBag != null) return
        val bag = DisposeBag(this)
        disposeBag = bag

        state
            .map { it.deferredAction.asOptional() }
            .distinctUntilChanged()
            .switchMap { it.dispatchRepeatedly() }
            .subscribe()
            .disposedBy(bag)

        state
            .map { it.deferredEncounterAction.asOptional() }
            .distinctUntilChanged()
            .switchMap { it.dispatchRepeatedly() }
            .subscribe()
            .disposedBy(bag)
    }

    override fun stop() {
        disposeBag?.dispose()
        disposeBag = null
    }
}
