/*
 * Lists sex values, which kotlinx.serialization encodes by their constant names.
 */
package com.fendetra.flowschema.catalogs.network.shared

import kotlinx.serialization.Serializable

@Serializable
enum class Sex {
  FEMALE,
  MALE,
  CUSTOM
}
