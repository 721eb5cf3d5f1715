/*
 * Runs the incoming call screen while it is active. Accept and reject taps from the presenter go
 * to the listener, the provider's name and photo are fetched for display, and the call type is
 * shown. The reject path asks the TokBox service to reject the stored session before it informs
 * the listener. Every subscription is bound through autoDisposable, so each one ends with the
 * interactor's active lifecycle.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.Unit

class IncomingLiveChatInteractor
    : Interactor<IncomingLiveChatInteractor.IncomingLiveChatPresenter, IncomingLiveChatRouter>() {

    @Inject lateinit var presenter: IncomingLiveChatPresenter
    @Inject lateinit var listener: Listener
    @Inject lateinit var tokBoxService: TokBoxService

    // Both ids default to empty, and rejectCall and getProvider receive whatever value they hold
    // at the time of use.
    var sessionId: String = ""
    var providerId: String = ""
    lateinit var callType: StreamType

    @Inject lateinit var providerProfileService: ProviderProfileService
    @Inject lateinit var mainThreadScheduler: Scheduler

    override fun didBecomeActive(savedInstanceState: Bundle?) {

        presenter.acceptButtonClick.autoDisposable(this).subscribe {
            listener.callAccepted()
        }

        presenter.rejectButtonClick.autoDisposable(this).subscribe {
            // The rejection is issued to the service before the listener is told, so the listener
            // always runs after the request is sent.
            tokBoxService.rejectCall(sessionId)
            listener.callRejected()
        }

        // Results are moved to the main thread scheduler because displayProviderInfo writes to
        // views.
        providerProfileService.getProvider(providerId, null).observeOn(mainThreadScheduler).autoDisposable(this).subscribe { provider ->
            presenter.displayProviderInfo(provider.fullName, provider.attachmentUri)
        }

        presenter.setCallType(callType)
    }

    interface Listener {
        fun callAccepted()
        fun callRejected()
    }


    interface IncomingLiveChatPresenter {

        val acceptButtonClick: Observable<Unit>

        val rejectButtonClick: Observable<Unit>

        fun displayProviderInfo(drName: String, drPhoto: String?)

        fun setCallType(callType: StreamType)
    }
}
