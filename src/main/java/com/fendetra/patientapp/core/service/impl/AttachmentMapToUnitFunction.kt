/*
 * Discards the attachment map, turning each emission into a bare Unit signal.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

object AttachmentMapToUnitFunction : Function<Map<out Any, Any>, Unit> {
  override fun apply(attachmentIdMap: Map<out Any, Any>) = Unit
}
