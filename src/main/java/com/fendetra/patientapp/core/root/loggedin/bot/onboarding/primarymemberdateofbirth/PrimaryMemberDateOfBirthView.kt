/*
 * Implements the date-of-birth presenter on the inflated layout. Each stream property lazily wraps
 * one child: RxBinding clicks() for the four buttons and the date widget's dateValue for dob. Each
 * setter maps straight onto one child's selected, visibility or enabled state.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.common.base.Optional
import com.jakewharton.rxbinding2.view.clicks
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable
import kotlin.Unit
import kotlinx.android.synthetic.main._986c_primary_member_date_of_birth.view.*
import org.joda.time.LocalDate

class PrimaryMemberDateOfBirthView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0),
    PrimaryMemberDateOfBirthInteractor.PrimaryMemberDateOfBirthPresenter {

  /**
   * lazy delays the child lookup until first use and returns the same Observable afterwards.
   * clicks() sets the button's click listener on subscribe, so a second subscriber would replace
   * the first.
   */
  override val yesClicks: Observable<Unit> by lazy { yes_button.clicks() }

  override val noClicks: Observable<Unit> by lazy { no_button.clicks() }

  override val nextClicks: Observable<Unit> by lazy { next_button.clicks() }

  override val confirmClicks: Observable<Unit> by lazy { confirm_button.clicks() }

  override val dob: Observable<Optional<LocalDate>> by lazy { primary_member_dob.dateValue }

  override fun yesButtonSelected(selected: Boolean) {
    yes_button.isSelected = selected
  }

  override fun noButtonSelected(selected: Boolean) {
    no_button.isSelected = selected
  }

  override fun nextButtonVisible(isVisible: Boolean) {
    next_button.setVisible(isVisible)
  }

  override fun dobFormVisible(isVisible: Boolean) {
    dob_container.setVisible(isVisible)
  }

  override fun confirmButtonEnabled(enabled: Boolean) {
    confirm_button.isEnabled = enabled
  }
}
