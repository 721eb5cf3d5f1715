/*
 * Adapts a Provider<AuthService> to Function0 for use in a lazy delegate, calling get on every
 * invoke.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.AuthService

import javax.inject.Provider

class LazyAuthServiceFunction(
    private val lazyAuthService: Provider<AuthService>,
) : Function0<AuthService> {
    override fun invoke(): AuthService = lazyAuthService.get()
}
