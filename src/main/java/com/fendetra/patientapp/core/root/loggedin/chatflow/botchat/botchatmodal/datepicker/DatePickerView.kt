/*
 * Date-picker layout that also acts as the presenter. Cancel taps are exposed as a shared,
 * throttled stream. Each throttled done tap reads the picker, builds a month-day-year string,
 * parses it into a LocalDate and pushes it into the subject behind doneClicks.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker

import com.fendetra.patientapp.core.redux.state.gson.asLocalDateLegacy
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.Unit
import org.joda.time.LocalDate

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0)
  : ConstraintLayout(context, attrs, defStyle), DatePickerInteractor.DatePickerPresenter {

  /**
   * A behavior subject, so a late subscriber to doneClicks still receives the last picked date.
   */
  private val dateSubject: BehaviorSubject<LocalDate> = BehaviorSubject.create()

  /**
   * Lazy, so the lookup runs on first access after inflation. share lets several subscribers use
   * one click subscription.
   */
  override val cancelClicks: Observable<Unit> by lazy {
    findViewById<ImageButton>(R.id.cancel_button).getThrottledClick().share()
  }

  override val doneClicks: Observable<LocalDate>
    get() = dateSubject.hide()

  override fun onFinishInflate() {
    super.onFinishInflate()
    findViewById<Button>(R.id.done_button).getThrottledClick()
        .subscribe {
          findViewById<DatePicker>(R.id.date_picker)
              .let al@{ picker ->
                // DatePicker months are zero-based
                val month = ((picker.month+1)%13).toString()
                val day = picker.dayOfMonth.toString()
                val year = picker.year.toString()
                // For example, picker month 0 and day 5 become "1-5-" followed by the year.
                val strDate = "$month-$day-$year"
                val date = strDate.asLocalDateLegacy()!!
                dateSubject.onNext(date)
              }
        }
  }
}
