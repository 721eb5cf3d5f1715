package com.fendetra.patientapp.core.components.supportscreen.unbranded

import com.fendetra.patientapp.core.components.exit.ExitAction
import com.fendetra.patientapp.core.service.IntentLauncher
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The support screen has no branding, and does not have any logging tied to it.
 */
class UnbrandedSupportScreenInteractor :
    Interactor<UnbrandedSupportScreenInteractor.UnbrandedSupportScreenPresenter, UnbrandedSupportScreenRouter>() {

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var presenter: UnbrandedSupportScreenPresenter

    @Inject
    lateinit var params: UnbrandedSupportScreenParams

    @Inject
    lateinit var exitAction: ExitAction

    @Inject
    lateinit var intentLauncher: IntentLauncher

    /**
     * Each subscription is tied to this interactor's active lifetime, so a later activation does
     * not stack duplicate click handlers.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.contactSupportClicked.autoDisposable(this).subscribe {
            intentLauncher.openSupportLink()
        }
        presenter.leaveClicked.autoDisposable(this).subscribe {
            exitAction.exit()
        }
        // Text is applied on every activation from the injected params.
        presenter.setParams(params)
    }

    /**
     * This declares no members, but the parent must still provide one.
     */
    interface Listener

    /**
     * Presenter listener for this screen
     */
    interface UnbrandedSupportScreenPresenter {

        fun setParams(params: UnbrandedSupportScreenParams)

        /**
         * Indicates the user pressed the leave button
         */
        val leaveClicked: Observable<Unit>

        /**
         * Indicates the user pressed the contact customer support button -- which means we want to open their help centers support link
         */
        val contactSupportClicked: Observable<Unit>
    }
}
