/*
 * Derives chat page models and bot signals from the encounter's event streams and posts the
 * patient's answers back as events. Every property is a getter that builds a new chain, so each
 * subscription reads the streams afresh. Page models are rebuilt when the full event list changes,
 * and pageChanges and currentPageModelUpdates both follow from them. Each post method pairs the
 * latest question event with the response, builds an optional AnswerPayload and posts the first
 * one through postAnswerPayload.
 */
package com.fendetra.patientapp.core.service.botchat

import android.content.Context
import android.net.Uri
import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.encounter.EncounterEvent
import com.fendetra.patientapp.core.network.model.encounter.payloads.AnswerPayload
import com.fendetra.patientapp.core.network.model.encounter.payloads.QuestionPayload
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.profilebuilder.ProfileBuilderService
import com.fendetra.patientapp.core.util.Bitmaps
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.currentAndPreviousValue
import com.fendetra.patientapp.core.util.observables.unwrap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PageModelService internal constructor(
        internal val encounterService: EncounterService,
        profileBuilderService: ProfileBuilderService,
        internal val providerProfileService: ProviderProfileService,
        internal val answerAdapter: AnswerAdapter,
        private val pageModelBuilderFactory: PageModelBuilderFactory,
        internal val logger: Logger,
        private val bitmapsUtil: Bitmaps = Bitmaps(),
        private val ioScheduler: Scheduler = Schedulers.io()
) {

    /**
     * Starts as the empty string and replays its latest value to new subscribers.
     */
    internal val modalPromptTextSubject = BehaviorSubject.createDefault("")

    /**
     * Emits pages only while each keeps the previous page's uniqueEventId, and the first page with
     * a new id completes the stream without being emitted. Example: ids A, A, B emit both A pages
     * and then complete.
     */
    val currentPageModelUpdates: Observable<PageModel> get() =
        mostRecentPageModel
            .currentAndPreviousValue()
            .takeWhile { (current, previous) ->
                !previous.isPresent || previous.get().uniqueEventId == current.uniqueEventId
            }
            .map { (current, _) -> current }

    /**
     * Takes the last event whose payload is a QuestionPayload from each event list, and the
     * Optional is absent when no such event exists.
     */
    val latestQuestionEvent: Observable<EncounterEvent> get() =
        encounterService
            .eventStream
            .map { events ->
                Optional.fromNullable(events.findLast { it.payload is QuestionPayload })
            }
            .unwrap()

    /**
     * The first distinctUntilChanged skips rebuilding for a repeated event list, and the second
     * stops equal pages from reaching pageChanges and BotIndicatorService again.
     */
    val mostRecentPageModel: Observable<PageModel> get() =
        encounterService
            .allEvents
            .distinctUntilChanged()
            .map(PageModelServiceBuildPage(this))
            .distinctUntilChanged()

    // skip the first event, as it's just the initial page
    val pageChanges: Observable<Unit> get() =
        mostRecentPageModel
                .distinctUntilChanged { pageModel -> pageModel.uniqueEventId }
                .map { Unit }
                .skip(1)

    /**
     * Posts the first value left after unwrap. If the source completes without one, firstOrError
     * makes the Completable fail with NoSuchElementException.
     */
    fun Observable<Optional<AnswerPayload>>.postAnswerPayload(): Completable =
        unwrap()
            .firstOrError()
            .flatMapCompletable { answerPayload -> encounterService.postEvent(answerPayload) }

    /**
     * True once an event ends the CLINICIAN_INVOLVEMENT phase.
     */
    val clinicianIntroduced: Observable<Boolean> get() =
        encounterService
            .eventStream
            .map(PageModelServiceHasClinicianInvolvementEnd)
            .distinctUntilChanged()

    /**
     * Warms the image cache with the photo of the provider of the latest claim; never emits.
     */
    fun prefetchClinicianPhoto(): Completable =
        encounterService
            .eventStream
            .map(PageModelServiceLatestProviderId)
            .unwrap()
            .map(PageModelServiceLoadProvider(this))
            .unwrap()
            .map(PageModelServiceProviderPhoto)
            .unwrap()
            .distinctUntilChanged()
            .doOnNext(PageModelServicePrefetchImage)
            .ignoreElements()

    /**
     * Observable.just pairs every new latest question with the same option, but only the first
     * resulting payload is posted.
     */
    fun postEnumResponse(option: String): Completable =
        combineLatestToPair(latestQuestionEvent, Observable.just(option))
            .map(PageModelServiceEnumAnswer(this))
            .postAnswerPayload()

    /**
     * The option and clarifier are captured in the mapper instead of being paired as in
     * postEnumResponse.
     */
    fun postStructuredResponse(selectedOption: String, clarifierText: String?): Completable =
        latestQuestionEvent
            .map(PageModelServiceStructuredAnswer(this, selectedOption, clarifierText))
            .postAnswerPayload()

    /**
     * Pairs the question with the option as postEnumResponse does, but the mapper builds a skip
     * answer.
     */
    fun postSkipFreeResponse(skipOption: String): Completable =
        combineLatestToPair(latestQuestionEvent, Observable.just(skipOption))
            .map(PageModelServiceSkipAnswer(this))
            .postAnswerPayload()

    /**
     * Reads the photo (Uri.EMPTY for none) on the io scheduler, then posts the text and photo as
     * the answer to the latest question.
     */
    fun postFreeResponse(text: String, photo: Uri, context: Context): Single<PostFreeResponseReturnValue> =
        Single.fromCallable(PageModelServiceLoadPhotoData(photo, context))
            .subscribeOn(ioScheduler)
            .flatMap(PageModelServiceSubmitFreeResponse(this, text))
}
