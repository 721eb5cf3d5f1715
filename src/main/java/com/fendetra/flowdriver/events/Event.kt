/*
 * Defines the contract for every flow event: it reports its EventType and folds itself into a
 * FlowExecutor, returning the resulting executor.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.Serializable

@Serializable(with = EventSerializer::class)
interface Event {
    val eventType: EventType

    @Throws(ProcessingError.Fatal::class)
    fun process(executor: FlowExecutor): FlowExecutor
}
