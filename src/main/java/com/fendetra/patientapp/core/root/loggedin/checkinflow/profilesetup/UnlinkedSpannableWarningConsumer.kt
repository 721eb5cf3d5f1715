package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import io.reactivex.functions.Consumer

/**
 * An io.reactivex.Consumer that is used to log a warning when the consent spannable is unlinked
 *
 */
class UnlinkedSpannableWarningConsumer(
        private val interactor: ProfileSetupInteractor
) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        // Only logs. The terms text stays shown without the parent/guardian link.
        interactor.logger.warn("Unable to find spannable string indicator and activate link.")
    }

}
