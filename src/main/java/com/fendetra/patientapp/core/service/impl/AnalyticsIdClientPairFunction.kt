/*
 * Pairs an install id with client info, unchanged, into the pair shape that AnalyticsEmitConsumer
 * and AnalyticsInstallIdForwarder accept.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.metrics.ClientInfo
import io.reactivex.functions.BiFunction

object AnalyticsIdClientPairFunction : BiFunction<String, ClientInfo, Pair<String, ClientInfo>> {
  override fun apply(
      maybeInstallId: String,
      maybeClientInfo: ClientInfo
  ): Pair<String, ClientInfo> =
      maybeInstallId to maybeClientInfo
}
