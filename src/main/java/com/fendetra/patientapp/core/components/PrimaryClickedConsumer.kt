/*
 * An Rx Consumer that calls outputs.onPrimaryClicked once for each item it receives.
 */
package com.fendetra.patientapp.core.components

import io.reactivex.functions.Consumer

class PrimaryClickedConsumer(private val outputs : InterstitialPageComponent.Outputs) : Consumer<Unit> {
    override fun accept(t: Unit) {
        outputs.onPrimaryClicked()
    }
}
