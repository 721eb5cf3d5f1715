/*
 * Wraps a function as a Runnable for Scheduler.scheduleDirect.
 */
package com.fendetra.patientapp.core.redux.api

internal class SchedulerRunnable(private val runner: () -> Unit) : Runnable {
    override fun run() {
        runner()
    }

}
