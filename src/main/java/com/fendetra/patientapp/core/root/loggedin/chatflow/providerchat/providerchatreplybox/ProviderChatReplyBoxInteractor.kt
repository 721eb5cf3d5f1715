/*
 * Drives the reply box: it reacts to presenter events, asks for the photo permission, follows the
 * selected photo through the image intent service, and sends messages. Text changes and the
 * selected photo are merged into one (text, URI) stream, which both the send path and the
 * send-button visibility path read. Each visibility change is paired with the latest signal
 * session and handed to the typing consumer on the IO scheduler. autoDisposable ties every
 * subscription to the interactor's lifetime, and resigning clears the chosen photo.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatreplybox

import android.app.Activity
import android.net.Uri
import com.fendetra.patientapp.core.service.ChatService
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.android.RequestCode
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom
import com.fendetra.patientapp.core.util.observables.subscribe
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProviderChatReplyBoxInteractor : Interactor<ProviderChatReplyBoxInteractor.ProviderChatReplyBoxPresenter, ProviderChatReplyBoxRouter>() {

    /**
     * Injected as Uri.EMPTY from the builder's module; a selected URI equal to it means no photo
     * is attached.
     */
    @Inject
    lateinit var emptyUri: Uri
    @Inject
    lateinit var presenter: ProviderChatReplyBoxPresenter
    @Inject
    lateinit var mainThreadScheduler: Scheduler
    @Inject
    lateinit var ioScheduler: Scheduler
    @Inject
    lateinit var computationScheduler: Scheduler
    @Inject
    lateinit var chatService: ChatService
    @Inject
    lateinit var mainActivity: Activity
    @Inject
    lateinit var imageIntentService: ImageIntentService
    @Inject
    lateinit var permissionsService: PermissionsService
    @Inject
    lateinit var signalSession: Observable<OpenTokSession>

    override fun didBecomeActive(bundle: Bundle?) {
        // throttleFirst keeps the first tap and drops further taps for one second. switchMap
        // abandons a pending permission request when a new tap arrives, and take(1) uses only the
        // first permission result for each tap.
        presenter.photoButtonClicks
            .throttleFirst(1000, TimeUnit.MILLISECONDS, computationScheduler)
            .switchMap {
                permissionsService.requestPermissions(RequestCode.UPLOAD_PHOTO_PERM)
                    .take(1)
            }
            .ifTrue()
            .autoDisposable(this)
            .subscribe(StartImageIntentConsumer(this))

        presenter.removePhotoClicks
            .autoDisposable(this)
            .subscribe { imageIntentService.clearPhoto() }

        imageIntentService.selectedPhotoUri
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(presenter::setPhotoPreview)

        // Example: text "  " with Uri.EMPTY maps to false below, so send is hidden. Text "hi", or
        // any real photo URI, maps to true, and distinctUntilChanged lets only the flips through.
        val chatTextAndUriPairObs = combineLatestToPair(presenter.textChanges, imageIntentService.selectedPhotoUri)

        presenter.sendButtonClicks
            .withLatestFrom(chatTextAndUriPairObs) { _, pair -> pair }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(SendChatMessageConsumer(this))

        // Shows the send button while there is content and passes that state on to the signal session
        chatTextAndUriPairObs
            .map { (text, photo) -> text.isNotBlank() || photo != emptyUri }
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .doOnNext { presenter.setSendVisible(it) }
            .pairWithLatestFrom(signalSession)
            .observeOn(ioScheduler)
            .autoDisposable(this)
            .subscribe(TypingSignalConsumer)
    }

    /**
     * Clearing here stops a chosen photo from reappearing when the reply box becomes active again.
     */
    override fun willResignActive() {
        imageIntentService.clearPhoto()
    }

    interface ProviderChatReplyBoxPresenter {
        val textChanges: Observable<String>
        val sendButtonClicks: Observable<Unit>
        val photoButtonClicks: Observable<Unit>
        val removePhotoClicks: Observable<Unit>

        fun setSendVisible(visible: Boolean)
        fun setPhotoPreview(photoUri: Uri)
        fun showPhotoError()
        fun clearReplyBoxAfterSending()
    }
}
