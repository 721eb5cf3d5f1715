package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Once savePromptViewed completes, later shouldShowPrompt calls should emit false.
 */
interface NotificationsPromptManager {
    /**
     * Returns `true` when the user should be shown the prompt
     */
    fun shouldShowPrompt(): Single<Boolean>

    /**
     * Should be called after the user has viewed the prompt.
     */
    fun savePromptViewed(): Completable
}
