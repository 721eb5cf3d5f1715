/*
 * Passes each name-validity value to the presenter's submit button.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import io.reactivex.functions.Consumer

internal class SubmitButtonStateConsumer (private val interactor: PreferredNameInteractor) : Consumer<Boolean> {
  override fun accept(nameValid: Boolean) {
    // Skip swapping applies only outside onboarding and when a legal name exists, for example
    // CHECK_IN with a non-empty legal name.
    interactor.presenter.setSubmitButtonEnabled(
      nameValid, interactor.preferredNameParams.formType != PreferredNameFormType.ONBOARDING && interactor.preferredNameParams.currentPatientLegalName.isNullOrEmpty().not())
  }
}
