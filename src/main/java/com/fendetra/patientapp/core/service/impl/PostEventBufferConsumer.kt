package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Consumer

private class PostEventBufferConsumer(
    val impl: EncounterServiceImpl
): Consumer<EncounterServiceImpl.EncounterState> {
    override fun accept(state: EncounterServiceImpl.EncounterState) {
        // Ignores the emitted state and always starts posting from index zero.
        impl.postEventBuffer(index = 0)
    }
}
