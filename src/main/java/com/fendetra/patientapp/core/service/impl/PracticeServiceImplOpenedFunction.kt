/*
 * Extracts the opened flag from a practice status, for mapping a status stream to a Boolean.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.practice.PracticeStatus
import io.reactivex.functions.Function

object PracticeServiceImplOpenedFunction : Function<PracticeStatus, Boolean> {
    override fun apply(t: PracticeStatus): Boolean = t.opened
}
