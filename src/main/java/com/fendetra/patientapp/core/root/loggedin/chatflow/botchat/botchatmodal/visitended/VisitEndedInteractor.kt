/*
 * Forwards leave-button clicks to the parent's listener and pushes the view model to the presenter
 * when the screen becomes active. All three lateinit fields must be set before didBecomeActive, or
 * reading them throws.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import kotlin.Unit

@VisitEndedScope
class VisitEndedInteractor : Interactor<VisitEndedInteractor.VisitEndedPresenter, VisitEndedRouter>() {

    lateinit var listener: Listener

    lateinit var viewModel: VisitEndedViewModel

    lateinit var presenter: VisitEndedPresenter

    override fun didBecomeActive(bundle: Bundle?) {
        presenter.leaveClicks
            .doAfterNext { presenter.setLeaveEnabled(false) }
            .`as`(autoDisposable(this))
            .subscribe { listener.leaveVisit() }

        presenter.setViewModel(viewModel)
    }

    fun interface Listener {
        fun leaveVisit()
    }

    interface VisitEndedPresenter {
        val leaveClicks: Observable<Unit>
        fun setLeaveEnabled(enabled: Boolean)
        fun setViewModel(viewModel: VisitEndedViewModel)
    }

}
