/*
 * A consumer that ignores its Unit input and logs a fixed warning through the given interactor's
 * logger on each call.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import io.reactivex.functions.Consumer

class UnableToActivateLinkWarning(val interactor: CheckInAttestationInteractor) : Consumer<Unit> {
    override fun accept(input: Unit) {
        interactor.logger.warn("Unable to find spannable string indicator and activate link.")
    }
}
