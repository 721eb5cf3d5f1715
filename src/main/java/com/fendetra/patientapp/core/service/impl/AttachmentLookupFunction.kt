/*
 * Looks up one path's url in the map half of a map and in-progress pair, ignoring the set, as an
 * Optional.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

import kotlin.Pair

internal class AttachmentLookupFunction(private val path: String) : Function<Pair<Map<String, String>, Set<String>>, Optional<String>> {

    override fun apply(pair: Pair<Map<String, String>, Set<String>>) = pair.first[path].asOptional()


}
