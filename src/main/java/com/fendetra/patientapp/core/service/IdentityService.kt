/*
 * Exposes the current account and patient ids, with account id changes as a stream.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional

import io.reactivex.Observable

interface IdentityService {
    val accountId: String?
    val accountIdChanges: Observable<Optional<String>>
    val patientId: String?

    fun setPatientId(newPatientId: String?)
}
