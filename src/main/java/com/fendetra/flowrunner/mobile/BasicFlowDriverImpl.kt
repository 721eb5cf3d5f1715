package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.FlowDriver
import com.fendetra.flowdriver.FlowExecutor
import com.fendetra.flowdriver.events.CatalogEvent
import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.events.FlowEvent
import com.fendetra.flowdriver.logs.FlowRunnerVariant
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowdriver.presentation.PresentationModel
import com.fendetra.flowdriver.signals.Signal
import com.fendetra.flowschema.ProcessingError
import java.util.Date

/**
 *@property[driver] The [FlowDriver] this [BasicFlowDriver] delegates to.
 *
 * @property[errors] Initialize a public exposed getter for it's [FlowExecutor]'s errors
 *@property[logs] Get a list of [Log] entries for the events of the flow executor, starting at
 * its cursor.
 * [CatalogEvent]s are filtered out and [FlowEvent] payloads are compressed and Base64 encoded.
 *
 *@property[presentationModel] Initialize a public exposed getter for the [FlowDriver]'s
 * [PresentationModel]
 *@property[signal] Initialize a public exposed getter for the [FlowDriver]'s [Signal]
 *
 *@property[timeInMillisecondsSince1970] The current time truncated to its first ten digits,
 * i.e. the seconds elapsed since January 1, 1970
 */
class BasicFlowDriverImpl(@JvmField val driver: FlowDriver) : BasicFlowDriver {

    /**
     * Exposes the executor's errors on each read; nothing is cached here.
     */
    override val errors: List<ProcessingError> get() = driver.executor.errors
    override val logs: List<Log> get() = driver.executor
        .run {
            // Only events from the cursor onward are mapped, so every non-catalog event among them
            // needs a flow and a runner, or a Fatal error is thrown.
            events.subList(cursor, events.size).asSequence()
                .filter { it !is CatalogEvent }
                .map { event ->
                    val flowId = flow?.id ?: throw ProcessingError.Fatal("Attempted to generate a log when FlowDriver does not have a Flow: $event")
                    val runner = this.runner ?: throw ProcessingError.Fatal("Attempted to generate a log when FlowDriver does not have a preceding FlowEvent: $event")
                    // Taken from the executor in the enclosing run scope; the same value is
                    // stamped on every log.
                    val uuid = uuid
                    val variant = FlowRunnerVariant(runner.variant, runner.version)
                    val eventType = event.eventType
                    when (event) {
                        is FlowEvent -> {
                            // The payload is compressed unless the event asks to bypass gzip, then
                            // Base64 encoded to text; runner and timestamp are kept.
                            val jsonString = compress(event.jsonString, event.bypassGzipCompressor).encodeBase64ToString()
                            FlowEvent(jsonString, event.runner, event.timestamp)
                        }
                        else -> event
                    }.let { Log(flowId, uuid, variant, eventType, it) }
                }
        }
        .toList()


    override val presentationModel: PresentationModel get() = driver.presentationModel
    override val signal: Signal get() = driver.signal

    override val timeInMillisecondsSince1970: Int
        get() {
            // Milliseconds since 1970 as decimal text, e.g. 1234567890123.
            val timestamp = Date().time.toString()
            val identifierLimit = 10
            // Keeping ten digits drops the last three, so 1234567890123 gives 1234567890 seconds
            // while the value has 13 digits.
            return timestamp.substring(0, minOf(identifierLimit, timestamp.length)).toInt()
        }


    /**
     * Wraps the driver that process returns instead of this one.
     */
    override fun process(event: Event): BasicFlowDriver = BasicFlowDriverImpl(driver.process(event))
}
