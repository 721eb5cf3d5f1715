/*
 * Builds the payment options step of bot onboarding as a RIB. The view is inflated from a layout,
 * and a new interactor is created for each build. Both are handed to a Dagger component together
 * with the listener, the chosen plan and the renewal flag, and the router comes from that
 * component. The component also acts as the parent component for the update-card wrapper child.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.OfferedDtcPlan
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

    // Builds the payment options input for the chosen plan
    fun build(
        parentViewGroup: ViewGroup,
        listener: PaymentOptionsInteractor.Listener,
        selectedDtcPlan: OfferedDtcPlan,
        enableDtcAutoRenewal2020: Boolean,
    ): PaymentOptionsRouter {
        // createView goes through inflateView below.
        val view = createView(parentViewGroup)
        val interactor = PaymentOptionsInteractor()
        // The component's inputs become the bindings that fill the interactor's fields and build
        // the router.
        return DaggerPaymentOptionsBuilder_Component(dependency, view, interactor, listener, selectedDtcPlan, enableDtcAutoRenewal2020).router()
    }

    /**
     * Extending UpdateCardWrapperBuilder.ParentComponent lets this component be passed directly to
     * UpdateCardWrapperBuilder.
     */
    interface Component :
        InteractorBaseComponent<PaymentOptionsInteractor>,
        UpdateCardWrapperBuilder.ParentComponent {
        fun router(): PaymentOptionsRouter
    }

    interface ParentComponent

    /**
     * attachToRoot is false, so adding the view to the hierarchy is left to the router; if the
     * layout root is not a PaymentOptionsView, the cast throws ClassCastException.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PaymentOptionsView {
        return inflater.inflate(
            R.layout._986c_payment_options,
            parentViewGroup,
            false
        ) as PaymentOptionsView
    }

}
