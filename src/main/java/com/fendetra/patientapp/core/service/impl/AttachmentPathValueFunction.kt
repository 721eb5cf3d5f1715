/*
 * Reads the entry for path and casts it to String; a missing key or a non-string value throws.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

class AttachmentPathValueFunction(private val path: String) : Function<Map<String, Any>, String> {
  override fun apply(newAttachmentsMap: Map<String, Any>): String = newAttachmentsMap.getValue(path) as String
}
