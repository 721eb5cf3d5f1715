package com.fendetra.patientapp.core.root.loggedin.bot

import io.reactivex.subjects.CompletableSubject

/**
 * Completes the page-detached signal when the old page's fade-out ends.
 */
class BotRouterDetachPageCallback(private val detached: CompletableSubject) : () -> Unit {
    override fun invoke() = detached.onComplete()
}
