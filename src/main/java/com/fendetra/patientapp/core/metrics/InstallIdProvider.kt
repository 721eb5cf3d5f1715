/*
 * Exposes the install id as a Single, along with a shared key constant.
 */
package com.fendetra.patientapp.core.metrics

import io.reactivex.Single

/**
 * Supplies the install id.
 */
interface InstallIdProvider {

  val id: Single<String>

  companion object {
    const val INSTALL_ID_KEY = "Analytics.InstallId.Key"
  }
}
