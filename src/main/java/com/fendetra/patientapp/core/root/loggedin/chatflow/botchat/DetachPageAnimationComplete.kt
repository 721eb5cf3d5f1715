/*
 * Completes the wrapped CompletableSubject when invoked as a no-argument callback.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import io.reactivex.subjects.CompletableSubject

class DetachPageAnimationComplete(private val animationComplete: CompletableSubject): () -> Unit {
    override fun invoke() { animationComplete.onComplete() }
}
