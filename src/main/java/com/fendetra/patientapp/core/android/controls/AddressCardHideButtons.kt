/*
 * Hides the wrapped AddressCard's buttons each time the stream emits; the emitted Unit is ignored.
 */
package com.fendetra.patientapp.core.android.controls

import io.reactivex.functions.Consumer

class AddressCardHideButtons(private val card: AddressCard) : Consumer<Unit> {
    override fun accept(t: Unit) {
        card.setButtonsVisible(false)
    }
}
