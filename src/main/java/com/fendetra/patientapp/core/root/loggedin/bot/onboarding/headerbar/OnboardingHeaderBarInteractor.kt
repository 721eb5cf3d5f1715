/*
 * Drives the header button. On activation it sends the injected style's label and icon to the
 * presenter and forwards every click to the listener. A system back press is handled the same way
 * as a click.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.headerbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendetra.patientapp.core.util.observables.subscribe
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class OnboardingHeaderBarInteractor :
    Interactor<OnboardingHeaderBarInteractor.OnboardingHeaderBarPresenter, OnboardingHeaderBarRouter>() {

    @Inject
    lateinit var presenter: OnboardingHeaderBarPresenter

    @Inject
    lateinit var buttonStyle: OnboardingHeaderBarBuilder.ButtonStyle

    @Inject
    lateinit var listener: Listener

    /**
     * The label and icon are applied before the click subscription starts, once per activation.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setButtonContentDescription(buttonStyle.contentDescriptionId)
        presenter.setIconSource(buttonStyle.imageId)

        subscribe(presenter.buttonClicks, listener::buttonClicked)
    }

    /**
     * Returning true marks the back press as consumed, so the listener alone decides what back
     * means here.
     */
    override fun handleBackPress(): Boolean {
        listener.buttonClicked()

        return true
    }

    interface Listener {
        fun buttonClicked()
    }

    interface OnboardingHeaderBarPresenter {
        val buttonClicks: Observable<Unit>

        fun setButtonContentDescription(@StringRes stringRes: Int)

        fun setIconSource(@DrawableRes imageId: Int)
    }
}
