/*
 * Keeps the attachments map from the pair and drops the second value.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

object AttachmentsFromPairFunction : Function<Pair<Map<String, Any>, Any>, Map<String, Any>> {
  override fun apply(pair: Pair<Map<String, Any>, Any>): Map<String, Any> = pair.first
}
