/*
 * Holds a persistence service, an install-referrer checker and an analytics service as public
 * constructor properties, with no methods.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.metrics.AnalyticsService

class NewInstallChecker(
    val persistenceService: PersistenceService,
    val installReferrerChecker: InstallReferrerChecker,
    val analyticsService: AnalyticsService,
)
