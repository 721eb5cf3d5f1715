package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Action

internal class PostEventBufferAction(
    val impl: EncounterServiceImpl,
    val retryCount: Int
): Action {
    override fun run() {
        // Posts the buffer again with the next retry count, retryCount + 1.
        impl.postEventBuffer(retryCount = retryCount + 1)
    }
}
