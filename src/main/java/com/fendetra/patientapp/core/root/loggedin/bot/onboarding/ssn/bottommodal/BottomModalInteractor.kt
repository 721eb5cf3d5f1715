/*
 * Once active, pushes the config into the presenter and forwards the presenter's three click
 * streams to the parent's listener, each tied to this interactor's lifecycle. Its fields are
 * injected lateinit, so they must be filled before didBecomeActive runs, or reading them throws.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class BottomModalInteractor :
    Interactor<BottomModalInteractor.BottomModalPresenter, BottomModalRouter>() {

    @Inject
    lateinit var presenter: BottomModalPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var bottomModalConfig: BottomModalConfig

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setModalConfiguration(bottomModalConfig)

        // AutoDispose ends each subscription when the interactor deactivates, so later taps no
        // longer reach the listener.
        presenter.gotItButtonClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                listener.primaryButtonClicked(bottomModalConfig)
            }
        presenter.secondaryTextClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { listener.secondaryTextClicked(bottomModalConfig) }
        // A background tap is reported as the primary action, not as a separate dismissal.
        presenter.backgroundClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { listener.primaryButtonClicked(bottomModalConfig) }
    }

    /**
     * Returning true marks the back press as consumed after it has been reported as the primary
     * action.
     */
    override fun handleBackPress(): Boolean {
        listener.primaryButtonClicked(bottomModalConfig)
        return true
    }

    interface Listener {
        fun primaryButtonClicked(config: BottomModalConfig)
        fun secondaryTextClicked(config: BottomModalConfig)
    }

    /**
     * titleText, bodyParagraphs and additionalInfoLinkText hold string resource ids read with
     * getString; textViewAlignment is assigned to TextView.textAlignment.
     */
    data class BottomModalConfig(
        val titleText: Int,
        val bodyParagraphs: List<Int>,
        val additionalInfoLinkText: Int?,
        val textViewAlignment: Int
    )

    interface BottomModalPresenter {
        val gotItButtonClicks: Observable<Unit>
        val secondaryTextClicks: Observable<Unit>
        val backgroundClicks: Observable<Unit>
        fun setModalConfiguration(bottomModalConfig: BottomModalConfig)
    }
}
