package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary

import javax.inject.Scope

/**
 * The lifetime of one PaymentSummary component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentSummaryScope
