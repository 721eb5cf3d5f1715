/*
 * Tells the interactor's listener, on each event, that the payment option was confirmed; the value
 * is unused.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import io.reactivex.functions.Consumer

import kotlin.Unit

class PaymentOptionConfirmedConsumer(
  private val interactor: PaymentOptionsInteractor
) : Consumer<Unit> {
  override fun accept(t: Unit) = interactor.listener.paymentOptionConfirmed()
}
