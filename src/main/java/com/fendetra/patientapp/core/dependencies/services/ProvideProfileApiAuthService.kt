/*
 * Adapts an AuthService Provider to a Kotlin function; each invoke calls get() again, caching
 * nothing.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.AuthService
import javax.inject.Provider

class ProvideProfileApiAuthService(val lazyAuthService: Provider<AuthService>) :
    () -> AuthService {
    override fun invoke(): AuthService = lazyAuthService.get()
}
