/*
 * Drives the frequency keyboard: once active, it wires presenter events to view updates and to the
 * listener, which receives either the entered frequency or a back request. The text changes feed
 * the strip, the button visibility and both submit paths, and the send button and the send key
 * each take the latest text at the moment they fire. Every subscription is bound to the interactor
 * through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class FrequencyKeyboardInteractor : Interactor<FrequencyKeyboardInteractor.FrequencyKeyboardPresenter, FrequencyKeyboardRouter>() {

    @Inject
    lateinit var presenter: FrequencyKeyboardPresenter

    @Inject
    lateinit var medicationName: String

    /**
     * This field is nullable, so unlike the lateinit fields it starts as null rather than being
     * uninitialized.
     */
    @Inject
    var medicationLink: String? = null

    @Inject
    lateinit var dosage: String

    @Inject
    lateinit var listener: Listener

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // startWith gives the text stream a value before any typing, so an early send sees an
        // empty string, and distinctUntilChanged skips repeats of the same text.
        val textChanges = presenter.textChanges.startWith("").distinctUntilChanged()

        presenter.autoFocus()

        textChanges.map(TrimFunction).autoDisposable(this).subscribe(ItemStripTextConsumer(this))
        textChanges.map(BlankCheckFunction).autoDisposable(this).subscribe(ButtonVisibilityConsumer(this))

        presenter.clearButtonClicked.autoDisposable(this).subscribe(ClearDosageConsumer(this))
        presenter.backButtonClicked.autoDisposable(this).subscribe(GoBackConsumer(this))

        with(presenter.sendButtonClicked.withLatestFrom(textChanges) { _, text -> text }) {
            autoDisposable(this@FrequencyKeyboardInteractor).subscribe(SubmitFrequencyConsumer(this@FrequencyKeyboardInteractor))
        }

        presenter.skipButtonClicked.autoDisposable(this).subscribe(SkipFrequencyConsumer(this))

        with(presenter.sendKeyPressed.withLatestFrom(textChanges) { _, text -> text }) {
            autoDisposable(this@FrequencyKeyboardInteractor).subscribe(SubmitFrequencyOrNullIfBlankConsumer(this@FrequencyKeyboardInteractor))
        }
    }

    /**
     * The frequency is trimmed before it is passed on, so " twice daily " becomes "twice daily";
     * null stays null, and whitespace-only text becomes an empty string.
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
     * The listener is told to go back, and returning true marks the back press as handled.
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
