/*
 * Exposes whether the practice is open as an Observable Boolean.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Observable

interface PracticeService {
    val opened: Observable<Boolean>
}
