/*
 * A timer event that is processed as an ActionEvent with the same id and timestamp, and sent
 * through the action event pipeline.
 */
package com.fendetra.flowdriver.events

import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.processors.ActionEventProcessor
import com.fendetra.flowschema.ProcessingError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TimerEvent (
  @SerialName("")
  val id: String,
  val timestamp: Int,
) : Event {
  // Declared outside the constructor so it is left out of equals, hashCode and toString
  override val eventType: EventType = EventType.TIMER

  @Throws(ProcessingError.Fatal::class)
  override fun process(executor: FlowExecutor): FlowExecutor {
    // The second ActionEvent argument is passed as null, and the processor's resulting executor is
    // returned unchanged.
    return ActionEventProcessor.process(
      event = ActionEvent(id = id, null, timestamp = timestamp),
      executor = executor
    )
  }
}
