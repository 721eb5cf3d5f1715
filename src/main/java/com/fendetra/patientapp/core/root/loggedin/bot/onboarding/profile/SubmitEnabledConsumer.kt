/*
 * Casts each emitted value to Boolean and passes it to the presenter to enable or disable
 * submitting.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import io.reactivex.functions.Consumer

internal class SubmitEnabledConsumer(private val interactor: CreateProfileInteractor) : Consumer<Any?> {
  override fun accept(b: Any?) {
    interactor.presenter.setSubmitEnabled(b as Boolean)
  }
}
