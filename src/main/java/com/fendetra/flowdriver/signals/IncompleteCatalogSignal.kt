package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.catalogs.FlowCatalog
import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

/**
 * A signal to indicate that the current execution is missing required catalogs.
 */
@Serializable
data class IncompleteCatalogSignal(
    val timer: Timer? = null,
    val missingRequirements: Map<FlowCatalog, List<String>>,
) : Signal
