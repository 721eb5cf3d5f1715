package com.fendetra.patientapp.core.service.botchat

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each throttled page model becomes RESTING, so subscribers learn only that a page model arrived,
 * not what it holds.
 */
class BotIndicatorService internal constructor(
        private val pageModelService: PageModelService,
        private val computationScheduler: Scheduler = Schedulers.computation()
) {

    // this stream emits at most one event per second,
    // passing the first event of each window through immediately
    val restingState: Observable<BotIndicatorState>
        get() = pageModelService
                .mostRecentPageModel
                .throttleFirst(1000, TimeUnit.MILLISECONDS, computationScheduler)
                .map { BotIndicatorState.RESTING }

    /**
     * A page that waits for the patient's answer shows AWAITING_INPUT; otherwise a new page pulses
     * and the arrival of page models rests the indicator.
     */
    val botIndicatorState: Observable<BotIndicatorState>
        get() = Observable.combineLatest(
                pageModelService.mostRecentPageModel.map(BotIndicatorServiceBotPageFilter),
                Observable.merge(restingState, pageModelService.pageChanges.map(BotIndicatorServiceToPulsing)),
                BiFunction(BotIndicatorStateCombiner)
        ).distinctUntilChanged()
}
