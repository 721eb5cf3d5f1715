/*
 * Dagger Factory that supplies the update-card listener as an inner instance bound to the provided
 * interactor, so card-wrapper callbacks reach that interactor's router and parent listener.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `PaymentOptionsBuilder_Module_Companion_UpdateCardWrapperListener$core_standardReleaseFactory`(
    val paymentOptionsInteractorProvider: Provider<PaymentOptionsInteractor>
) : Factory<UpdateCardWrapperInteractor.Listener> {
  override fun get(): UpdateCardWrapperInteractor.Listener =
      paymentOptionsInteractorProvider.get().UpdateCardWrapperListener()
}
