/*
 * Polls the practice status endpoint through pollNetworkCall and exposes whether the practice is
 * open. Each poll also sets the RestRequestService offline mode: off for a successful reply with a
 * body, and on otherwise.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.redux.api.target.PracticeApiTarget
import com.fendetra.patientapp.core.service.PracticeService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.util.observables.pollNetworkCall
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class PracticeServiceImpl constructor(
    private val practiceApiTarget: PracticeApiTarget,
    internal val restRequestService: RestRequestService,
    private val computationScheduler: Scheduler = Schedulers.computation()
) : PracticeService {

    /**
     * Lazy, so the polling chain is built once on first read and every subscriber gets the same
     * Observable. distinctUntilChanged drops repeats, so statuses true, true, false emit only
     * true, false.
     */
    override val opened: Observable<Boolean> by lazy {
        getPracticeStatus()
            .map { it.opened }
            .distinctUntilChanged()
            .shareAndRepeatLast()
    }

    private fun getPracticeStatus() = pollNetworkCall(MAX_AGE_MS, computationScheduler) {
        practiceApiTarget.getStatus()
    }.flatMap {
        val newStatus = it.response()?.body()

        if (it.isSuccess && newStatus != null) {
            restRequestService.setOfflineMode(false)
            Observable.just(newStatus)
        } else {
            restRequestService.setOfflineMode(true)
            // A failed poll emits nothing here, and flatMap still takes the polls that follow.
            Observable.never()
        }
    }

    private companion object {
        // polling interval for the practice status
        const val MAX_AGE_MS = 10000L
    }
}
