/*
 * Keeps mutable building state, namely the current page model and the sequence numbers of
 * unanswered questions. It also has small helpers that read a question's skip options and an
 * event's profile-item sequence.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.introbot.SkipAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.MessagesPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.service.Logger

internal class PageModelBuilder(
        internal val logger: Logger,
        internal val structuredOptionAdapter: StructuredOptionAdapter = StructuredOptionAdapter()
) {
    /**
     * Replaces the page with an empty MessagesPage under the given id and leaves
     * unansweredQuestions untouched.
     */
    fun resetPageModel(pageId: String) {
        currentPageModel = MessagesPage(pageId, emptyList())
    }

    @Suppress("PropertyName")
    internal var currentPageModel: PageModel = MessagesPage("firstPage", emptyList())

    /**
     * A set of sequence numbers of unanswered questions that we can submit an answer to.
     */
    internal val unansweredQuestions = mutableSetOf<Int>()

    /**
     * Joins the values of every SkipAnswerShape in answer order, and a question without one yields
     * an empty list.
     */
    fun getSkipOptions(payload: QuestionPayload): List<String> =
            payload.answer.flatMap { if (it is SkipAnswerShape) it.values else emptyList() }

    /**
     * An event without an eventTime returns null, so only timed events report their sequence.
     */
    fun EncounterEvent.profileItemEventSequence(): Int? = if (eventTime == null) null else eventSequence
}
