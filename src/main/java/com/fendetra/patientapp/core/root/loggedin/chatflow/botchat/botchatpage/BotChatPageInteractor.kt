/*
 * Runs one bot chat page: it watches the page model stream to attach or remove the input overlay
 * and the clinician bio overlay, sets the background and accessibility on the presenter, and
 * passes the current address to the scroll view. User input reported by the scroll and overlay
 * listeners is kept in three behavior subjects (text, photo, structured choice).
 * getSendEnabledSubject combines these into a send-enabled flag, and the send button reads each of
 * them once to post the answer that fits the page type. Skip and modal prompt actions go up to the
 * parent Listener. All lateinit fields must be injected before didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.config.PermissionConfig
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollInteractor
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianBioPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponseInputType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.Geolocation
import com.fendetra.patientapp.core.service.GivenStateAnswer
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.KeyboardService
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NoStateAnswer
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.service.botchat.PostFreeResponseError
import com.fendetra.patientapp.core.service.botchat.PostFreeResponseSuccess
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.unwrap
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The presenter type and router type tie this interactor to its view contract and to the router
 * that attaches the child scroll view.
 */
class BotChatPageInteractor :
  Interactor<BotChatPageInteractor.BotChatPagePresenter, BotChatPageRouter>() {

  @Inject
  lateinit var presenter: BotChatPagePresenter

  @Inject
  lateinit var context: Context

  @Inject
  lateinit var mainActivity: Activity

  @Inject
  lateinit var emptyUri: Uri


  @Inject
  lateinit var setContentsAccessible: Observable<Boolean>

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  internal lateinit var pageModelService: PageModelService

  @Inject
  internal lateinit var keyboardService: KeyboardService

  @Inject
  lateinit var locationService: LocationService

  @Inject
  lateinit var permissionsService: PermissionsService

  @Inject
  lateinit var photoInputSubject: BehaviorSubject<Uri>

  @Inject
  lateinit var imageIntentService: ImageIntentService

  @Inject
  lateinit var uiNotificationService: UINotificationService

  @Inject
  lateinit var chatService: ChatService

  @Inject
  lateinit var logger: Logger

  /**
   * Shared with the scroll child through attachBotScroll; it only receives addresses that were
   * actually found, so it may never emit.
   */
  internal val currentLocationSubject = BehaviorSubject.create<Geolocation>()
  /**
   * Starting at an empty string lets combineLatest in getSendEnabledSubject emit before the user
   * types anything, instead of waiting for a first keystroke.
   */
  private val textInputSubject = BehaviorSubject.createDefault<String>("")
  /**
   * Starts absent for the same reason, so a page with no selection counts as having no structured
   * input.
   */
  private val structuredInputSubject =
    BehaviorSubject.createDefault<Optional<SelectedStructuredOption>>(Optional.absent())

  /**
   * Example: text "  " (blank), photo equal to emptyUri and nothing selected gives false; typing
   * "hi" gives true, and distinctUntilChanged keeps later keystrokes from emitting true again.
   */
  fun getSendEnabledSubject(): Observable<Boolean> {
    return combineLatest(
      textInputSubject,
      photoInputSubject,
      structuredInputSubject
    ) { text, photo, structured -> (text.isNotBlank() || photo != emptyUri || structured.isPresent) }
      .distinctUntilChanged()
  }

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    super.didBecomeActive(savedInstanceState)

    // Attached first so the scroll child already holds the subject when the location chain below
    // pushes an address.
    router.attachBotScroll(currentLocationSubject)

    // Attaches the overlay with the input capabilities of the current page, or detaches it
    pageModelService
      .currentPageModelUpdates
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      // Free-response and structured pages get the input overlay; any other page removes it.
      .subscribe(BotOverlayConsumer(this))

    // Only display ClinicianClaimBio if we're on a ClinicianBio page, passing
    // along the given state answer if there is one.
    pageModelService.currentPageModelUpdates
      .map { pageModel ->
        when (pageModel) {
          is ClinicianBioPage -> {
            // Only clinician bio pages give a value. Because of take(1) below, only the first such
            // page seen while active opens the overlay, paired with the latest patient state
            // answer.
            pageModel.providerId.asOptional()
          }
          else -> Optional.absent()
        }
      }
      .unwrap()
      .pairWithLatestFrom(chatService.patientStateAnswer)
      .take(1)
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(ClinicianBioOverlayConsumer(this))

    // Sets the layout background as needed.
    pageModelService.mostRecentPageModel
      .take(1)
      .map { pageModel -> pageModel.useClinicianClaimBackground }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe(presenter::useClinicianClaimBackground)

    // Updates the accessible view
    setContentsAccessible
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { presenter.setAccessibility(it) }

    // The permission is checked each time a state answer arrives. switchMap drops a pending
    // address lookup when a newer answer comes in.
    chatService.patientStateAnswer
      .filter { it is NoStateAnswer && permissionsService.permissionsAreEnabled(RequestCode.LOCATION_PERM_PHYSICIAN) }
      .switchMap { locationService.addressFromCurrentLocation() }
      .observeOn(mainThreadScheduler)
      .autoDisposable(this)
      .subscribe { address ->
        if (address.isPresent) {
          // Absent addresses are skipped, so the subject keeps the last address it was given.
          currentLocationSubject.onNext(address.get())
        }
      }
  }

  inner class BotChatScrollListener : BotChatScrollInteractor.Listener {
    override fun sendResponseClicked() {
      // take(1) reads only the page current at click time, so later page changes do not re-run the
      // modal prompt answer.
      pageModelService.mostRecentPageModel
        .take(1)
        .switchMap(ModalPromptAnswerFunction(this@BotChatPageInteractor))
        .autoDisposable(this@BotChatPageInteractor)
        .subscribe()
    }

    override fun textResponseChanged(content: String) {
      // Each text change updates the subject, so the send-enabled flag is recomputed per
      // keystroke.
      textInputSubject.onNext(content)
    }

    override fun enumResponseClicked(content: String) {
      // Enum answers post right away; they do not pass through the stored input subjects or the
      // send button.
      pageModelService
        .postEnumResponse(content)
        .autoDisposable(this@BotChatPageInteractor)
        .subscribe()
    }

    override fun modalPromptClicked() {
      // Forwarded unchanged to the parent listener.
      listener.modalPromptClicked()
    }

    override fun photoPreviewChanged(uri: Uri) {
      photoInputSubject.onNext(uri)
    }

    override fun structuredResponseChanged(
      selectedStructuredOption: SelectedStructuredOption?
    ) {
      // A null selection becomes absent, which turns send off unless there is text or a photo.
      structuredInputSubject.onNext(selectedStructuredOption.asOptional())
    }
  }

  inner class BotChatOverlayListener : BotChatOverlayInteractor.Listener {
    override fun photoButtonClicked() {
      // Only the first permission result is used; ifTrue passes only a grant, so a denial ends the
      // chain without opening the picker.
      permissionsService.requestPermissions(PermissionConfig.UPLOAD_PHOTO.requestCode)
        .take(1)
        .ifTrue()
        .autoDisposable(this@BotChatPageInteractor)
        .subscribe {
          imageIntentService.startImageIntent(mainActivity)
        }
    }

    override fun skipButtonClicked() {
      // The keyboard is hidden before the skip options modal opens.
      keyboardService.hideSoftKeyboard()

      // openSkipOptionsModal receives a list only when the mapping gives one; it is called on the
      // main thread because it opens UI.
      pageModelService.mostRecentPageModel
        .take(1)
        .map(SkipOptionsOptionalFunction)
        .unwrap()
        .observeOn(mainThreadScheduler)
        .autoDisposable(this@BotChatPageInteractor)
        .subscribe(listener::openSkipOptionsModal)
    }

    override fun sendButtonClicked() {
      // The keyboard is hidden before the inputs are read and posted.
      keyboardService.hideSoftKeyboard()

      // Every source is take(1), so combineLatest emits once, with a snapshot of the current
      // inputs, after all four have a value. If the photo subject has no value yet, it waits for
      // one.
      combineLatest(
        pageModelService.mostRecentPageModel.take(1),
        textInputSubject.take(1),
        photoInputSubject.take(1),
        structuredInputSubject.take(1)
      ) { pageModel, textInput, photoInput, structuredInput ->
        when {
          // Example: a free response page with text "" and a picked photo posts. The same page
          // with blank text and Uri.EMPTY falls to the else branch.
          pageModel is FreeResponsePage && (textInput.isNotBlank() || photoInput != Uri.EMPTY) -> {
            postFreeResponse(textInput, photoInput, context)
          }
          pageModel is StructuredResponsePage && structuredInput.isPresent -> {
            // The selected option is destructured into its answer text and clarification before
            // posting.
            val (text, clarification) = structuredInput.get()
            pageModelService.postStructuredResponse(text, clarification)
          }
          else -> {
            // This covers any page that is not free response or structured, and also those pages
            // when they have no usable input.
            handleUnexpectedPageModelType(pageModel, textInput, photoInput)
          }
        }
      }
        .flatMapCompletable { it }
        .autoDisposable(this@BotChatPageInteractor)
        .subscribe {}
    }

    /**
     * The result is observed on the main thread because the error branch shows a banner.
     */
    private fun postFreeResponse(
      textInput: String,
      photoInput: Uri,
      context: Context
    ) = pageModelService
      .postFreeResponse(textInput, photoInput, context)
      .observeOn(mainThreadScheduler)
      .flatMapCompletable {
        when (it) {
          // On success the send chain completes.
          PostFreeResponseSuccess -> Completable.complete()
          is PostFreeResponseError -> {
            // The banner uses a photo read error message for every PostFreeResponseError.
            uiNotificationService.showNotificationBanner(R.string._986c_chat_reading_photo_error)
            logger.warn(
              "Failed to submit answer.",
              mapOf("error" to it.error.toString())
            )

            // This Completable never completes, so the send subscription stays open until the
            // interactor is disposed.
            Completable.never()
          }
        }
      }

    private fun handleUnexpectedPageModelType(
      pageModel: PageModel,
      textInput: String,
      photoInput: Uri
    ): Completable {
      // A send click with no postable input for the current page is logged with the page type.
      logger.error(
        "Unexpected state on send button click.",
        mapOf(
          "pageModelType" to pageModel::class.java.simpleName,
          "uniqueEventId" to pageModel.uniqueEventId,
          "botText" to pageModel.botText.toString()
        )
      )
      // Like the error branch of postFreeResponse, this returns a Completable that never
      // completes, so nothing is posted.
      return Completable.never()
    }
  }

  /**
   * Receives the skip options and modal prompt events that this page does not handle itself.
   */
  @Inject
  lateinit var listener: Listener

  interface Listener {

    fun openSkipOptionsModal(skipOptions: List<String>)
    fun modalPromptClicked()
  }

  /**
   * Both methods are called from chains that observe on mainThreadScheduler.
   */
  interface BotChatPagePresenter {

    fun setAccessibility(isAccessible: Boolean)

    fun useClinicianClaimBackground(show: Boolean)
  }
}
