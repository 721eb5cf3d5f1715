package com.fendetra.patientapp.core.dependencies.android

import com.fendetra.patientapp.core.android.service.MessageProcessor

/**
 * Injects the push message service (MessageProcessor) from the app's graph; a new one per service.
 */
interface MessageProcessorComponent {
    fun inject(messageProcessor: MessageProcessor)

    interface Factory {
        fun create(): MessageProcessorComponent
    }
}
