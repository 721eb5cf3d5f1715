/*
 * Decides whether the post-visit review prompt should appear and records that it was seen. The
 * check first makes sure visit summaries are loaded, fetching them only when the cache flag reads
 * false. It then combines a stored viewed flag with whether any delivered visit has its care plan
 * sent. savePromptViewed stores that flag as true, so later checks return false.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt

import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class PersistedReviewPromptManager
@Inject constructor(
    private val persistenceService: PersistenceService,
    private val visitSummaryService: VisitSummaryService
) : ReviewPromptManager {

    override val shouldShowPrompt: Single<Boolean>
        get() = fetchSummariesIfNeeded().andThen(shouldShow())

    override fun savePromptViewed() = persistenceService.setValue(REVIEW_PROMPT_VIEW, true)

    // Only the first cache flag value is used; a stream that ends without a value turns into an
    // error.
    private fun fetchSummariesIfNeeded(): Completable = visitSummaryService.isCached
        .firstOrError()
        .flatMapCompletable { loaded -> if (loaded) Completable.complete() else visitSummaryService.fetchVisitSummaries() }

    private fun shouldShow(): Single<Boolean> {
        // The stored optional is compared with true wrapped the same way, so only a stored true
        // counts as viewed.
        val hasSeenPrompt = persistenceService.getValue(REVIEW_PROMPT_VIEW, Boolean::class.java).map { it == true.asOptional() }

        val visitOccurred = visitSummaryService.visitSummaries(includeUndelivered = false).map { it.filter { visit -> visit.carePlanSent } }.map { it.size >= 1 }.firstOrError()

        // Both singles must succeed; an error from either one fails the whole check.
        return Single.zip(hasSeenPrompt, visitOccurred) { promptViewed, visitOccurred ->
            !promptViewed && visitOccurred
        }
    }

    companion object {
        private const val REVIEW_PROMPT_VIEW = "reviewPromptViewed"
    }
}
