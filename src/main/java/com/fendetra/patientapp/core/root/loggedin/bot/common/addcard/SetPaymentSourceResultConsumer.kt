/*
 * Maps the result of setting a payment source to add-card listener calls: success ends the flow,
 * while a card error or a network error shows feedback and then puts the listener back into
 * waiting for input.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.SetPaymentSourceCardError
import com.fendetra.patientapp.core.service.SetPaymentSourceNetworkError
import com.fendetra.patientapp.core.service.SetPaymentSourceResponse
import com.fendetra.patientapp.core.service.SetPaymentSourceSuccess

import io.reactivex.functions.Consumer

class SetPaymentSourceResultConsumer(val interactor: AddCardInteractor) : Consumer<Any>
{
    override fun accept(it: Any)
    {
        // The branches compare by equality against the three response values; the cast throws if
        // the emitted item is not a SetPaymentSourceResponse.
        when(it as SetPaymentSourceResponse)
        {
            SetPaymentSourceSuccess -> interactor.listener.done()
            SetPaymentSourceCardError ->
            {
                interactor.listener.showErrorBanner(R.string._986c_error_card_verification_body)
                interactor.listener.waitingForInput()
            }
            SetPaymentSourceNetworkError ->
            {
                interactor.listener.showNetworkDialog()
                interactor.listener.waitingForInput()
            }
        }
    }
}
