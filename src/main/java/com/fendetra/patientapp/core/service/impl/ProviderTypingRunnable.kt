/*
 * Pushes true to the provider-typing subject for a "start_message" signal, and false for any other
 * type or null.
 */
package com.fendetra.patientapp.core.service.impl

internal class ProviderTypingRunnable(
    private val impl: TokBoxServiceImpl,
    private val signalType: String?
) : Runnable {
    override fun run() {
        impl.providerTypingSubject.onNext(signalType == "start_message")
    }
}
