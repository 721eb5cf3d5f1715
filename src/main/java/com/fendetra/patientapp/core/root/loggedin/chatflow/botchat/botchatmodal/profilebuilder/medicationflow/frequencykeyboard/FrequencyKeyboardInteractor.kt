package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FrequencyKeyboardInteractor : Interactor<FrequencyKeyboardInteractor.FrequencyKeyboardPresenter, FrequencyKeyboardRouter>() {

    @Inject
    lateinit var presenter: FrequencyKeyboardPresenter

    @Inject
    lateinit var medicationName: String

    /**
     * Nullable; null is passed on to the listener unchanged.
     */
    @Inject
    var medicationLink: String? = null

    @Inject
    lateinit var dosage: String

    @Inject
    lateinit var listener: Listener

    private val disposables = CompositeDisposable()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // startWith("") gives withLatestFrom a value before any typing, so an early send yields
        // "". distinctUntilChanged skips repeated values.
        val textChanges = presenter.textChanges.startWith("").distinctUntilChanged()

        presenter.autoFocus()

        // Each map subscribes separately to the same text stream.
        disposables.add(textChanges.map(TrimFunction).subscribe(ItemStripTextConsumer(this)))
        disposables.add(textChanges.map(BlankCheckFunction).subscribe(ButtonVisibilityConsumer(this)))

        disposables.add(presenter.clearButtonClicked.subscribe(ClearDosageConsumer(this)))
        disposables.add(presenter.backButtonClicked.subscribe(GoBackConsumer(this)))

        // Sends the latest text, which may be blank; submitFrequency trims it.
        with(presenter.sendButtonClicked.withLatestFrom(textChanges) { _, text -> text }) {
            disposables.add(subscribe(SubmitFrequencyConsumer(this@FrequencyKeyboardInteractor)))
        }

        disposables.add(presenter.skipButtonClicked.subscribe(SkipFrequencyConsumer(this)))

        // The send key uses a different consumer from the send button.
        with(presenter.sendKeyPressed.withLatestFrom(textChanges) { _, text -> text }) {
            disposables.add(subscribe(SubmitFrequencyOrNullIfBlankConsumer(this@FrequencyKeyboardInteractor)))
        }
    }

    override fun willResignActive() {
        super.willResignActive()
        disposables.clear()
    }

    /**
     * Null stays null; otherwise surrounding space is trimmed, so "  daily " becomes "daily".
     */
    fun submitFrequency(frequency: String?) {
        listener.frequencyEntered(
            medicationName,
            medicationLink,
            dosage,
            frequency?.trim()
        )
    }

    fun goBack() {
        listener.backClicked(medicationName, medicationLink)
    }

    /**
     * Returns true so the back press is consumed here and not handled further up.
     */
    override fun handleBackPress(): Boolean {
        goBack()
        return true
    }

    interface Listener {
        fun frequencyEntered(
            medicationName: String,
            medicationLink: String?,
            dosage: String,
            frequency: String?,
        )
        fun backClicked(medicationName: String, medicationLink: String?)
    }

    interface FrequencyKeyboardPresenter {
        val textChanges: Observable<String>
        val backButtonClicked: Observable<Unit>
        val sendButtonClicked: Observable<Unit>
        val sendKeyPressed: Observable<Unit>
        val skipButtonClicked: Observable<Unit>
        val clearButtonClicked: Observable<Unit>

        fun autoFocus()
        fun clearDosage()
        fun setItemStripText(string: String)
        fun setSendButtonVisible(visible: Boolean)
        fun setClearButtonVisible(visible: Boolean)
        fun setSkipButtonVisible(visible: Boolean)
    }
}
