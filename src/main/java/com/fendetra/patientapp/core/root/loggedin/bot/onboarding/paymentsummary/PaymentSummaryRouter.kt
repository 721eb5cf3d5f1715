/*
 * Router for the payment summary screen; it holds the view, interactor and component and attaches
 * no child routers.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import com.uber.rib.core.ViewRouter

class PaymentSummaryRouter(view: PaymentSummaryView,
                           interactor: PaymentSummaryInteractor,
                           component: PaymentSummaryBuilder.Component
) : ViewRouter<PaymentSummaryView, PaymentSummaryInteractor>(view, interactor, component) {
}
