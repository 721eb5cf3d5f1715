/*
 * Forwards the presenter's cancel and done events to a listener. When the interactor becomes
 * active, it subscribes to both streams and calls the matching listener method, passing the picked
 * date on done.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import kotlin.Unit
import org.joda.time.LocalDate

class DatePickerInteractor
    : Interactor<DatePickerInteractor.DatePickerPresenter, DatePickerRouter>() {

  // Both must be assigned before activation, because reading an unset lateinit throws.
  lateinit var presenter: DatePickerPresenter
  lateinit var listener: Listener

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    presenter.cancelClicks
        .subscribe { listener.cancelClicked() }

    presenter.doneClicks
        .subscribe { date: LocalDate -> listener.doneClicked(date) }
  }

  interface DatePickerPresenter {
    val cancelClicks: Observable<Unit>
    val doneClicks: Observable<LocalDate>
  }

  interface Listener {
    fun doneClicked(date: LocalDate)
    fun cancelClicked()
  }
}
