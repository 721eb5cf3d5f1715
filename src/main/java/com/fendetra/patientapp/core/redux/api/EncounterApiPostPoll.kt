/*
 * Returns the Completable from EncounterService.poll, reading the lazy service only when it is
 * invoked.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable

class EncounterApiPostPoll constructor(
  private val api: EncounterApi,
) : () -> Completable {
  override fun invoke() = api.lazyEncounterService.value.poll()
}
