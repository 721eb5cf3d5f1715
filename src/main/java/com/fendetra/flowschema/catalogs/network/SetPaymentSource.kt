/*
 * Pairs a token-carrying request with a serializable response holding one success flag.
 */
package com.fendetra.flowschema.catalogs.network

import kotlinx.serialization.Serializable

internal class SetPaymentSource {
  data class Request internal constructor(
    val token: String = "",
  ): RequestData

  /**
   * A missing flag decodes as true.
   */
  @Serializable
  data class Response internal constructor(
    val didSucceed: Boolean = true,
  ): ResponseShape
}
