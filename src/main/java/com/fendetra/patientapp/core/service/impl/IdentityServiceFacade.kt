/*
 * Holds the signed-in account ID, mirrored from the auth service into a BehaviorSubject, and a
 * patient ID that can be set only once. getInstance keeps one process-wide instance so that this
 * state is shared. The patient ID requires an existing account ID and cannot be switched to
 * another value afterwards.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.IdentityService

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class IdentityServiceFacade private constructor(private val authService: AuthService,
                                                internal val logger: LogCatLogger) : IdentityService {
    internal var currentPatientId: String? = null

    override val patientId: String?
        get() = currentPatientId

    /**
     * Example: with an account present and "A" stored, setPatientId("A") succeeds, while "B" or
     * null throws. When nothing is stored yet, any value is accepted, including null.
     */
    override fun setPatientId(patientId: String?) {
        if (accountId == null) throw IllegalStateException("Cannot set patientId if accountId is null.")
        val current = currentPatientId
        if (current != null && current != patientId) throw IllegalStateException("Cannot change patientId.")
        logger.i("IdentityServiceFacade", "Setting patient ID to $patientId")
        currentPatientId = patientId
    }

    /**
     * The subject starts absent, so accountId is null until the auth stream emits an ID.
     */
    internal val accountIdSubject = BehaviorSubject.createDefault(Optional.absent<String>())
    override val accountIdChanges: Observable<Optional<String>> = accountIdSubject.hide()
    override val accountId: String?
        get() = accountIdSubject.value?.orNull()


    init {
        // This block comes after the subject declarations so that accountIdSubject is initialized
        // before any emission reaches the consumer. The subscription is not stored and stays
        // active for the facade's lifetime.
        authService.accountIdOrAbsent
                .distinctUntilChanged()
                .subscribe(IdentityServiceFacadeAccountIdConsumer(this))
    }

    companion object {
        private var instance: IdentityService? = null

        /**
         * The first call's arguments build the instance. Later calls ignore their arguments and
         * return that same instance.
         */
        fun getInstance(authService: AuthService, logger: LogCatLogger): IdentityService {
            if (instance == null) {
                instance = IdentityServiceFacade(authService, logger)
            }
            return instance!!
        }
    }
}
