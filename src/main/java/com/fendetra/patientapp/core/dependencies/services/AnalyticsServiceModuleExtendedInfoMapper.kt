/*
 * Rx function that starts a ClientInfoBuilder from an advertising ID string, attaching the
 * ExtendedInfo given at construction to every builder it creates.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.ClientInfoBuilder
import com.fendetra.patientapp.core.metrics.ExtendedInfo
import io.reactivex.functions.Function

class AnalyticsServiceModuleExtendedInfoMapper(private val info: ExtendedInfo) :
    Function<String, ClientInfoBuilder> {
    override fun apply(advertisingId: String): ClientInfoBuilder {
        return ClientInfoBuilder(advertisingId, extendedInfo = info)
    }
}
