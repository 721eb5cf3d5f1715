package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.updatecardwrapper.UpdateCardWrapperBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class PaymentOptionsBuilder(
    dependency: ParentComponent
) : ViewBuilder<PaymentOptionsView, PaymentOptionsRouter, PaymentOptionsBuilder.ParentComponent>(
    dependency
) {

    interface Component :
        InteractorBaseComponent<PaymentOptionsInteractor>,
        UpdateCardWrapperBuilder.ParentComponent

    interface ParentComponent

    /**
     * attachToRoot is false, so the router decides when the view joins the hierarchy. The layout's
     * root must be a PaymentOptionsView or this cast throws.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PaymentOptionsView {
        return inflater.inflate(
            R.layout._986c_payment_options,
            parentViewGroup,
            false
        ) as PaymentOptionsView
    }

}
