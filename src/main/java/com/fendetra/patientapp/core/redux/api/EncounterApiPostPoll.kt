package com.fendetra.patientapp.core.redux.api

class EncounterApiPostPoll constructor(
  private val api: EncounterApi,
) : () -> Any {
  /**
   * Runs only after a successful post, through api.complete.
   */
  override fun invoke() = api.lazyEncounterService.value.poll()
}
