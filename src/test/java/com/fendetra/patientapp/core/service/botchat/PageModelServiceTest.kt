/*
 * Runs PageModelService over a StandInEncounter, whose EncounterServiceImpl follows an open
 * encounter on the StubServer. The test writes bot events into the server and calls refresh so the
 * service reads them again. Only then does it take the most recent page model, expecting the
 * greeting and the question merged into one enum page. Posting an option goes back through the
 * encounter service, and serverPayloads polls the server until the answer event appears.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.network.model.encounter.introbot.EnumAnswerShape
import com.fendetra.patientapp.core.network.model.encounter.payloads.ChatMessagePayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.network.model.encounter.ChatMessage
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.EnumResponsePage
import com.fendetra.patientapp.core.service.KbTestClient
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.StandInEncounter
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.google.common.base.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The intro bot's page, built from the encounter's events, and the patient's answer to it. */
class PageModelServiceTest {
    private val encounter = StandInEncounter()
    /**
     * Reports one update and finds no profiles, and getProvider never completes, so anything that
     * waits on a provider would hang rather than fail.
     */
    private val noProviders = object : ProviderProfileService {
        override fun providersUpdated(): Observable<Unit> = Observable.just(Unit)
        override fun getOrEnqueueFetch(providerId: String, state: USStatesAndTerritories?) = Optional.absent<UIProviderProfile>()
        override fun getProvider(providerId: String, state: USStatesAndTerritories?): Single<UIProviderProfile> = Single.never()
        override fun fetchProvider(providerId: String) {}
        override fun updateFromGet(providerId: String, providerProfile: ProviderProfile): Completable = Completable.complete()
    }
    private val logger = KbTestClient.RecordingLogger()
    private val pages = PageModelService(
        encounter.service, ProfileBuilderService(encounter.service), noProviders, AnswerAdapter(logger), PageModelBuilderFactory(), logger
    )

    @After
    fun tearDown() = encounter.shutdown()

    @Test
    fun botQuestionBecomesAnEnumPageAndTheChosenOptionIsPosted() {
        encounter.serverEvent("bot-1", ChatMessagePayload(ChatMessage("Hi, I am the assistant.")))
        encounter.serverEvent("bot-1", QuestionPayload("/question/1", "What brings you in?", listOf(EnumAnswerShape(null, listOf("Cough", "Fever")))))
        // Without this refresh the service holds only the events from its initial fetch, which
        // lack the greeting and the question.
        encounter.refresh()

        val page = pages.mostRecentPageModel.blockingFirst() as EnumResponsePage
        assertEquals(listOf("Hi, I am the assistant.", "What brings you in?"), page.botText)
        assertEquals(listOf("Cough", "Fever"), page.options)

        // blockingAwait returns once the service accepts the answer, but the post itself may land
        // later, which is why serverPayloads polls.
        pages.postEnumResponse("Fever").blockingAwait()

        val answer = encounter.serverPayloads("payloadAnswer").single()
        // The answer points at the question event by its sequence number, 1, and sends "Fever" as
        // its index in ["Cough", "Fever"], which is 1, not as text.
        assertEquals(1, answer.get("questionEventSequence").asInt)
        assertEquals(1, answer.getAsJsonArray("answer").single().asInt)
    }
}
