package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Action

private class PostEventBufferAction(
    val impl: EncounterServiceImpl,
    val i: Int
): Action {
    override fun run() {
        // Continues posting from the next index, i + 1, in the buffer.
        impl.postEventBuffer(index = i + 1)
    }
}
