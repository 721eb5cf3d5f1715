package com.fendetra.patientapp.core.service

import io.reactivex.functions.Consumer

/**
 * Consumer that passes each received string to appInstall on the checker's analytics service.
 */
internal class NewInstallCheckerAppInstallConsumer(private val checker: NewInstallChecker) : Consumer<String> {
  override fun accept(t: String) {
    checker.analyticsService.appInstall(t)
  }
}
