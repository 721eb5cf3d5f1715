/*
 * Pushes each non-null install id and client info pair into the service's installIdClientInfoPair;
 * a null pair is dropped without emitting.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.metrics.ClientInfo
import io.reactivex.functions.Consumer

class AnalyticsInstallIdForwarder(private val impl: AnalyticsServiceImpl) : Consumer<Pair<String, ClientInfo>?> {
  override fun accept(installId: Pair<String, ClientInfo>?) {
    installId?.let { impl.installIdClientInfoPair.onNext(it) }
  }
}
