/*
 * Starts a fetch of one encounter under the request id from creationInfo. It returns that
 * request's observer as a Completable that drops the success value.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.ObserverCreationInfo
import io.reactivex.Completable
import io.reactivex.functions.Function

internal class EncounterGetCompletable(
    private val impl: EncounterServiceImpl,
    private val encounterId: String
) : Function<ObserverCreationInfo, Completable> {
  override fun apply(creationInfo: ObserverCreationInfo): Completable {
    val (rrid, obs) = creationInfo
    impl.encounterApi.get(rrid, encounterId)
    return obs.ignoreElement()
  }
}
