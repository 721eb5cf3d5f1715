/*
 * Drives a live audio call as a RIB: on activation it watches the TokBox service's current call
 * and asks once for audio-call permission. When permission is granted, the first current call goes
 * to SessionCreateConsumer; when it is denied, that branch only records an id in providerId. The
 * session and publisher fields are shared state. SessionListener creates and publishes a publisher
 * once connected, subscribes to the remote stream and loads provider details, and releaseSession
 * tears both down on resign. Presenter clicks toggle mute and speaker flags or end the call, and
 * pause and resume events go to separate consumers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.config.PermissionConfig
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.CallStatsListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherKitWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherListenerAdapter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberBuilder
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import com.fendetra.patientapp.core.util.observables.unwrap
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.uber.autodispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.RibInteractor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent.Type.PAUSE
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent.Type.RESUME
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

@RibInteractor
class LiveAudioInteractor : Interactor<LiveAudioInteractor.LiveAudioPresenter, LiveAudioRouter>() {

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var presenter: LiveAudioPresenter

    @Inject
    lateinit var tokBoxService: TokBoxService

    @Inject
    lateinit var permissionsService: PermissionsService

    @Inject
    lateinit var providerService: ProviderProfileService

    @Inject
    lateinit var sessionBuilder: SessionBuilder

    @Inject
    lateinit var publisherBuilder: PublisherBuilder

    @Inject
    lateinit var subscriberBuilder: SubscriberBuilder

    @Inject
    lateinit var audioDevice: AudioDeviceWrapper

    @Inject
    lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>

    @Inject
    @Named("io")
    lateinit var ioScheduler: Scheduler

    @Inject
    @Named("mainThread")
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var logger: Logger

    @JvmField
    @Inject
    @Named("isInDebugMode")
    var isInDebugMode: Boolean = false

    /**
     * Set when the session connects and cleared by releaseSession; mute changes reach the outgoing
     * audio only while this is non-null.
     */
    internal var publisher: PublisherWrapper? = null
    /**
     * Set to null by onStreamDropped and releaseSession, after which every call made through it
     * here becomes a no-op.
     */
    internal var session: SessionWrapper? = null
    /**
     * Toggled by onMuteClicked and starts unmuted for each interactor instance.
     */
    internal var isMuted = false
    /**
     * Mirrors the chosen audio output; onStreamCreated applies it again once the local stream
     * exists.
     */
    internal var speakerPhoneIsOn = false
    /**
     * Passed to getProvider when the remote stream arrives, so one of the call branches must fill
     * it first; if neither has emitted by then, the initial value is passed.
     */
    private var providerId: String = ""

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Create the session while no call is current
        tokBoxService.getCurrentCall()
            .filter { !it.isPresent }
            .firstElement()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { this.onCallPending() }

        // shareAndRepeatLast lets both branches below read one permission request, and ifTrue and
        // ifFalse split on its result. Each branch's firstElement handles only the first current
        // call, after which that branch completes.
        val audioGranted = permissionsService.requestPermissions(PermissionConfig.AUDIO_CALL.requestCode).shareAndRepeatLast()

        // With audio permission, connect the session once a call is current
        audioGranted
            .ifTrue()
            .switchMap { tokBoxService.getCurrentCall() }
            .unwrap()
            .firstElement()
            .observeOn(mainThreadScheduler)
            .doOnSuccess { providerId = it.providerId }
            .autoDisposable(this)
            // The builder connects the new session at once.
            .subscribe(SessionCreateConsumer(this))

        // Without audio permission, only take the session id of the current call
        audioGranted
            .ifFalse()
            .switchMap { tokBoxService.getCurrentCall() }
            .unwrap()
            .firstElement()
            .map { it.sessionId }
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { onSessionIdReceived(it) }

        // Mute and speaker clicks have no observeOn, so they run on whatever thread the presenter
        // streams emit on.
        presenter.muteButtonThrottledClick
            .autoDisposable(this)
            .subscribe { onMuteClicked() }

        presenter.speakerButtonThrottledClick
            .autoDisposable(this)
            .subscribe { onSpeakerClicked() }

        // Call end is moved to the main thread before it reads session and notifies listener.
        presenter.callEndButtonThrottledClick
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe { onCallEndClicked() }

        // Pause and resume events are picked out of the shared lifecycle stream by their
        // predicates and sent to separate consumers.
        lifecycleScopeProvider.lifecycle()
            .filter(PauseEventPredicate)
            .autoDisposable(this)
            .subscribe(SessionPauseConsumer(this))

        lifecycleScopeProvider.lifecycle()
            .filter(ResumeEventPredicate)
            .autoDisposable(this)
            .subscribe(SessionResumeConsumer(this))

        // In debug mode this shows the stats area that setDebugDisplayText fills from
        // onStreamReceived.
        presenter.showAudioStats(isInDebugMode)
    }

    override fun willResignActive() {
        // Teardown runs on the main thread scheduler, after this interactor's subscriptions have ended.
        mainThreadScheduler.scheduleDirect { releaseSession() }
    }

    /**
     * Passes false, the same mode as speakerPhoneIsOn being false, while waiting for a call.
     */
    private fun onCallPending() {
        logger.info("Call pending")
        audioDevice.setAudioOutputMode(false)
    }

    /**
     * providerId is set here in the no-permission branch, else from the call; onStreamReceived reads it.
     */
    private fun onSessionIdReceived(sessionId: String) {
        logger.debug("onSessionIdReceived")
        providerId = sessionId
    }

    /**
     * Flips the flag and updates the UI even with no publisher; with one, publishAudio is set to
     * the inverse, so isMuted true stops sending microphone audio.
     */
    private fun onMuteClicked() {
        isMuted = !isMuted
        presenter.displayIsMuted(isMuted)
        publisher?.let {
            it.publisher.publishAudio = !isMuted
        }
    }

    /**
     * Each click alternates the mode: false becomes true on the first click, then goes back to
     * false.
     */
    private fun onSpeakerClicked() {
        logger.debug("onSpeakerClicked")
        speakerPhoneIsOn = !speakerPhoneIsOn
        audioDevice.setAudioOutputMode(speakerPhoneIsOn)
        presenter.displayIsSpeakerPhoneOn(speakerPhoneIsOn)
    }

    /**
     * Rejects the call only when a connected session id is known, but reports listener.callEnded
     * either way.
     */
    private fun onCallEndClicked() {
        logger.debug("onCallEndClicked")
        session?.session?.sessionId?.let {
            tokBoxService.rejectCall(it)
        }
        listener.callEnded()
        logger.info("onCallEndClicked")
    }

    /**
     * Order matters: the publisher is unpublished from the still-held session before it is
     * destroyed. Clearing the session listener before disconnect detaches SessionListener, whose
     * onDisconnected would otherwise reject the call and report callEnded. Each field is nulled,
     * so a second run does nothing.
     */
    private fun releaseSession() {
        logger.debug("releaseSession")

        // release Publisher and Session in BG thread
        publisher?.let {
            // Passes true only when a publisher existed, the opposite of the pending-call setting.
            audioDevice.setAudioOutputMode(true)
            session?.session?.unpublish(it.publisher)
            it.publisher.destroy()
            publisher = null
        }

        session?.session?.let {
            it.setSessionListener(null)
            it.disconnect()
            session = null
        }
    }

    /**
     * Receives session events; several handlers ignore the session argument and use the
     * interactor's session field instead.
     */
    inner class SessionListener : com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionListener {
        override fun onConnected(session: SessionWrapper?) {
            logger.debug("Session onConnected")
            // Builds the publisher from the injected context, registers its listener and publishes
            // through the stored session; answerCall runs only after publish has been requested.
            Publisher.Builder(publisherBuilder.context).build().let {
                val publisherWrapper = PublisherWrapper(it)
                this@LiveAudioInteractor.publisher = publisherWrapper
                publisherWrapper.publisher.setPublisherListener(PublisherListenerAdapter(PublisherListener()))
                this@LiveAudioInteractor.session?.session?.publish(publisherWrapper.publisher)
            }
            tokBoxService.answerCall()
        }

        /**
         * Rejects the call by the reporting session's id when one is given, then shows the ended
         * state and tells the parent.
         */
        override fun onDisconnected(session: SessionWrapper?) {
            logger.debug("Session onDisconnected")
            session?.let {
                tokBoxService.rejectCall(it.session.sessionId)
            }
            presenter.displayCallEnded()
            listener.callEnded()
        }

        /**
         * Always logs the attachment state and, when present, the error code name; the message is
         * shown only while attached, with a fixed text when the error is null.
         */
        override fun onError(session: SessionWrapper?, error: OpentokError?) {
            val data = mutableMapOf<String, String>()
            data["isAttached"] = isAttached.toString()
            error?.let { data["code"] = it.errorCode.name }
            logger.error("Session error: ${error?.message}", data)
            if (isAttached) {
                val message = error?.message ?: "Session Error"
                presenter.displayError(message)
            }
        }

        /**
         * Disconnects and drops the stored session when the remote stream is lost; a later
         * releaseSession then skips the unpublish and disconnect steps but still destroys the
         * publisher.
         */
        override fun onStreamDropped(session: SessionWrapper?, stream: Stream?) {
            logger.debug("Session onStreamDropped")
            this@LiveAudioInteractor.session?.let {
                it.session.disconnect()
                this@LiveAudioInteractor.session = null
            }
        }

        override fun onStreamReceived(session: SessionWrapper?, stream: Stream?) {
            logger.debug("Session onStreamReceived")
            presenter.showProgressSpinner(false)
            // stream!! throws if the callback passes null.
            val subscriber = subscriberBuilder.build(stream!!).subscriber
            subscriber.setAudioStatsListener(CallStatsListener { callStats ->
                if (isInDebugMode)
                    presenter.setDebugDisplayText(callStats.toString())
                // Loss above 0.2 flags a poor connection: 0.25 shows the warning and exactly 0.2
                // clears it, and every stats update evaluates this again.
                presenter.showPoorConnection(callStats.packetLoss > 0.2)
            })
            session?.session?.subscribe(subscriber)
            // Fetches the provider with whichever id the call branches stored and hands the result
            // to ProviderAudioInfoConsumer on the main thread.
            providerService.getProvider(providerId, null)
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@LiveAudioInteractor)
                .subscribe(ProviderAudioInfoConsumer(this@LiveAudioInteractor))
        }
    }

    /**
     * Handles publisher events; errors follow the same logging and display rule as the session
     * handler.
     */
    inner class PublisherListener : com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherListener {

        override fun onError(publisher: PublisherKitWrapper?, error: OpentokError?) {
            val data = mutableMapOf<String, String>()
            data["isAttached"] = isAttached.toString()
            error?.let { data["code"] = it.errorCode.name }
            logger.error("Publisher error: ${error?.message}", data)
            if (isAttached) {
                val message = error?.message ?: "Publisher Error"
                presenter.displayError(message)
            }
        }

        override fun onStreamCreated(publisher: PublisherKitWrapper?, stream: Stream?) {
            logger.debug("Publisher onStreamCreated")
            // Applies the current speaker choice once the local stream exists, replacing the mode
            // set by onCallPending.
            audioDevice.setAudioOutputMode(speakerPhoneIsOn)
        }

        override fun onStreamDestroyed(publisher: PublisherKitWrapper?, stream: Stream?) {
            logger.debug("Publisher onStreamDestroyed")
        }
    }

    /**
     * Callbacks to the parent; callEnded can come from both the end button and a session
     * disconnect.
     */
    interface Listener {
        fun callEnded()
        fun permissionDenied()
    }

    /**
     * View contract: render calls plus the throttled click streams that didBecomeActive subscribes
     * to.
     */
    interface LiveAudioPresenter {
        fun setDebugDisplayText(text: String)
        fun showProgressSpinner(show: Boolean)
        fun displayAudioInfo(drName: String, drPhoto: String?)
        fun displayIsMuted(isMuted: Boolean)
        fun displayIsSpeakerPhoneOn(isSpeakerPhoneOn: Boolean)
        fun displayCallEnded()
        fun displayError(message: String)
        fun showPoorConnection(shouldShow: Boolean)
        fun showAudioStats(shouldShow: Boolean)
        val muteButtonThrottledClick: Observable<Unit>
        val speakerButtonThrottledClick: Observable<Unit>
        val callEndButtonThrottledClick: Observable<Unit>
    }
}
