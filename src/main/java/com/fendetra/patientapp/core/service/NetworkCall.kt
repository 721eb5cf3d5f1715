package com.fendetra.patientapp.core.service

/**
 * Think of the NetworkCall class as an immutable queue item.  It
 * represents a unit of work for the Patient App to do.
 */
class NetworkCall(
    val isEncounterCall: Boolean = false,
    val actions: (NetworkCall) -> Unit,
) {
    init {
        // The actions run once, inside the constructor, and receive the new instance.
        actions(this)
    }

    /**
     * Runs the call's actions again, e.g. once a refreshed token allows it to succeed.
     */
    fun makeCall() {
        actions(this)
    }
}
