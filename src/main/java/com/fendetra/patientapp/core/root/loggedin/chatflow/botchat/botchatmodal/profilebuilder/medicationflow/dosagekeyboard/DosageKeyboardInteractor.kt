/*
 * Drives the dosage-entry screen. On activation it focuses the input and shows the medication
 * name, then wires the presenter's event streams either to presenter updates or to listener calls.
 * AutoDispose binds each subscription to this interactor, so the subscription ends when the
 * interactor deactivates. Typed text shows the clear button and enables the send button, and a
 * done tap or a send key press reports the current text to the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class DosageKeyboardInteractor :
  Interactor<DosageKeyboardInteractor.DosageKeyboardPresenter, DosageKeyboardRouter>() {

  @Inject
  lateinit var presenter: DosageKeyboardPresenter

  @Inject
  lateinit var listener: Listener

  /**
   * Must be assigned before didBecomeActive runs, because that method reads it and an unset
   * lateinit property throws.
   */
  lateinit var medicationName: String

  var medicationLink: String? = null

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.autoFocus()

    presenter.setItemStripText(medicationName)

    presenter.textChanges.autoDisposable(this).subscribe { text ->
      presenter.setClearButtonVisible(text.isNotEmpty())
      presenter.setSendButtonEnabled(text.isNotEmpty())
    }

    presenter.clearButtonClicked.autoDisposable(this).subscribe {
      presenter.clearDosage()
    }

    presenter.backButtonClicked.autoDisposable(this).subscribe {
      listener.backClicked()
    }

    // Done taps and send-key presses share one path, and each event is paired with the latest
    // text. Typing 10 mg and then tapping done calls dosageEntered with the name, the link and 10
    // mg.
    presenter.doneButtonClicked.mergeWith(presenter.sendKeyPressed)
      .withLatestFrom(presenter.textChanges) { _, text -> text }
      .autoDisposable(this)
      .subscribe { dosage ->
        listener.dosageEntered(medicationName, medicationLink, dosage)
      }
  }

  /**
   * Returning true marks the back press as consumed, which leaves navigation to the listener.
   */
  override fun handleBackPress(): Boolean {
    listener.backClicked()
    return true
  }

  interface Listener {
    fun backClicked()
    fun dosageEntered(medicationName: String, medicationLink: String?, dosage: String)
  }

  interface DosageKeyboardPresenter {
    // Inputs
    fun autoFocus()
    fun clearDosage()
    fun setClearButtonVisible(visible: Boolean)
    fun setItemStripText(text: String)
    fun setSendButtonEnabled(enabled: Boolean)

    // Outputs
    val textChanges: Observable<String>
    val backButtonClicked: Observable<Unit>
    val doneButtonClicked: Observable<Unit>
    val clearButtonClicked: Observable<Unit>
    val sendKeyPressed: Observable<Unit>
  }
}
