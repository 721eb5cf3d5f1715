/*
 * Drives the update-card wrapper. On activation it attaches one add-card child in UPDATE mode
 * inside the wrapper's container and forwards back-button clicks to the parent listener. Its inner
 * AddCardListener relays the child's progress to the presenter's loading overlay. It relays the
 * outcomes (saved, error banner, network dialog) to the parent listener.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardFormType
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardInteractor
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class UpdateCardWrapperInteractor : Interactor<UpdateCardWrapperInteractor.UpdateCardWrapperPresenter, UpdateCardWrapperRouter>() {
    @Inject
    lateinit var presenter: UpdateCardWrapperPresenter
    @Inject
    lateinit var listener: Listener

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        with(router) {
            // The ?: check stops a second child from being built on reactivation. addCard is set
            // only after the child is attached and its view added.
            addCard ?: addCardBuilder.build(innerAddCardContainer, AddCardFormType.UPDATE).also {
                attachChild(it)
                innerAddCardContainer.addView(it.view)
                addCard = it
            }
        }

        // autoDisposable(this) ends the subscription when the interactor deactivates.
        presenter.backButtonClicks.autoDisposable(this).subscribe {
            listener.backButtonClicked()
        }
    }
    interface UpdateCardWrapperPresenter {
        fun setLoadingOverlay(isLoading: Boolean)
        val backButtonClicks: Observable<Unit>
    }

    interface Listener {
        fun cardSaved()
        fun backButtonClicked()
        fun showErrorBanner(messageRes: Int)
        fun showNetworkDialog()
    }

    /**
     * Reads presenter and listener from the owning interactor, so its methods must not run before
     * injection.
     */
    inner class AddCardListener : AddCardInteractor.Listener {
        /**
         * loading shows the overlay and waitingForInput hides it; the two must pair up or the
         * overlay stays on.
         */
        override fun loading() = presenter.setLoadingOverlay(true)

        override fun waitingForInput() = presenter.setLoadingOverlay(false)

        override fun done() = listener.cardSaved()

        override fun showErrorBanner(messageRes: Int) = listener.showErrorBanner(messageRes)

        override fun showNetworkDialog() = listener.showNetworkDialog()

    }
}
