/*
 * Shows the wrapped AddressCard's buttons on each Unit emission, the opposite of
 * AddressCardHideButtons.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class AddressCardShowButtons(private val card: AddressCard) : Consumer<Unit> {
    override fun accept(t: Unit) {
        card.setButtonsVisible(true)
    }
}
