/*
 * Records in the persistence service that the notifications prompt was viewed, and reads that
 * value back to decide whether to show the prompt again.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PersistedNotificationsPromptManager @Inject constructor(
    private val persistenceService: PersistenceService,
    private val scheduler: Scheduler = Schedulers.io()
): NotificationsPromptManager {

    override fun shouldShowPrompt(): Single<Boolean> {
        // The prompt shows unless the stored value equals true wrapped as an optional: nothing
        // stored or false gives true, and true, as saved by savePromptViewed, gives false.
        return persistenceService.getValue(KEY_NOTIFICATIONS_PROMPT_CONFIRMED, Boolean::class.java)
            .map { it != true.asOptional() }
    }

    override fun savePromptViewed(): Completable {
        return persistenceService.setValue(KEY_NOTIFICATIONS_PROMPT_CONFIRMED, true)
    }

    companion object {
        private const val KEY_NOTIFICATIONS_PROMPT_CONFIRMED = "notificationsPromptConfirmed"
    }
}
