/*
 * Shows the preferred-name form and acts as its presenter. The interactor reads the typed name,
 * listens to the skip, submit and validity streams, and sets button state back on this view. Child
 * views are looked up by id on every property access. The click and text streams are built once,
 * on first use. setViewForFormType subscribes to the text stream and sets the header, label and
 * buttons for the form type.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.android.controls.FormFieldV2
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.textValue

import io.reactivex.Observable

class PreferredNameView(context: Context, set: AttributeSet?) : ConstraintLayout(context, set, 0),
  PreferredNameInteractor.PreferredNamePresenter {

  /**
   * Blank means empty or whitespace only, so "  " gives false. Repeated values are dropped, so
   * typing more letters into a valid name emits nothing new.
   */
  override val nameValid: Observable<Boolean>
    get() = preferredNameInputChanges.map { !it.isBlank() }.distinctUntilChanged()

  /**
   * Read straight from the input and trimmed, so " Sam " becomes "Sam".
   */
  override val preferredName: String
    get() = findViewById<EditTextWithFont>(R.id.bot_preferred_name_input).text.toString().trim()

  /**
   * Lazy, so the button lookup and click stream are created once, on first access.
   */
  override val skipClicks: Observable<Unit> by lazy {
    skipNameButton.clicks()
  }

  override val submitClicks: Observable<Unit> by lazy {
    submitNameButton.clicks()
  }

  private val preferredNameInputChanges: Observable<String> by lazy {
    preferredNameInput.textValue(true)
  }

  private val preferredNameFormField: FormFieldV2
    get() = findViewById(R.id.bot_preferred_name_form_field)

  private val preferredNameHeader: TextView
    get() = findViewById(R.id.bot_preferred_name_header)

  private val preferredNameInput: EditTextWithFont
    get() = findViewById(R.id.bot_preferred_name_input)

  private val skipNameButton: Button
    get() = findViewById(R.id.skip_name_button)

  private val submitNameButton: Button
    get() = findViewById(R.id.submit_name_button)

  /**
   * With showSkip the two buttons swap: a valid name shows submit and hides skip, and an invalid
   * one shows skip instead. Submit's enabled flag follows validity in both cases.
   */
  override fun setSubmitButtonEnabled(enabled: Boolean, showSkip: Boolean) {
    if (showSkip) {
      skipNameButton.setVisible(enabled.not())
      submitNameButton.setVisible(enabled)
    }
    submitNameButton.isEnabled = enabled
  }

  override fun setViewForFormType(formType: PreferredNameFormType) {
    preferredNameInputChanges.subscribe()

    // Onboarding forces submit visible and skip hidden, while the check-in types only change the
    // header.
    when (formType) {
      PreferredNameFormType.ONBOARDING -> {
        submitNameButton.setVisible(true)
        skipNameButton.setVisible(false)
        preferredNameFormField.labelText = resources.getString(R.string._986c_personal_info_preferred_name_label)
        preferredNameHeader.text = resources.getString(R.string._986c_tell_us_your_name)

      }
      PreferredNameFormType.CHECK_IN -> {
        preferredNameHeader.text = resources.getString(R.string._986c_your_preferred_name)
      }
      PreferredNameFormType.CHECK_IN_PED -> {
        preferredNameHeader.text = resources.getString(R.string._986c_child_preferred_name)
      }
    }
  }
}
