/*
 * Maps an attachments map to whether it holds an entry for the fixed path key.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

class AttachmentPathKeyFunction(private val path: String) : Function<Map<String, Any>, Boolean> {
  override fun apply(newAttachmentsMap: Map<String, Any>): Boolean = newAttachmentsMap.containsKey(path)
}
