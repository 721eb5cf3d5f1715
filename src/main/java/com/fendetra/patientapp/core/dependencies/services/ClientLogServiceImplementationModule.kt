/*
 * Builds the ClientLogService from the upload target, a session id, logging metadata and a
 * LogCatLogger, plus an account id source that is evaluated lazily.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.network.target.SumoLogicLogApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import io.reactivex.Observable
import javax.inject.Provider

class ClientLogServiceImplementationModule {
    fun provideClientLogService(sessionId: String,
                                target: SumoLogicLogApiTarget,
                                authService: Provider<AuthService>,
                                loggingMetadataConfig: LoggingMetadataConfig,
                                logger: LogCatLogger): ClientLogService {
        return ClientLogService(
                target,
                sessionId,
                Observable.defer {
                    // Observable.defer delays both authService.get() and the accountIdOrAbsent
                    // read until subscription, and repeats them on every subscription. As a
                    // result, the account id reflects sign-in state at logging time, and
                    // AuthService does not have to exist when this service is built.
                    authService.get().accountIdOrAbsent
                },
                loggingMetadataConfig,
                logger)
    }
}
