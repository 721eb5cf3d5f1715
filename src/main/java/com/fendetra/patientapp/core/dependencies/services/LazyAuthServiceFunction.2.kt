package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.AuthService
import javax.inject.Provider

/**
 * Each invoke() calls get() again instead of holding a resolved AuthService.
 */
class LazyAuthServiceFunction(private val lazyAuthService: Provider<AuthService>) : Function0<AuthService?> {
    override fun invoke(): AuthService? {
        return lazyAuthService.get()
    }
}
