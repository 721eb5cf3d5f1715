/*
 * Stateless singleton Rx function that finishes a ClientInfoBuilder by calling build, so a stream
 * of builders maps to ClientInfo values.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.ClientInfoBuilder
import io.reactivex.functions.Function

object AnalyticsServiceModuleClientInfoBuilder : Function<ClientInfoBuilder, ClientInfo> {
    override fun apply(builder: ClientInfoBuilder): ClientInfo {
        return builder.build()
    }
}
