/*
 * When run, asks the service's encounter poller to schedule a poll.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Action

private class SchedulePollAction(
    val impl: EncounterServiceImpl
): Action {
    override fun run() {
        impl.encounterPoller.schedulePoll()
    }
}
