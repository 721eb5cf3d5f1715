/*
 * Runs the bot chat screen of a visit. On activation it attaches the header and page children
 * through the router, opens a signal session, and subscribes to encounter, page model, device and
 * provider streams, passing results to consumer objects on the main thread. The inner listener
 * classes turn child events into router attach or detach calls and page model service requests.
 * The signal session is kept in a subject between didBecomeActive and willResignActive, and every
 * subscription is bound to this interactor through autoDisposable(this).
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.content.Context
import android.content.res.Resources
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.BotChatHeaderInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.datepicker.DatePickerInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit.EndVisitInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.AllergyFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.MedicalHistoryFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.MedicationFlowInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions.SkipOptionsInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.VisitEndedInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.BotChatPageInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer.ProviderDrawerInteractor
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.VisitEndedPage
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.takeUntilWithRepeat
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * Every Rx chain here, including those started from listener callbacks, is bound to this
 * interactor's lifecycle, so all of them end when it resigns.
 */
class BotChatInteractor :
    Interactor<BotChatInteractor.BotChatPresenter, BotChatRouter>() {

    /**
     * removeBotChat is called from two places: the first true cancelledByPatient value and
     * VisitEndedListener.leaveVisit.
     */
    interface Listener {
        fun removeBotChat()
    }

    /**
     * The drawer is locked on activation. It opens on a provider photo click and closes from the
     * provider drawer's close button, and focusEndButtonForAccessibility follows the stay choice
     * in the end visit modal.
     */
    interface BotChatPresenter {
        fun setDrawerOpened(open: Boolean)
        fun setDrawerLocked(locked: Boolean)
        fun focusEndButtonForAccessibility()
        fun announceAccessibilityForCurrentLocation(currentLocation: String)
    }

    @Inject lateinit var context: Context
    @Inject lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>
    @Inject lateinit var presenter: BotChatPresenter
    @Inject lateinit var listener: Listener
    @Inject lateinit var encounterService: EncounterService
    @Inject lateinit var profileService: ProfileService
    @Inject internal lateinit var pageModelService: PageModelService
    @Inject lateinit var chatService: ChatService
    @Inject internal lateinit var keyboardService: KeyboardService
    @Inject lateinit var tokBoxService: TokBoxService
    @Inject lateinit var imageIntentService: ImageIntentService
    @Inject lateinit var activeDeviceService: ActiveDeviceService

    /**
     * Receives every result that touches the router or presenter, so that view work happens on
     * this scheduler.
     */
    @Inject lateinit var mainThreadScheduler: Scheduler
    /**
     * Used only to disconnect the held signal session in willResignActive.
     */
    @Inject lateinit var ioScheduler: Scheduler

    @Inject lateinit var resources: Resources

    /**
     * A BehaviorSubject keeps the latest session, so willResignActive can read it synchronously
     * through value. It stays empty until connectSignalSession emits.
     */
    val tokBoxSignalSession: BehaviorSubject<OpenTokSession> = BehaviorSubject.create<OpenTokSession>()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // The header is attached only when none is attached yet, so activating again does not add
        // a second one. The page is attached every time.
        if (router.headerRouter == null) {
            router.attachHeader()
        }

        router.attachPage()

        // Each session the service emits replaces the one held in the subject, and only the latest
        // is disconnected on resign.
        tokBoxService.connectSignalSession(context)
            .autoDisposable(this)
            .subscribe { session -> tokBoxSignalSession.onNext(session) }

        // isActiveDevice is subscribed only after claimEncounter completes. Each value is then
        // paired with the most recent visitEnded value before it reaches the consumer.
        activeDeviceService.claimEncounter()
            .andThen(activeDeviceService.isActiveDevice())
            .withLatestFrom(encounterService.visitEnded, { active, visitEnded -> Pair(active, visitEnded) })
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(InactiveDeviceToggleConsumer(this))

        // The fetch is started for its side effects only; no result is handled here.
        profileService.fetchProfileLegacy()
            .autoDisposable(this)
            .subscribe()

        // Monitoring is tied to the lifecycle scope's PAUSE and RESUME events through
        // takeUntilWithRepeat.
        encounterService.monitorEncounter()
            .takeUntilWithRepeat(
                lifecycleScopeProvider,
                ActivityLifecycleEvent.Type.PAUSE,
                ActivityLifecycleEvent.Type.RESUME
            )
            .autoDisposable(this)
            .subscribe()

        // firstOrError keeps only the first true value, and ignoreElement turns it into a
        // completion. As a result, removeBotChat runs at most once per activation.
        encounterService.cancelledByPatient
            .ifTrue()
            .firstOrError()
            .ignoreElement()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { listener.removeBotChat() }

        // Only page models that are VisitEndedPage pass the filter. Because switchMap is used,
        // another such page cancels the inner stream that ActiveFlowDetacher built for the
        // previous one.
        pageModelService.mostRecentPageModel
            .map { it is VisitEndedPage }
            .ifTrue()
            .observeOn(mainThreadScheduler)
            .switchMap(ActiveFlowDetacher(this))
            .autoDisposable(this)
            .subscribe(VisitEndedModalOpener(this))

        // distinctUntilChanged drops a pair equal to the previous one. If the same page model
        // arrives again with the same active flag, ProfileBuilderConsumer is not called again.
        combineLatestToPair(pageModelService.mostRecentPageModel, activeDeviceService.isActiveDevice())
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ProfileBuilderConsumer(this))

        // The drawer stays locked from the start, and only the presenter calls above change it.
        presenter.setDrawerLocked(true)

        chatService.providerFromLatestCredentialsEvent
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ProviderDrawerConsumer(this))

        pageModelService.pageChanges
            .observeOn(mainThreadScheduler)
            // drops any photo still pending from the previous page, then removes the previous page
            // before the next one is shown
            .switchMap(PageDetachFunction(this))
            .autoDisposable(this)
            .subscribe {
                // All three profile builder flows are detached on every page change, whichever of
                // them is attached. Only then is the new page attached.
                detachProfileBuilder()
                router.attachPage()
            }
    }

    override fun willResignActive() {
        // Only the session already held by the subject is disconnected, on the IO scheduler. If
        // none has arrived yet, nothing is disconnected.
        tokBoxSignalSession.value?.let { session ->
            ioScheduler.scheduleDirect { session.disconnect() }
        }
    }

    /**
     * Children are asked in a fixed order, and the first one that returns true consumes the press.
     * A null child gives null, which is not true, so it is skipped. For example, with both the
     * picker list and the provider drawer attached, only the picker list sees the press. False
     * hands the press back to the caller.
     */
    override fun handleBackPress(): Boolean {
        return when {
            router.inactiveDevice?.handleBackPress() == true -> true
            router.endVisit?.handleBackPress() == true -> true
            router.pickerList?.handleBackPress() == true -> true
            router.skipOptions?.handleBackPress() == true -> true
            router.visitEnded?.handleBackPress() == true -> true
            router.medicationFlow?.handleBackPress() == true -> true
            router.allergyFlow?.handleBackPress() == true -> true
            router.medicalHistoryFlow?.handleBackPress() == true -> true
            router.datePicker?.handleBackPress() == true -> true
            router.providerDrawer?.handleBackPress() == true -> true
            else -> false
        }
    }

    /**
     * Called from the page change chain, so no medication, allergy or medical history flow
     * outlives the page that opened it.
     */
    fun detachProfileBuilder() {
        router.detachMedicationFlow()
        router.detachAllergyFlow()
        router.detachMedicalHistoryFlow()
    }

    /* listeners */
    inner class BotChatHeaderListener : BotChatHeaderInteractor.Listener {
        override fun endVisit() {
            keyboardService.hideSoftKeyboard()
            router.attachEndVisit()
        }

        override fun providerPhotoClicked() {
            keyboardService.hideSoftKeyboard()
            presenter.setDrawerOpened(true)
        }
    }

    inner class BotChatPageListener : BotChatPageInteractor.Listener {
        override fun modalPromptClicked() {
            // firstElement reads the page model current at the click, not later updates. The page
            // opens its picker: the state list or the date.
            pageModelService.mostRecentPageModel.firstElement()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@BotChatInteractor)
                .subscribe(BotChatPageModelConsumer(this@BotChatInteractor))
        }

        /**
         * The options list is handed to the router unchanged.
         */
        override fun openSkipOptionsModal(options: List<String>) {
            router.attachSkipOptions(options)
        }
    }

    inner class PickerListListener : PickerListInteractor.Listener {
        override fun cancelClicked() {
            router.detachPickerList()
        }

        /**
         * The current page model is read once and passed, together with the chosen selection, to
         * LocationSelectionConsumer. Later page changes do not reach this click.
         */
        override fun doneClicked(selection: List<String>) {
            pageModelService.mostRecentPageModel.firstElement()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@BotChatInteractor)
                .subscribe(LocationSelectionConsumer(selection, this@BotChatInteractor))
        }

        /**
         * Works the same way as doneClicked, but passes currentState to LocationStateConsumer.
         */
        override fun useCurrentLocation(currentState: String) {
            pageModelService.mostRecentPageModel.firstElement()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@BotChatInteractor)
                .subscribe(LocationStateConsumer(currentState, this@BotChatInteractor))
        }

        /**
         * Intermediate selections are ignored here; only doneClicked acts on the picker's result.
         */
        override fun selectionUpdated(selection: List<String>) = Unit
    }

    inner class DatePickerListener : DatePickerInteractor.Listener {
        override fun cancelClicked() {
            router.detachDatePicker()
        }

        override fun doneClicked(date: LocalDate) {
            // The Joda pattern gives the full month name, the day without padding and a four-digit
            // year, in the default locale. The text is pushed into the prompt subject before the
            // picker is detached.
            pageModelService.modalPromptTextSubject.onNext(date.toString("MMMM d, yyyy"))
            router.detachDatePicker()
        }
    }

    inner class EndVisitListener : EndVisitInteractor.Listener {
        override fun stayClicked() {
            // Focus is moved only after the modal is detached, so accessibility returns to the end
            // button that opened it.
            router.detachEndVisit()
            presenter.focusEndButtonForAccessibility()
        }
    }

    inner class VisitEndedListener : VisitEndedInteractor.Listener {
        override fun leaveVisit() {
            // Leaving the ended visit asks the parent to remove the whole bot chat.
            listener.removeBotChat()
        }
    }

    inner class SkipOptionsListener : SkipOptionsInteractor.Listener {
        override fun backClicked() {
            router.detachSkipOptions()
        }

        /**
         * The chosen option is posted as the free response. SkipOptionsDetacher receives the
         * result on the main thread.
         */
        override fun optionClicked(option: String) {
            pageModelService.postSkipFreeResponse(option)
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@BotChatInteractor)
                .subscribe(SkipOptionsDetacher(this@BotChatInteractor))
        }
    }

    /**
     * Each profile builder listener detaches only its own flow, and the other two are left in
     * place.
     */
    inner class MedicationFlowInteractorListener : MedicationFlowInteractor.Listener {
        override fun done() {
            router.detachMedicationFlow()
        }
    }

    inner class AllergyFlowInteractorListener : AllergyFlowInteractor.Listener {
        override fun done() {
            router.detachAllergyFlow()
        }
    }

    inner class MedicalHistoryFlowInteractorListener : MedicalHistoryFlowInteractor.Listener {
        override fun done() {
            router.detachMedicalHistoryFlow()
        }
    }

    inner class ProviderDrawerListener : ProviderDrawerInteractor.Listener {
        /**
         * Closing only changes the drawer's open state; it stays locked.
         */
        override fun closeButtonClicked() {
            presenter.setDrawerOpened(false)
        }
    }
}
