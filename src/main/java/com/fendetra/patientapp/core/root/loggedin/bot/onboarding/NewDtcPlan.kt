package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.target.DtcSubscriptionOffer
import org.joda.time.LocalDate

/**
 * @param standardOffer The standard offer.
 * @param discountedOffer The discounted offer, which backs all of the plan's displayed values.
 */
data class NewDtcPlan(
    val standardOffer: DtcSubscriptionOffer,
    val discountedOffer: DtcSubscriptionOffer
) : OfferedDtcPlan() {
    override val name: String
        get() = discountedOffer.name

    // The subscription fee is the discounted offer's price, not the standard one
    override val subscriptionFee: Int
        get() = discountedOffer.price

    override val perVisitFee: Int
        get() = discountedOffer.perVisitFee

    /**
     * Taken from the discounted offer, as a Joda LocalDate.
     */
    override val expirationDate: LocalDate
        get() = discountedOffer.expirationDate.localDate

    override val durationString: String
        get() = discountedOffer.durationString

    companion object {
        @JvmField
        val EMPTY = NewDtcPlan(
            DtcSubscriptionOffer.EMPTY,
            DtcSubscriptionOffer.EMPTY
        )
    }
}
