/*
 * Android form that the create-profile interactor drives through its presenter interface. User
 * input flows out as observables built lazily from the child views, and the interactor pushes data
 * back in through setters that prefill fields, toggle visibility and enable submit. Child views
 * are looked up by id on every access instead of being cached, so the layout must already be
 * inflated before any property or setter is used.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.DobFormV2
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.android.controls.LanguageFormV2
import com.fendetra.patientapp.core.android.controls.SexFormV2
import com.fendetra.patientapp.core.network.model.profile.LanguageType
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import io.reactivex.Observable
import org.joda.time.LocalDate

class CreateProfileView constructor(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, 0),
  CreateProfileInteractor.CreateProfilePresenter {

  /**
   * Lazy means each stream is built once, on first read, from whatever child view exists at that
   * moment; later reads reuse that stream.
   */
  override val firstName: Observable<String> by lazy { firstNameVO.textValue() }
  override val lastName: Observable<String> by lazy { lastNameVO.textValue() }
  override val dob: Observable<Optional<LocalDate>> by lazy { dobForm.dateValue }
  override val sex: Observable<Optional<Pair<SexType, String>>> by lazy { sexForm.sexTypePairChanges }
  override val postalCode: Observable<String> by lazy { zipVO.textValue() }
  override val email: Observable<String> by lazy { emailVO.textValue() }
  override val language: Observable<Optional<Pair<LanguageType, String>>> by lazy {
    languageForm.languageTypePairChanges
  }
  /**
   * share() lets every subscriber use one upstream click subscription instead of each subscriber
   * attaching its own.
   */
  override val submitClick: Observable<Unit> by lazy { submitButton.getThrottledClick().share() }

  // Collected anew on every access so that it reflects the current view tree.
  private val allFields: List<FormFieldV2>
    get() {
      val fields = mutableListOf<FormFieldV2>()
      // Fills the list by walking the whole subtree below this view.
      getAllFields(this, fields)
      return fields
    }

  private val firstNameVO: EditTextWithFont
    get() = findViewById(R.id.personal_info_first_name)

  private val lastNameVO: EditTextWithFont
    get() = findViewById(R.id.personal_info_last_name)

  private val dobForm: DobFormV2
    get() = findViewById(R.id.personal_info_dob)

  private val sexForm: SexFormV2
    get() = findViewById(R.id.personal_info_sex)

  private val zipVO: EditTextWithFont
    get() = findViewById(R.id.postal_code)

  private val emailVO: EditTextWithFont
    get() = findViewById(R.id.personal_info_email)

  private val languageForm: LanguageFormV2
    get() = findViewById(R.id.personal_info_language)

  private val submitButton: Button
    get() = findViewById(R.id.submit_button)

  override fun setHeaderRes(headerRes: Int) =
    findViewById<TextView>(R.id.onboarding_create_profile_header).setText(headerRes)

  override fun setAnimationEnabled(enabled: Boolean) {
    // Only FormFieldV2 descendants are affected; plain EditTextWithFont fields or the button are
    // untouched unless they also implement FormFieldV2.
    allFields.forEach { it.animationEnabled = enabled }
  }

  override fun doesShowSex(isFixup: Boolean) {
    // The sex form is visible only when isFixup is true and hidden otherwise.
    sexForm.setVisible(isFixup)
  }

  override fun doesShowLanguage(enabled: Boolean) {
    languageForm.setVisible(enabled)
  }

  override fun setInitialLanguage() {
    // Sets the English default only when nothing is selected, so a prefilled or user-chosen
    // language is kept.
    if (languageForm.languageTypePair == null) {
      languageForm.languageTypePair = Pair(LanguageType.ENGLISH, "")
    }
  }

  override fun setProfileFormData(profileFormData: CreateProfileInteractor.ProfileFormInput) {
    firstNameVO.setText(profileFormData.firstName ?: "")
    lastNameVO.setText(profileFormData.lastName ?: "")
    // Unlike the text fields, which fall back to "" when null, dob and sex are assigned as given,
    // null included.
    dobForm.date = profileFormData.dob
    sexForm.sexTypePair = profileFormData.sex

    zipVO.setText(profileFormData.zip ?: "")
    emailVO.setText(profileFormData.email ?: "")

    // Set the initial lang to EN in the absence of a given lang code.
    languageForm.languageTypePair =
      profileFormData.language ?: Pair(LanguageType.ENGLISH, "")
  }

  override fun setSubmitEnabled(enabled: Boolean) {
    submitButton.isEnabled = enabled
  }

  /**
   * Visits children before the view itself, so a FormFieldV2 that is also a ViewGroup comes after
   * any fields nested in it: an outer field holding one inner field yields [inner, outer].
   */
  fun getAllFields(view: View, accumulator: MutableList<FormFieldV2>) {
    if (view is ViewGroup) {
      (0 until view.childCount).forEach { getAllFields(view.getChildAt(it), accumulator) }
    }

    if (view is FormFieldV2) {
      accumulator.add(view)
    }
  }
}
