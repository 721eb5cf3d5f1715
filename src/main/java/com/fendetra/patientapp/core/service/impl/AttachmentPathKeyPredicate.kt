/*
 * Lets through only the attachment maps that hold an entry for the fixed path key.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Predicate

class AttachmentPathKeyPredicate(private val path: String) : Predicate<Map<String, Any>> {
  override fun test(newAttachmentMap: Map<String, Any>): Boolean = newAttachmentMap.containsKey(path)
}
