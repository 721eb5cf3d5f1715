/*
 * Exposes a Boolean stream for implementations to signal network errors.
 */
package com.fendetra.patientapp.core.network

import io.reactivex.Observable

interface NetworkErrorService {
    val hasNetworkError: Observable<Boolean>
}
