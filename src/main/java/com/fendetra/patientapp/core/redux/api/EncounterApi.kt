package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.RestRequestService

/**
 * Mappers reach lazyEncounterService through this class and resolve it only when a response
 * arrives, not at construction.
 */
class EncounterApi constructor(
  val target: EncounterApiTarget,
  val lazyEncounterService: Lazy<EncounterService>,
  lazyAuthService: Lazy<AuthService>,
  lazyRestRequestService: Lazy<RestRequestService>,
  logger: Logger,
) : Api(lazyAuthService, lazyRestRequestService, logger)
