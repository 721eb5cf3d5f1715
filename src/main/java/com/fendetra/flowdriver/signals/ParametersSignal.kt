package com.fendetra.flowdriver.signals

import com.fendetra.flowschema.catalogs.parameter.ParameterCatalog
import com.fendetra.flowschema.models.shared.Timer
import kotlinx.serialization.Serializable

/**
 * A signal that reports parameter catalogs to the Flow Driver.
 */
@Serializable
data class ParametersSignal(
    val values: List<ParameterCatalog>,
    val timer: Timer? = null,
) : Signal
