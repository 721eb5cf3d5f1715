/*
 * Contract for background work that can be enqueued and later cancelled.
 */
package com.fendetra.patientapp.core.service.careplan

interface Job {
    fun enqueue()

    fun cancel()
}
