package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Action

internal class PostEventBufferAction(
    val impl: EncounterServiceImpl,
    val i: Int
): Action {
    override fun run() {
        // Posts the buffer again with the next retry count, i + 1.
        impl.postEventBuffer(retryCount = i + 1)
    }
}
