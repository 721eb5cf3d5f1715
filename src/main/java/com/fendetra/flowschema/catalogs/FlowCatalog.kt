package com.fendetra.flowschema.catalogs

import kotlinx.serialization.Serializable

/**
 * The catalog a flow targets
 */
@Serializable
enum class FlowCatalog {
  /**
   * Serialized by constant name, e.g. "PARAMETER", since no SerialName is given.
   */
  PARAMETER,

  NETWORK_REQUEST,
}
