/*
 * Adapts a DtcSubscriptionOffer to OfferedDtcPlan by reading each property from the offer on every
 * access: the subscription fee is the offer's price, and the expiration date is converted to a
 * LocalDate.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.target.DtcSubscriptionOffer
import org.joda.time.LocalDate

data class ReturningDtcPlan(val offer: DtcSubscriptionOffer) : OfferedDtcPlan() {
    override val durationString: String
        get() = offer.durationString

    override val expirationDate: LocalDate
        get() = offer.expirationDate.localDate

    override val name: String
        get() = offer.name

    override val subscriptionFee: Int
        get() = offer.price

    override val perVisitFee: Int
        get() = offer.perVisitFee
}
