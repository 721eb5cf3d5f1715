/*
 * When run, sets up a Stripe multiline card widget to show its postal code field and to require a
 * US zip code.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.stripe.android.view.CardMultilineWidget

class CardWidgetPostalCodeRunnable(private val widget: CardMultilineWidget) : Runnable
{

    override fun run()
    {
        widget.setShouldShowPostalCode(true)

        // Require a US zip code.
        widget.postalCodeRequired = true
        widget.usZipCodeRequired = true
    }

}
