package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.catalogs.network.NetworkRequestCatalog
import com.fendetra.flowschema.catalogs.network.RequestData
import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

/**
 * A signal to indicate to the flow driver a request that should be made over the network.
 *
 * - id: the id of the request
 * - type: the type of the request
 * - requestData: the data for the request, if any
 */
@Serializable
data class RequestSignal(
    val id: String,
    val type: NetworkRequestCatalog,
    val requestData: RequestData?,
    val timer: Timer?,
) : Signal
