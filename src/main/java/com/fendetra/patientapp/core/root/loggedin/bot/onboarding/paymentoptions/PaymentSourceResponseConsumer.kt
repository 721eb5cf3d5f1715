/*
 * Renders the result of a payment source lookup. On success, the presenter draws the returned
 * card, and populateCCInfo also handles a null card. On error, it shows the error toast. Any other
 * response type is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import com.fendetra.patientapp.core.service.GetPaymentSourceError
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess

import io.reactivex.functions.Consumer

class PaymentSourceResponseConsumer(
  private val interactor: PaymentOptionsInteractor
) :
  Consumer<GetPaymentSourceResponse> {

  /**
   * Read from the interactor on each access instead of being cached.
   */
  private val presenter: PaymentOptionsInteractor.PaymentOptionsPresenter
    get() = interactor.presenter

  override fun accept(response: GetPaymentSourceResponse) {
    if (response is GetPaymentSourceSuccess) {
      presenter.populateCCInfo(response.paymentSource)
    } else if (response is GetPaymentSourceError) {
      presenter.showErrorToast()
    }
  }
}
