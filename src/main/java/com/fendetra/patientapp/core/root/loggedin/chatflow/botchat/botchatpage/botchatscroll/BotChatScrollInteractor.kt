/*
 * Builds the list of items shown in the bot chat scroll from the current page, the chosen photo,
 * the modal prompt text, the picked structured option, the claimed provider, a delayed waiting
 * hint and the notification permissions, and hands that list to the presenter. All wiring happens
 * in didBecomeActive, where one combineLatest rebuilds the whole list whenever any input changes,
 * drops equal results and sets the list on the presenter on the main scheduler. Three
 * BehaviorSubjects hold local state for that combine and are fed by presenter events, chat service
 * events and a main-thread timer. Most presenter events go straight on to the listener, and
 * willResignActive cancels the pending timer.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.BotMessageViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimMessageViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianClaimResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ClinicianHorizontalDividerViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnableNotificationsPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.EnumResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.HorizontalDividerViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.ModalPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.PhotoPreviewViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.SendResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.StructuredOptionViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.StructuredResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.TextResponseViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.WaitingForDoctorViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianClaimPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DoctorHandoffPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DoctorHandoffState
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.EnumResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponseInputType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.Geolocation
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.NotificationPermissionsService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

/**
 * RIB interactor for the scroll area of a bot chat page; it only turns inputs into view models and
 * forwards user actions, leaving rendering to the presenter and decisions to the listener.
 */
class BotChatScrollInteractor : Interactor<BotChatScrollInteractor.BotChatScrollPresenter, BotChatScrollRouter>() {

    @Inject
    lateinit var presenter: BotChatScrollPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var resources: Resources
    @Inject
    internal lateinit var pageModelService: PageModelService
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var computationScheduler: Scheduler
    @Inject
    internal lateinit var keyboardService: KeyboardService
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var setCurrentLocation: Observable<Geolocation>
    @Inject
    lateinit var intentLauncher: IntentLauncher
    @Inject
    lateinit var imageIntentService: ImageIntentService
    @Inject
    lateinit var inScrollViewModelAdapter : InScrollViewModelAdapter
    @Inject
    lateinit var notificationPermissionsService: NotificationPermissionsService
    @Inject
    lateinit var chatService: ChatService

    /**
     * Text of the structured option currently picked, or absent. It starts absent so the
     * combineLatest below can emit before any option is chosen, and a new page resets it to
     * absent.
     */
    private val selectedOptionSubject: BehaviorSubject<Optional<String>> =
        BehaviorSubject.createDefault(Optional.absent())
    /**
     * Display name of the provider who claimed the chat, written once by the
     * providerFromProviderClaimsEvent subscription and read when building the waiting view model.
     */
    internal val latestClaimedProviderSubject: BehaviorSubject<Optional<String>> =
        BehaviorSubject.createDefault(Optional.absent())
    /**
     * Whether the waiting view should show its secondary text. It becomes true only from the
     * delayed intro timer and false once a claimed provider arrives. The false default lets
     * combineLatest emit at once.
     */
    internal val showSecondaryWaitingTextSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Bound to the main looper, so posted callbacks run on the main thread, and kept as a field so
     * willResignActive can remove whatever it still holds.
     */
    private val introTimerHandler = Handler(Looper.getMainLooper())

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Each new page clears the selected structured option. A location or date page starts
        // with its default prompt.
        pageModelService.mostRecentPageModel
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .doOnNext(PageModelPromptConsumer(this))
            .autoDisposable(this)
            .subscribe {
                selectedOptionSubject.onNext(Optional.absent())
            }

        // pagePhotoPair is a getter, so this subscription and the combineLatest below each get
        // their own freshly built stream.
        pagePhotoPair.observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(PhotoPreviewConsumer(this))

        combineLatest(
            pagePhotoPair,
            pageModelService.modalPromptTextSubject,
            selectedOptionSubject,
            latestClaimedProviderSubject,
            showSecondaryWaitingTextSubject,
            notificationPermissionsService.currentNotificationPermissions()
        ) { (pageModel, photoUri), promptText, selectedOption, latestClaimedProvider, showSecondaryWaitingText, notificationPermissions ->

            val selectedOptionText = selectedOption.orNull()
            // Absent values become null here, so no option is marked selected and the waiting view
            // gets no provider name.
            val claimedProvider = latestClaimedProvider.orNull()

            val viewModelList = mutableListOf<InScrollViewModel>()
            // Only the last bot text is marked as the final message. With three texts, indexes 0
            // and 1 get finalMessage false and index 2 gets true. An empty botText adds no
            // messages.
            pageModel.botText.forEachIndexed { index, botText ->
                if (index < pageModel.botText.size - 1) {
                    if(pageModel is ClinicianClaimPage) {
                        viewModelList += ClinicianClaimMessageViewModel(botText, finalMessage = false)
                    } else {
                        viewModelList += BotMessageViewModel(botText, finalMessage = false)
                    }
                } else {
                    if(pageModel is ClinicianClaimPage) {
                        viewModelList += ClinicianClaimMessageViewModel(botText, finalMessage = true)
                    } else {
                        viewModelList += BotMessageViewModel(botText, finalMessage = true)
                    }
                }
            }

            when (pageModel) {
                is LocationPickerPage -> {
                    // With no prompt text, the page shows only its bot messages and neither the
                    // prompt nor a send button.
                    if(promptText != null) {
                        viewModelList += HorizontalDividerViewModel
                        val hint = inScrollViewModelAdapter.resources.getString(R.string._986c_location_modal_prompt_default)
                        // The prompt counts as selected once its text differs from the default
                        // hint. While it still equals the default string, the user has not picked
                        // anything yet.
                        viewModelList += ModalPromptViewModel(
                            hint,
                            promptText,
                            selected = (promptText != hint)
                        )

                        // Send is enabled by the same test as selected above, so the button stays
                        // disabled until the prompt text moves off the default string.
                        viewModelList += SendResponseViewModel(

                            content = inScrollViewModelAdapter.resources.getString(R.string._986c_location_send),
                            enabled = promptText != inScrollViewModelAdapter.resources.getString(R.string._986c_location_modal_prompt_default)
                        )
                    }
                }

                is DateOfBirthPage -> {
                    // Same layout as the location page, using the date of birth strings.
                    if(promptText != null) {
                        viewModelList += HorizontalDividerViewModel
                        val hint = inScrollViewModelAdapter.resources.getString(R.string._986c_dob_modal_prompt_default)
                        viewModelList += ModalPromptViewModel(
                            hint,
                            promptText,
                            selected = (promptText != hint)
                        )

                        viewModelList += SendResponseViewModel(
                            content = inScrollViewModelAdapter.resources.getString(R.string._986c_dob_send),
                            enabled = promptText != inScrollViewModelAdapter.resources.getString(R.string._986c_dob_modal_prompt_default)
                        )
                    }
                }

                is EnumResponsePage -> {
                    viewModelList += HorizontalDividerViewModel
                    viewModelList += EnumResponseViewModel(
                        options = pageModel.options,
                    )
                }

                is FreeResponsePage -> {
                    viewModelList += HorizontalDividerViewModel

                    // A photo preview is added only if the page accepts photos and a URI other
                    // than Uri.EMPTY has been chosen. Uri.EMPTY stands for no photo here.
                    if (pageModel.inputTypes.contains(FreeResponseInputType.PHOTO) && photoUri != Uri.EMPTY) {
                        viewModelList += PhotoPreviewViewModel(
                            photoUri
                        )
                    }
                    // Photo and text inputs are checked independently, so a page that accepts both
                    // gets the preview (when a photo exists) followed by the text field.
                    if (pageModel.inputTypes.contains(FreeResponseInputType.STRING)) {
                        viewModelList += TextResponseViewModel
                    }
                }

                is StructuredResponsePage -> {
                    viewModelList += HorizontalDividerViewModel

                    // Each option is marked selected by comparing its text with the text held in
                    // selectedOptionSubject. An option with no clarifier gets a null hint and does
                    // not focus a clarifier on selection.
                    viewModelList += StructuredResponseViewModel(
                        options = pageModel.options.map { option ->
                            StructuredOptionViewModel(
                                clarifierHint = option.clarifier?.hintText,
                                focusClarifierOnSelection = option.clarifier?.isClarificationRecommended ?: false,
                                hasClarifier = (option.clarifier != null),
                                isSelected = (option.text == selectedOptionText),
                                optionText = option.text
                            )
                        }
                    )
                }

                is ClinicianClaimPage -> {
                    // A claim page with no options shows only its messages, without the clinician
                    // divider or response buttons.
                    if(pageModel.options.isNotEmpty()) {
                        viewModelList += ClinicianHorizontalDividerViewModel
                        viewModelList += ClinicianClaimResponseViewModel(
                            options = pageModel.options
                        )
                    }
                }

                is DoctorHandoffPage -> {
                    viewModelList += HorizontalDividerViewModel

                    // This when is used as a value, so every handoff state needs a branch. The patient
                    // waits until the clinician has joined.
                    val waitingForDoctorViewModel = when(pageModel.handoffState) {
                        // WAITING and CLAIMED both pass true as the first argument, and JOINED
                        // passes false. All three also carry the provider name, the secondary text
                        // flag and the permissions.
                        DoctorHandoffState.WAITING, DoctorHandoffState.CLAIMED -> WaitingForDoctorViewModel(true, claimedProvider, showSecondaryWaitingText, notificationPermissions)
                        DoctorHandoffState.JOINED -> WaitingForDoctorViewModel(false, claimedProvider, showSecondaryWaitingText, notificationPermissions)
                    }
                    viewModelList += waitingForDoctorViewModel

                    // The notifications prompt is added after the waiting view on every handoff
                    // page, whatever the handoff state.
                    viewModelList += EnableNotificationsPromptViewModel(notificationPermissions)
                }

            }

            // The lambda returns the built list as the combined value.
            viewModelList
        }
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .doOnNext {
                // The presenter receives the full list each time, not a diff.
                presenter.setViewModel(it)
            }
            .map {
                // Picks the notifications prompt out of the list if there is one. Lists without it
                // produce absent, which unwrap drops.
                Optional.fromNullable(it.find { vm -> vm is EnableNotificationsPromptViewModel })
            }
            .unwrap()
            .cast(EnableNotificationsPromptViewModel::class.java)
            .map {
                it.notificationsEnabled
            }
            .distinctUntilChanged()
            .autoDisposable(this)
            .subscribe { }

        // Starts a 10000 ms (10 s) timer once intro script completion emits, gated on
        // providerClaimedOrJoined. The posted callback is cancelled when this interactor
        // deactivates.
        chatService.timeAtIntroScriptCompleted
            .observeOn(mainThreadScheduler)
            .ifFalse(chatService.providerClaimedOrJoined)
            .unwrap()
            .autoDisposable(this)
            .subscribe {
                introTimerHandler.postDelayed(
                    {
                        // Re-reads the claim state when the callback fires, so a provider who
                        // claims or joins during the delay keeps the secondary text hidden.
                        if(!chatService.providerClaimedOrJoined.blockingFirst()){
                            showSecondaryWaitingTextSubject.onNext(true)
                        }
                    }, 10000
                )
            }

        chatService.providerFromProviderClaimsEvent
            .takeWhen(chatService.isIntroScriptCompleted.ifTrue())
            .take(1)
            .map {
                val provider = it.orNull()
                // A name is built only when the value is present and both title and lastName are
                // non-null. Otherwise absent is sent, and the waiting view gets no name.
                if (it.isPresent && provider?.title != null && provider.lastName != null) {
                    Optional.of(provider.title + provider.lastName)
                } else {
                    Optional.absent<String>()
                }
            }
            .autoDisposable(this)
            .subscribe {
                // A known claim hides the secondary waiting text, even if the timer has already
                // shown it.
                showSecondaryWaitingTextSubject.onNext(false)
                latestClaimedProviderSubject.onNext(it)
            }

        presenter.photoPreviewRemove
            .autoDisposable(this)
            .subscribe(ClearPhotoConsumer(this))

        presenter.enumResponseClicked
            .autoDisposable(this)
            .subscribe {
                // Enum, text, prompt and send clicks are forwarded to the listener unchanged. The
                // interactor keeps none of them.
                listener.enumResponseClicked(it)
            }

        presenter.textResponseChanged
            .autoDisposable(this)
            .subscribe {
                listener.textResponseChanged(it)
            }

        presenter.modalPromptClicked
            .autoDisposable(this)
            .subscribe {
                listener.modalPromptClicked()
            }

        presenter.sendResponseClicked
            .autoDisposable(this)
            .subscribe {
                listener.sendResponseClicked()
            }

        presenter.structureResponseChanged
            .autoDisposable(this)
            .subscribe {
                // An absent selection reaches the listener as null.
                listener.structuredResponseChanged(it.orNull())
            }

        // A second subscription to the same stream keeps only the option text. An absent or null
        // selection becomes absent, and distinctUntilChanged lets a new value into
        // selectedOptionSubject only when the text actually changes.
        presenter.structureResponseChanged
            .map {
                Optional.fromNullable(it.orNull()?.optionText)
            }
            .distinctUntilChanged()
            .autoDisposable(this)
            .subscribe {
                selectedOptionSubject.onNext(it)
            }

        keyboardService.getKeyboardHidden()
            .map { !it }
            .skip(1) // Ignores the first keyboard event
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.keyboardStateChanged(it)
            }

        presenter.enableNotificationsButtonClicked
            .autoDisposable(this)
            .subscribe(EnableNotificationsClickConsumer(this))
    }

    /**
     * Passing null removes every pending callback on this handler, including the 10 s intro timer.
     * Without this, the timer could still write to showSecondaryWaitingTextSubject after
     * deactivation.
     */
    override fun willResignActive() {
        super.willResignActive()
        // Runs after super.willResignActive, so the subscriptions are torn down before the handler
        // queue is cleared.
        introTimerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Pairs the latest page model with the latest selected photo URI. It emits only after both
     * sources have emitted and skips pairs equal to the previous one. As a getter, each access
     * builds a new stream.
     */
    val pagePhotoPair: Observable<Pair<PageModel, Uri>>
        get() = combineLatestToPair(
            pageModelService.currentPageModelUpdates,
            imageIntentService.selectedPhotoUri)
            .distinctUntilChanged()

    /**
     * View side of this RIB: streams of user actions that the interactor subscribes to, plus two
     * calls that push the item list and the keyboard state back to the view.
     */
    interface BotChatScrollPresenter {
        val photoPreviewRemove: Observable<Unit>

        val enumResponseClicked: Observable<String>

        val textResponseChanged: Observable<String>

        val modalPromptClicked: Observable<Unit>

        val sendResponseClicked: Observable<Unit>

        // An absent value means no structured option is selected.
        val structureResponseChanged: Observable<Optional<SelectedStructuredOption>>

        val enableNotificationsButtonClicked : Observable<Unit>

        fun setViewModel(viewModels: List<InScrollViewModel>)

        fun keyboardStateChanged(shown: Boolean)
    }

    /**
     * Parent side that receives the user's answers. The interactor forwards presenter events here
     * and does not act on them itself.
     */
    interface Listener {
        fun photoPreviewChanged(uri: Uri)

        fun enumResponseClicked(enumResponse: String)

        fun textResponseChanged(textResponse: String)

        fun modalPromptClicked()

        fun sendResponseClicked()

        /**
         * Receives null when the presenter reports that no option is selected.
         */
        fun structuredResponseChanged(structuredResponse: SelectedStructuredOption?)
    }
}
