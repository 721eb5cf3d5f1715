/*
 * Builds an analytics event from an install id and client info pair and emits it under the given
 * name through the metrics service. When the AppsFlyer feature flag's first value is true, it may
 * also forward the event to appsFlyerService.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.util.observables.ifTrue
import io.reactivex.functions.Consumer

class AnalyticsEmitConsumer(
  private val params: Map<String, Any?>?,
  private val impl: AnalyticsServiceImpl,
  private val name: String
) : Consumer<Pair<String, ClientInfo>> {
  override fun accept(idClientInfoPair: Pair<String, ClientInfo>) {
    val event = mutableMapOf<String, Any?>(
        "install_id"      to idClientInfoPair.first,
        "client_info"     to idClientInfoPair.second,
        "client_info_ver" to "1"
    )
    // The event_params key is added only when params is non-null, so a null map leaves it out of
    // the event.
    params?.let { event["event_params"] = it }
    impl.metricsService.emit(name, event)
    // Only send events to AppsFlyer that have events names impacted by the feature flag
    impl.featureFlagService.enableAppsFlyerMetrics.take(1).ifTrue().subscribe {
      // Forwards only when shouldEmitToAppsFlyer is set and the name lookup returns non-null; that
      // lookup result is what gets sent.
      if (impl.shouldEmitToAppsFlyer && impl.appsFlyerService.getObfuscatedName(name, params) != null) {
        impl.appsFlyerService.emitToAppsFlyer(impl.appsFlyerService.getObfuscatedName(name, params)!!)
      }
    }
  }
}
