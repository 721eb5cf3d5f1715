/*
 * Pushes each emitted optional form output into the interactor's validFormOutput after casting it,
 * so an item that is not an Optional fails at the cast.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

internal class ValidFormForwarder(private val interactor: CreateProfileInteractor) : Consumer<Any?> {
  override fun accept(form: Any?) {
    interactor.validFormOutput.onNext(form as Optional<CreateProfileInteractor.ProfileFormOutput>)
  }
}
