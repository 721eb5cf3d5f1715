/*
 * Renders the check-in patient picker: a card for the account owner, one card per dependent added
 * at runtime, an optional recommended follow-up card, an attestation line and a submit button. It
 * also turns taps into Rx streams for the presenter interface. Taps on the owner card and on every
 * dependent card all feed one subject, so subscribers get a single stream of CheckInButton
 * choices. The chosen state comes back through selectPatientButton, which clears every card before
 * marking one. Dependent cards must be added before they can be selected, because selection finds
 * them by tag.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ActionCard
import com.fendetra.patientapp.core.android.controls.PrimaryActionCard
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent
import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInType
import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.enableProgrammaticLink
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.getThrottledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.joda.time.LocalDate
import org.joda.time.Years

class CheckInListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), CheckInListInteractor.CheckInListPresenter {

  /**
   * Built lazily, so the button is looked up on first access rather than while the view is being
   * constructed, before its children are inflated.
   */
  override val nextButtonClicks: Observable<Unit> by lazy {
    findViewById<Button>(R.id.checkinlist_submit_button)
      .getThrottledClick()
  }

  /**
   * Emits from the clickable span set up in showSomeoneElseLink; subscribers see it only through
   * the read-only Observable type below.
   */
  private val _someoneElseLinkClicks: PublishSubject<Unit> = PublishSubject.create()
  override val someoneElseLinkClicks: Observable<Unit> = _someoneElseLinkClicks

  /**
   * Shared by the owner card and each dependent card; hide() stops subscribers from casting the
   * stream back to a subject and emitting into it.
   */
  internal val _checkInPatientSelected = PublishSubject.create<CheckInListInteractor.CheckInButton>()
  override val checkInPatient: Observable<CheckInListInteractor.CheckInButton> =
    _checkInPatientSelected.hide()

  override val recommendedVisitClicks: Observable<Unit> by lazy {
    findViewById<PrimaryActionCard>(R.id.recommended_button)
      .getThrottledClick()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Wired here because the owner card exists only once inflation has finished; each tap emits
    // Self.
    findViewById<ActionCard>(R.id.checkinlist_myself_button).apply {
      getThrottledClick()
        .subscribe { _checkInPatientSelected.onNext(CheckInListInteractor.CheckInButton.Self) }
    }
  }

  override fun setButtonCopy(resource: Int) {
    findViewById<Button>(R.id.checkinlist_submit_button).setText(resource)
  }

  override fun nextButtonEnabled(enabled: Boolean) {
    findViewById<Button>(R.id.checkinlist_submit_button).isEnabled = enabled
  }

  override fun setAttestationText(@StringRes resource: Int) {
    // Any call makes the line visible; nothing in this view hides it again.
    findViewById<TextView>(R.id.checkinlist_attestation).setVisible(true)
    findViewById<TextView>(R.id.checkinlist_attestation).setText(resource)
  }

  /**
   * Fades the text colour over 200 ms, from the dim to the dark colour when active and the reverse
   * otherwise. The start colour is fixed rather than read from the view, so two calls with the
   * same value replay the same fade.
   */
  override fun setAttestationActive(isActive: Boolean) {
    val legacyTextColor =
      resources.getColor(R.color._986c_black_54, null)
    val active =
      resources.getColor(R.color._986c_black_87, null)

    if (isActive) {
      val colorAnimation = ObjectAnimator.ofArgb(
        findViewById(R.id.checkinlist_attestation), "textColor",
        legacyTextColor, active
      )
      colorAnimation.duration = 200 // milliseconds
      colorAnimation.interpolator = LinearInterpolator()
      colorAnimation.start()
    } else {
      val colorAnimation = ObjectAnimator.ofArgb(
        findViewById(R.id.checkinlist_attestation), "textColor",
        active, legacyTextColor
      )
      colorAnimation.duration = 200 // milliseconds
      colorAnimation.interpolator = LinearInterpolator()
      colorAnimation.start()
    }
  }

  override fun setOwnerNameInButtonTitle(patientName: String) {
    findViewById<ActionCard>(R.id.checkinlist_myself_button)
      .setButtonTitle(
        patientName,
        resources.getString(R.string._986c_checkinlist_you)
      )
  }

  override fun addDependentPatientButton(
    checkInPatientDependent: CheckInPatientDependent,
    isEnabled: Boolean
  ) {
    context.let {
      val buttonContainer = findViewById<LinearLayout>(R.id.checkinlist_dependents_list)
      val newButton = ActionCard(context)
      // Uses the preferred name when it is non-empty, otherwise the first name, then a space and
      // the last name. Trimming drops the trailing space when the last name is empty; for example,
      // preferred name "Sam" and last name "Lee" give "Sam Lee".
      val name = StringBuilder().apply {
        val preferredName = checkInPatientDependent.preferredName
        if (!preferredName.isNullOrEmpty()) {
          append(preferredName)
        } else {
          append(checkInPatientDependent.firstName)
        }
        append(' ')
        append(checkInPatientDependent.lastName)
      }.toString().trim()
      // Whole years between birth and today. One day before a tenth birthday still yields 9. With
      // no date of birth the age text is null.
      val age = checkInPatientDependent.dateOfBirth?.let {
        val age = Years.yearsBetween(
          it.localDate,
          LocalDate()
        )
        it.localDate.let {
          stringRes(
            R.string._986c_checkinlist_dependent_age,
            age.years
          )
        }
      }

      newButton.setButtonTitle(name, age)
      // The dependent object is the tag, so selectPatientButton can find this card again with
      // findViewWithTag.
      newButton.tag = checkInPatientDependent
      newButton.contentDescription = resources.getString(R.string._986c_checkinlist_select_patient)
      newButton.getThrottledClick()
        .subscribe {
          _checkInPatientSelected.onNext(
            CheckInListInteractor.CheckInButton.Dependent(checkInPatientDependent)
          )
        }

      // A disabled dependent still gets a card and its click subscription, with a no-recent-visits
      // line added.
      if (!isEnabled) {
        newButton.disableButton()
        newButton.setSecondaryText(R.string._986c_checkinlist_no_recent_visits)
      }
      buttonContainer.addView(newButton)
    }
  }

  override fun disableOwnerButton() {
    val ownerButton = findViewById<ActionCard>(R.id.checkinlist_myself_button)
    ownerButton.disableButton()
    ownerButton
      .setSecondaryText(R.string._986c_checkinlist_no_recent_visits)
  }

  /**
   * Clears the owner card and every dependent card first, so at most one card stays selected after
   * the call.
   */
  override fun selectPatientButton(buttonToSelect: CheckInListInteractor.CheckInButton?) {
    findViewById<ActionCard>(R.id.checkinlist_myself_button).isSelected = false

    val dependentsContainer = findViewById<LinearLayout>(R.id.checkinlist_dependents_list)
    val childCount = dependentsContainer.childCount
    if (childCount > 0) {
      for (i in 0 until childCount) {
        findViewById<LinearLayout>(R.id.checkinlist_dependents_list)
          .getChildAt(i)?.isSelected = false
      }
    }

    when (buttonToSelect) {
      is CheckInListInteractor.CheckInButton.Self -> {
        findViewById<ActionCard>(R.id.checkinlist_myself_button).isSelected = true
      }
      is CheckInListInteractor.CheckInButton.Dependent -> {
        // Finds the card by matching its tag against the dependent object; that dependent's card
        // must have been added by addDependentPatientButton.
        findViewWithTag<ActionCard>(buttonToSelect.dependent).isSelected = true
      }
      // null: nothing stays selected.
      null -> Unit
    }
  }

  /**
   * The regular flow hides the whole recommended-visit section and shows only the patient list
   * header.
   */
  override fun displayForRegularFollowUp() {
    findViewById<TextView>(R.id.header_text)
      .setText(stringRes(R.string._986c_checkinlist_select_patient))

    findViewById<TextView>(R.id.Recommended).setVisibility(View.GONE)
    findViewById<PrimaryActionCard>(R.id.recommended_button).setVisibility(View.GONE)
    findViewById<TextView>(R.id.more_visits_text_view).setVisibility(View.GONE)
  }

  override fun displayForRecommendedVisit(recommendedVisit: RecommendedFollowUpVisit) {
    setHeaderText(R.string._986c_follow_up_on_visit)
    setRecommendedVisitHeader(recommendedVisit.originalDiagnosis)

    // Only self check-ins label the recommended card with the "you" text; the title is empty in
    // both cases.
    if (recommendedVisit.checkInType == CheckInType.SELF) {
      findViewById<PrimaryActionCard>(R.id.recommended_button)
        .setButtonTitle("", resources.getString(R.string._986c_checkinlist_you))
    } else {
      findViewById<PrimaryActionCard>(R.id.recommended_button).
        setButtonTitle("", null)
    }

    setRecommendedVisitDate(recommendedVisit.dateOfVisit)
  }

  override fun selectRecommendedVisitButton(selected: Boolean) {
    findViewById<PrimaryActionCard>(R.id.recommended_button).isSelected = selected
  }

  private fun setRecommendedVisitHeader(diagnosisName: String?) {
    // A null diagnosis clears the header line, and the card gets an empty header.
    findViewById<TextView>(R.id.action_card_header_line).setText(diagnosisName)
    findViewById<PrimaryActionCard>(R.id.recommended_button).setButtonHeader(diagnosisName ?: "")
  }

  private fun setRecommendedVisitDate(date: String?) {
    findViewById<PrimaryActionCard>(R.id.recommended_button).setSecondaryText(date ?: "")
  }

  private fun setHeaderText(stringId: Int) {
    findViewById<TextView>(R.id.header_text).setText(stringRes(stringId))
  }

  /**
   * Wraps the link's current text in a span starting at index 0 whose click emits on
   * someoneElseLinkClicks; the rebuilt text then replaces the original.
   */
  override fun showSomeoneElseLink() {
    findViewById<TextView>(R.id.checkinlist_someone_else_link).setVisibility(VISIBLE)
    val someoneElseLink =
      SpannableStringBuilder(findViewById<TextView>(R.id.checkinlist_someone_else_link).text)
        .apply {
          enableProgrammaticLink(index = 0) {
            _someoneElseLinkClicks.onNext(Unit)
          }
        }
    findViewById<TextView>(R.id.checkinlist_someone_else_link).text = someoneElseLink
    findViewById<TextView>(R.id.checkinlist_someone_else_link).enableLinks()
  }
}
