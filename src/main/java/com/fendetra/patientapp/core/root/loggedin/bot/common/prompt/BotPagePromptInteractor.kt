/*
 * Drives a prompt once it is active. It pushes the injected button settings to the presenter, then
 * forwards each button's clicks to the listener together with the prompt's tag. Field injection
 * fills every field before activation, and reading the lateinit fields earlier would throw.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class BotPagePromptInteractor : Interactor<BotPagePromptInteractor.PromptBotPagePresenter, BotPagePromptRouter>() {

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setPrimaryButton(primaryButtonText, primaryButtonIconResId)
        presenter.setSecondaryButton(secondaryButtonText, secondaryButtonContentDescription, secondaryButtonStyle)
        presenter.setTertiaryButton(tertiaryButtonText, tertiaryButtonContentDescription, tertiaryButtonStyle)
        // autoDisposable(this) ends each subscription when the interactor deactivates, so later
        // clicks are not delivered to the listener.
        presenter.primaryButtonClicked.autoDisposable(this).subscribe { listener.primaryButtonClicked(tag) }
        presenter.secondaryButtonClicked.autoDisposable(this).subscribe { listener.secondaryButtonClicked(tag) }
        presenter.tertiaryButtonClicked.autoDisposable(this).subscribe { listener.tertiaryButtonClicked(tag) }
    }

    interface Listener {
        fun primaryButtonClicked(tag: Any)
        fun secondaryButtonClicked(tag: Any)
        fun tertiaryButtonClicked(tag: Any)
    }

    /**
     * Implemented by the view. A null argument to any setter leaves that part of the button
     * unchanged.
     */
    interface PromptBotPagePresenter {
        val primaryButtonClicked: Observable<Unit>
        val secondaryButtonClicked: Observable<Unit>
        val tertiaryButtonClicked: Observable<Unit>

        fun setPrimaryButton(
                primaryButtonText: String?,
                primaryButtonIconResId: Int?)
        fun setSecondaryButton(
                secondaryButtonText: String?,
                secondaryButtonContentDescription: String?,
                secondaryButtonStyle: SecondaryButtonStyle?
        )
        fun setTertiaryButton(
                tertiaryButtonText: String?,
                tertiaryButtonContentDescription: String?,
                tertiaryButtonStyle: TertiaryButtonStyle?
        )
    }

    @Inject lateinit var presenter: PromptBotPagePresenter
    @Inject lateinit var listener: Listener
    @Inject @field:Named("primaryButtonText") @JvmField var primaryButtonText: String? = null
    @Inject @JvmField var primaryButtonIconResId: Int? = null
    @Inject @field:Named("secondaryButtonText") @JvmField var secondaryButtonText: String? = null
    @Inject @field:Named("secondaryButtonContentDescription") @JvmField var secondaryButtonContentDescription: String? = null
    @Inject @JvmField var secondaryButtonStyle: SecondaryButtonStyle? = null
    @Inject @field:Named("tertiaryButtonText") @JvmField var tertiaryButtonText: String? = null
    @Inject @field:Named("tertiaryButtonContentDescription") @JvmField var tertiaryButtonContentDescription: String? = null
    @Inject @JvmField var tertiaryButtonStyle: TertiaryButtonStyle? = null
    /**
     * Non-null, unlike the button settings, because every callback hands it to the listener.
     */
    @Inject lateinit var tag: Any
}
