/*
 * Drives the skip-options screen: when it becomes active it gives the presenter the injected
 * option labels and routes the presenter's back and option click streams to the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable

import javax.inject.Inject

class SkipOptionsInteractor : Interactor<SkipOptionsInteractor.SkipOptionsPresenter, SkipOptionsRouter>() {

    /**
     * These are set by injection, and reading them before that throws.
     */
    @Inject lateinit var listener: Listener
    @Inject lateinit var options: List<String>
    @Inject lateinit var presenter: SkipOptionsPresenter

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setSkipOptions(options)

        presenter.backClicks.subscribe(listener::backClicked)
        presenter.optionClicks.subscribe(listener::optionClicked)
    }

    /**
     * A hardware back press is reported like a back-button click, and returning true marks it
     * handled.
     */
    override fun handleBackPress(): Boolean {
        listener.backClicked()
        return true
    }

    interface SkipOptionsPresenter {
        fun setSkipOptions(options: List<String>)
        val backClicks: Observable<Unit>
        val optionClicks: Observable<String>
    }

    interface Listener {
        fun backClicked()
        fun optionClicked(option: String)

    }
}
