/*
 * Maps card brand names to Stripe CardBrand values to supply each brand's icon resource and
 * display name.
 */
package com.fendetra.patientapp.core.service

import com.stripe.android.model.CardBrand

enum class Brand(private val brand: CardBrand) {
    VISA(CardBrand.Visa),
    MASTERCARD(CardBrand.MasterCard),
    AMERICAN_EXPRESS(CardBrand.AmericanExpress),
    DINERS_CLUB(CardBrand.DinersClub),
    DISCOVER(CardBrand.Discover),
    JCB(CardBrand.JCB),
    UNKNOWN(CardBrand.Unknown);

    val ccIconRes: Int = this.brand.icon

    val displayName: String
        get() = this.brand.displayName

    companion object {

        fun fromString(name: String): Brand {
            // Matches enum names ignoring case, so "visa" gives VISA, and an unmatched name such
            // as "Maestro" gives UNKNOWN.
            return values().firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
        }
    }
}
