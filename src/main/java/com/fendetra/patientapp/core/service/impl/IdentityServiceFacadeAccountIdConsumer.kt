/*
 * Publishes each new account id state on the facade's account id subject, then clears the facade's
 * current patient id and logs the reset. Subscribers notified during onNext still see the old
 * patient id.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import io.reactivex.functions.Consumer

class IdentityServiceFacadeAccountIdConsumer(private val facade: IdentityServiceFacade) : Consumer<Optional<String>> {
    @Throws(Exception::class)
    override fun accept(accountId: Optional<String>) {
        facade.accountIdSubject.onNext(accountId)
        facade.currentPatientId = null
        facade.logger.i("IdentityServiceFacade", "Setting patient ID to null")
    }
}
