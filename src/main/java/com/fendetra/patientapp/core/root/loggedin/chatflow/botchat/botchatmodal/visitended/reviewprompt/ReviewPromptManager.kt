/*
 * Contract for asking whether the review prompt should show and for recording that it was viewed.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt

import io.reactivex.Completable
import io.reactivex.Single

interface ReviewPromptManager {
    val shouldShowPrompt: Single<Boolean>

    fun savePromptViewed(): Completable
}
