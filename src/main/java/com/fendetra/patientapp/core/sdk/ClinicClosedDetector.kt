/*
 * Supplies a stream of booleans telling whether the clinic is closed.
 */
package com.fendetra.patientapp.core.sdk

import io.reactivex.Observable

interface ClinicClosedDetector {
    fun isClinicClosed(): Observable<Boolean>
}
