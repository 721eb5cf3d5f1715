/*
 * Defines the driver contract: process consumes an event and returns a driver whose presentation
 * model, signal, errors and logs describe the resulting state.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowdriver.events.Event
import com.fendetra.flowdriver.logs.Log
import com.fendetra.flowdriver.presentation.PresentationModel
import com.fendetra.flowdriver.signals.Signal
import com.fendetra.flowschema.ProcessingError
import java.io.IOException

interface BasicFlowDriver {
    /**
     * Later reads should use the returned driver, which need not be this instance.
     */
    fun process(event: Event): BasicFlowDriver
    val timeInMillisecondsSince1970: Int
    val presentationModel: PresentationModel?
    val signal: Signal
    val errors: List<ProcessingError>
    /**
     * Reading logs can throw a fatal processing error or an IOException.
     */
    @get:Throws(ProcessingError.Fatal::class, IOException::class)
    val logs: List<Log>
}
