/*
 * Models a flow event that carries a child flow's result: an id, optional action data written
 * through ActionDataSerializer, and an integer timestamp. Processing it only records the event on
 * the executor and does not read the data.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowschema.ProcessingError
import com.fendetra.flowschema.models.shared.ActionData
import com.fendetra.flowschema.models.shared.ActionDataSerializer
import kotlinx.serialization.Serializable

@Serializable
class ChildFlowResultEvent(
    val id: String,
    @Serializable(ActionDataSerializer::class)
    val data: ActionData?,
    val timestamp: Int,
) : Event {

    override val eventType: EventType = EventType.CHILD_FLOW_RESULT

    /**
     * Equality uses id, data and timestamp, and hashCode below combines the same three fields,
     * with null data hashing to 0, so equal events always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildFlowResultEvent) return false

        if (id != other.id) return false
        if (data != other.data) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + timestamp
        return result
    }

    @Throws(ProcessingError.Fatal::class)
    override fun process(executor: FlowExecutor): FlowExecutor {
        return when (this) {
            is ChildFlowResultEvent -> executor.copy(events = executor.events + this)
            else -> throw ProcessingError.Fatal("Unexpected event in ChildFlowResultEventProcessor: $this")
        }
    }

    override fun toString(): String {
        return "ChildFlowResultEvent(id=$id, data=$data, timestamp=$timestamp)"
    }
}
