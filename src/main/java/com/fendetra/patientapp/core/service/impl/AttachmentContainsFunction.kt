/*
 * Tests whether an attachment map already has an entry for the constructed path.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Function

internal class AttachmentContainsFunction(private val path: String) : Function<Map<String, String>, Boolean> {

    override fun apply(map: Map<String, String>) = map.containsKey(path)

}
