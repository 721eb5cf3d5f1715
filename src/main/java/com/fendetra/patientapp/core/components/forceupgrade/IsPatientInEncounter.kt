package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.VisitSummaryService
import io.reactivex.Observable

/**
 * Emits whether the signed-in patient has an active encounter; false while signed out. Each
 * sign-in state change starts a new lookup.
 */
internal fun isPatientInEncounter(
    authService: AuthService,
    checkInService: CheckInService,
    visitSummaryService: VisitSummaryService
): Observable<Boolean> =
    authService.isSignedIn.switchMap(SignedInEncounterLookup(checkInService, visitSummaryService))
