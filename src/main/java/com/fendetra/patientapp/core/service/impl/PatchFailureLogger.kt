/*
 * Receives each patch result and logs a warning with the failure reason through the logger held by
 * ProfileServiceImpl.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.PatchProfileResult

import io.reactivex.functions.Consumer

/**
 * Logs a warning for failed forceful profile patches
 */
class PatchFailureLogger(private val impl: ProfileServiceImpl) : Consumer<PatchProfileResult> {
    override fun accept(patchProfileResult: PatchProfileResult) {
        // Only PatchProfileFailure is logged; every other result passes with no side effect.
        when (patchProfileResult) {
            is PatchProfileFailure -> {
                impl.logger.warn("Forceful profile patch failure: ${patchProfileResult.reason}")
            }
            else -> {}
        }
    }
}
