/*
 * Unpacks an emitted pair of flags and passes them to the presenter to show or hide the skip
 * button and the optional field.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import io.reactivex.functions.Consumer

internal class RacialIdentityToggleConsumer(
        private val interactor: RacialIdentityInteractor
): Consumer<Any> {

    override fun accept(t: Any) {
        // The item must be a Pair whose two values are Booleans, or the casts throw
        // ClassCastException.
        val (enableSkip, showOptionalField) = t as Pair<*, *>

        interactor.presenter.toggleSkipButton(enableSkip as Boolean)
        interactor.presenter.toggleOptionalFieldVisibility(showOptionalField as Boolean)
    }
}
