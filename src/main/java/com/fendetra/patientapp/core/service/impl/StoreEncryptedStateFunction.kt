package com.fendetra.patientapp.core.service.impl

import org.joda.time.DateTime
import io.reactivex.functions.Function

class StoreEncryptedStateFunction(private val encryptedString: String, private val impl: AuthServiceImpl)
    : Function<AuthServiceImpl.AuthState, Any> {
    override fun apply(t: AuthServiceImpl.AuthState) = t.copy (
        accountId = encryptedString,
        lastSignIn = DateTime(),
        lastSignInAppVersion = "2.56.0"
    ).run {
        // The cache is updated before the write, so stateCache subscribers see the new state even
        // if persisting throws.
        AuthServiceImpl.stateCache.onNext(this)

        impl.persistenceService.setValue("Auth.state", this)
    }
}
