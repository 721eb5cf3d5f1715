/*
 * On each signal, if the add-card view reports all fields complete, emits the card input widget's
 * card parameters, wrapped as an optional, on the view's subject; otherwise the signal is ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.asOptional
import com.stripe.android.view.CardMultilineWidget

import io.reactivex.functions.Consumer

class AllFieldsCompletedConsumer(private val view: AddCardView) : Consumer<Unit>
{

    @Throws(Exception::class)
    override fun accept(unit: Unit)
    {
        if (view.allFieldsCompleted)
        {
            view.cardParamsSubject.onNext(view.findViewById<CardMultilineWidget>(R.id.credit_card_input).cardParams.asOptional())
        }
    }
}
