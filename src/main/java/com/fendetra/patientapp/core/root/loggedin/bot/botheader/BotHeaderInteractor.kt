/*
 * Drives the bot header from the injected model stream once active. One subscription sends bot
 * states to the presenter, the other sends the bar builder to the bar consumer. Each passes only
 * changed values, on the main-thread scheduler, and is disposed with the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedInteractor
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.util.observables.asOptional
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class BotHeaderInteractor : Interactor<BotHeaderInteractor.BotHeaderPresenter, BotHeaderRouter>() {
    /**
     * This must be assigned before activation, because binding presenter::setBotIndicatorState
     * reads it and throws if it is unset.
     */
    lateinit var presenter: BotHeaderPresenter
    @Inject lateinit var headerModel: Observable<BotHeaderModel>
    @Inject lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        headerModel
            .map(BotHeaderModel::botState)
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setBotIndicatorState)
        headerModel
            .map { it.barBuilder.asOptional() }
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(BotHeaderBarConsumer(this))
    }

    /**
     * Returns true when the current bar handles the press. With no bar, it returns true only if
     * this is a VisitEndedInteractor.
     */
    override fun handleBackPress(): Boolean = (router.currentBar?.run {
        handleBackPress()
    } ?: false) || (this as Any) is VisitEndedInteractor

    interface BotHeaderPresenter {
        fun setBotIndicatorState(newBotState: BotIndicatorState)
    }
}
