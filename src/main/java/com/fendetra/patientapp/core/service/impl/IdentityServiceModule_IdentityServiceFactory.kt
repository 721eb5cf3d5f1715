/*
 * Implements Dagger's Factory for IdentityService. On each get it pulls an AuthService and a
 * LogCatLogger from their providers and passes them to the module's identityService method. The
 * static create function builds the factory, and the static identityService function calls the
 * module method directly.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.IdentityService

import dagger.internal.Factory

import javax.inject.Provider

class IdentityServiceModule_IdentityServiceFactory(module: IdentityServiceModule,
                                                   authServiceProvider: Provider<AuthService>,
                                                   loggerProvider: Provider<LogCatLogger>) : Factory<IdentityService> {
    private val module: IdentityServiceModule
    private val authServiceProvider: Provider<AuthService>
    private val loggerProvider: Provider<LogCatLogger>

    init {
        this.module = module
        this.authServiceProvider = authServiceProvider
        this.loggerProvider = loggerProvider
    }

    /**
     * The providers are queried on every call. The module, however, returns the facade's shared
     * instance, so every get after the first yields the same object.
     */
    override fun get(): IdentityService {
        return identityService(
                module,
                authServiceProvider.get(),
                loggerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: IdentityServiceModule,
            authServiceProvider: Provider<AuthService>,
            loggerProvider: Provider<LogCatLogger>
        ): IdentityServiceModule_IdentityServiceFactory = IdentityServiceModule_IdentityServiceFactory(module, authServiceProvider, loggerProvider)

        @JvmStatic
        fun identityService(instance: IdentityServiceModule, authService: AuthService,
                            logger: LogCatLogger): IdentityService {
            return instance.identityService(authService, logger)
        }
    }
}
