/*
 * Declares the plan values an offer exposes; NewDtcPlan supplies each one from its discounted
 * offer.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import org.joda.time.LocalDate

sealed class OfferedDtcPlan {
    abstract val name: String
    abstract val subscriptionFee: Int
    abstract val perVisitFee: Int
    abstract val expirationDate: LocalDate
    abstract val durationString: String
}
