/*
 * Drives the bot chat overlay. While active, it forwards the presenter's photo, skip and send
 * clicks to the listener. It also derives photo-button visibility, send-button state and the
 * visible primary button from the photo Uri stream, the send-enabled stream and the capabilities.
 * autoDisposable ties every subscription to the interactor's lifecycle, so they all end when it
 * deactivates.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import android.net.Uri
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.OverlayCapabilities
import com.fendetra.patientapp.core.service.ImageIntentService
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class BotChatOverlayInteractor :
    Interactor<BotChatOverlayInteractor.BotChatOverlayPresenter, BotChatOverlayRouter>() {
    internal lateinit var presenter: BotChatOverlayPresenter
    internal lateinit var imageIntentService: ImageIntentService
    internal lateinit var listener: Listener
    internal lateinit var emptyUri: Uri
    internal lateinit var capabilities: OverlayCapabilities
    internal lateinit var isSendEnabled: Observable<Boolean>
    internal lateinit var mainThreadScheduler: Scheduler
    internal lateinit var computationScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.photoButtonClicks.autoDisposable(this).subscribe {
            listener.photoButtonClicked()
        }

        presenter.skipButtonClicks.autoDisposable(this).subscribe {
            listener.skipButtonClicked()
        }

        presenter.sendButtonClicks.autoDisposable(this).subscribe {
            listener.sendButtonClicked()
        }

        // This pairs the selected photo Uri with the fixed photos flag. Subscription waits 400 ms
        // on the computation scheduler, and pairs reach PhotoVisibilityConsumer on the main
        // thread.
        combineLatestToPair(imageIntentService.selectedPhotoUri, Observable.just(capabilities.photos))
            .distinctUntilChanged()
            .delaySubscription(400, TimeUnit.MILLISECONDS, computationScheduler)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(PhotoVisibilityConsumer(this))

        // This pairs send-enabled with skippable. There is no delay here, so the send button's
        // state is set from the first value.
        combineLatestToPair(isSendEnabled, Observable.just(capabilities.skippable))
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(SendButtonEnabledConsumer(this))

        // SEND is chosen whenever sending is enabled; otherwise SKIP if skippable, else SEND. For
        // example, enabled false with skippable true gives SKIP, while enabled false with
        // skippable false still gives SEND.
        isSendEnabled
            .combineLatest(Observable.just(capabilities.skippable)) { isSendEnabled, skippable ->
                when {
                    isSendEnabled -> VisiblePrimaryButton.SEND
                    skippable -> VisiblePrimaryButton.SKIP
                    else -> VisiblePrimaryButton.SEND
                }
            }
            .distinctUntilChanged()
            .delaySubscription(300, TimeUnit.MILLISECONDS, computationScheduler)
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                presenter.setVisiblePrimaryButton(it)
            }
    }

    /**
     * The listener receives the overlay's button clicks one-for-one as the presenter emits them.
     */
    interface Listener {
        fun photoButtonClicked()
        fun skipButtonClicked()
        fun sendButtonClicked()
    }

    interface BotChatOverlayPresenter {
        val photoButtonClicks: Observable<Unit>
        val skipButtonClicks: Observable<Unit>
        val sendButtonClicks: Observable<Unit>
        fun setVisiblePrimaryButton(button: VisiblePrimaryButton)
        fun setPhotoButtonVisible(visible: Boolean)
        fun setSendButtonEnabled(isSendEnabled: Boolean, visibleToUser: Boolean)
    }

    enum class VisiblePrimaryButton {
        SEND, SKIP
    }
}
