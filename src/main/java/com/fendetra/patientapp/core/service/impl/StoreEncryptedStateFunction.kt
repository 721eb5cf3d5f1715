/*
 * Records a sign-in. It copies the auth state with the encrypted account id, the current time and
 * the app version, publishes the copy to the shared state cache, then persists it under
 * "Auth.state".
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.BuildConfig
import org.joda.time.DateTime
import io.reactivex.functions.Function

class StoreEncryptedStateFunction(private val encryptedString: String, private val impl: AuthServiceImpl)
    : Function<AuthServiceImpl.AuthState, Any> {
    override fun apply(t: AuthServiceImpl.AuthState) = t.copy (
        accountId = encryptedString,
        lastSignIn = DateTime(),
        lastSignInAppVersion = BuildConfig.APP_SEMANTIC_VERSION
    ).run {
        AuthServiceImpl.stateCache.onNext(this)

        impl.persistenceService.setValue("Auth.state", this)
    }
}
