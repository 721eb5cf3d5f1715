/*
 * Ignores the emitted item and passes the interactor's updated profile to its listener's done
 * callback, the same as RacialIdentityDoneConsumerOne.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity

import io.reactivex.functions.Consumer

internal class RacialIdentityDoneConsumerTwo(
        private val interactor: RacialIdentityInteractor
): Consumer<Any> {

    override fun accept(t: Any) {
        interactor.listener.done(interactor.getUpdatedProfile())
    }
}
