/*
 * Maps an optional encounter state to an optional payload of kClass, taken from the last server
 * event whose payload is an instance of it.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import io.reactivex.functions.Function
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

internal class LatestPayloadMapper(private val kClass: KClass<*>) :
    Function<Any, Any> {
  override fun apply(optional: Any): Any {
    val state = (optional as Optional<EncounterState>).orNull() ?: return Optional.absent<Any>()
    // The search runs from the end, so with two matches the later one wins, and a null stream
    // gives absent.
    val payload = state.encounter.eventStream?.findLast { kClass.isInstance(it.payload) }?.payload
    return if (payload != null) Optional.of(kClass.cast(payload)) else Optional.absent<Any>()
  }
}
