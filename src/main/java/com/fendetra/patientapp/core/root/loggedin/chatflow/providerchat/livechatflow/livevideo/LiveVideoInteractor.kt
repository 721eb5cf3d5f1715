/*
 * Runs one live video call for the current call: once active, it exits at once when no call is
 * present, otherwise asks for video-call permission and, depending on the result, either builds a
 * session for the call or rejects it and reports the denial. Session callbacks then create and
 * publish the local camera feed, answer the call and subscribe to the remote stream, whose audio
 * and video stats feed a poor-connection indicator. Presenter clicks toggle mute, swap camera,
 * flip the feeds and end the call, while activity pause and resume are passed to the session. The
 * session and publisher fields are shared between these subscriptions and callbacks, and every use
 * goes through safe calls, so events that arrive before connection or after teardown do nothing.
 * Any disconnect ends in onDisconnected, which rejects the call by session id and tells the
 * listener the call ended.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.config.PermissionConfig
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.CallStats
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.CallStatsListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherKitWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherListenerAdapter
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionWrapper
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberKitWrapper
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PermissionsService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.util.observables.ifFalse
import com.fendetra.patientapp.core.util.observables.ifTrue
import com.fendetra.patientapp.core.util.observables.shareAndRepeatLast
import com.fendetra.patientapp.core.util.observables.unwrap
import com.opentok.android.OpentokError
import com.opentok.android.Stream
import com.uber.autodispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent.Type.PAUSE
import com.uber.rib.core.lifecycle.ActivityLifecycleEvent.Type.RESUME
import io.reactivex.Observable
import io.reactivex.Scheduler

class LiveVideoInteractor : Interactor<LiveVideoInteractor.LiveVideoPresenter, LiveVideoRouter>() {

    /**
     * Null until permission is granted and a current call is found; cleared again when the remote
     * stream drops and during teardown.
     */
    internal var session: SessionWrapper? = null
    internal var publisher: PublisherWrapper? = null

    lateinit var presenter: LiveVideoPresenter
    lateinit var listener: Listener

    lateinit var permissionsService: PermissionsService
    lateinit var lifecycleScopeProvider: LifecycleScopeProvider<ActivityLifecycleEvent>

    lateinit var logger: Logger

    lateinit var sessionBuilder: SessionBuilder
    lateinit var publisherBuilder: PublisherBuilder
    lateinit var subscriberBuilder: SubscriberBuilder

    lateinit var tokBoxService: TokBoxService
    lateinit var providerService: ProviderProfileService

    lateinit var mainThreadScheduler: Scheduler
    lateinit var ioScheduler: Scheduler

    /**
     * Read once in didBecomeActive to show or hide both stats overlays, and again on every stats
     * update to decide whether raw stats text is pushed.
     */
    var isInDebugMode: Boolean = false

    /**
     * Empty until the granted branch stores the call's provider; the session is built after this
     * assignment, so onStreamReceived sees the filled value when it looks up the doctor's name.
     */
    var providerId = ""
    var muted = false
    var flippedFeeds = false
    var poorAudio = false
    var poorVideo = false

    override fun didBecomeActive(savedInstanceState: Bundle?) {

        // If there isn't an active call, exit
        tokBoxService.getCurrentCall()
          .filter { !it.isPresent }
          .firstElement()
          .observeOn(mainThreadScheduler)
          .autoDisposable(this)
          .subscribe { listener.callEnded() }

        // Check/Request camera permissions
        val callWithPermissionEvents = permissionsService
          .requestPermissions(PermissionConfig.VIDEO_CALL.requestCode)
          .shareAndRepeatLast()

        // The granted result of callWithPermissionEvents leads here; firstElement keeps only the
        // first present call, so at most one session is built per activation.
        callWithPermissionEvents
          .ifTrue()
          .switchMap { tokBoxService.getCurrentCall() }
          .unwrap()
          .firstElement()
          .observeOn(mainThreadScheduler)
          .autoDisposable(this)
          .subscribe { call ->
              providerId = call.providerId
              // The builder attaches the listener before it connects, so no session callback can
              // arrive unobserved.
              session = sessionBuilder.build(call.sessionId, call.token, SessionListener())
          }

        // The denied result leads here: the current call is rejected by its session id before the
        // parent is told, so the call does not stay pending.
        callWithPermissionEvents
          .ifFalse()
          .switchMap { tokBoxService.getCurrentCall() }
          .unwrap()
          .firstElement()
          .observeOn(mainThreadScheduler)
          .autoDisposable(this)
          .subscribe { call ->
              tokBoxService.rejectCall(call.sessionId)
              listener.permissionDenied()
          }

        // Only the first click acts; disconnecting leads to SessionListener.onDisconnected, which
        // does the rest of the call-ending work.
        presenter.endCallClicked
          .firstElement()
          .observeOn(mainThreadScheduler)
          .autoDisposable(this)
          .subscribe { session?.session?.disconnect() }

        // Example: muted starts false, so the first click sets muted true, publishAudio false and
        // shows the muted state; a second click restores audio.
        presenter.muteButtonClicked
          .autoDisposable(this)
          .subscribe {
              muted = !muted
              publisher?.publisher?.publishAudio = !muted
              presenter.setIsMuted(muted)
          }

        presenter.swapCameraClicked
          .autoDisposable(this)
          .subscribe { publisher?.publisher?.cycleCamera() }

        // Only the presenter's layout changes; the publisher and subscriber stay attached as they
        // are.
        presenter.cornerFeedClicked
          .autoDisposable(this)
          .subscribe {
              flippedFeeds = !flippedFeeds
              presenter.flipFeeds(flippedFeeds)
          }

        // Pause the video if the app is "backgrounded" and resume it when it "foregrounded"
        lifecycleScopeProvider.lifecycle()
          .filter { it == ActivityLifecycleEvent.create(PAUSE) }
          .autoDisposable(this)
          .subscribe { session?.session?.onPause() }

        lifecycleScopeProvider.lifecycle()
          .filter { it == ActivityLifecycleEvent.create(RESUME) }
          .autoDisposable(this)
          .subscribe { session?.session?.onResume() }

        // Overlays are shown only in debug mode, matching the stats text that the update methods
        // push only in that mode.
        presenter.showAudioStats(isInDebugMode)
        presenter.showVideoStats(isInDebugMode)
    }

    override fun willResignActive() {
        // Teardown runs asynchronously on the main thread scheduler. The publisher is destroyed before the
        // session disconnects, and both fields may still be set briefly after this method returns.
        mainThreadScheduler.scheduleDirect {
            publisher?.publisher?.destroy()
            // Nulling both fields after teardown turns later clicks and lifecycle events into
            // no-ops.
            publisher = null
            session?.session?.disconnect()
            session = null
        }
    }

    /**
     * Both listeners write into poorAudio and poorVideo, so each update re-evaluates the indicator
     * with the latest value of the other kind.
     */
    private fun listenToCallStats(subscriber: SubscriberKitWrapper) {
        subscriber.subscriber.setAudioStatsListener(CallStatsListener(::updateAudioStats))
        subscriber.subscriber.setVideoStatsListener(CallStatsListener(::updateVideoStats))
    }

    // Audio is considered poor above 20% packet loss
    private fun updateAudioStats(stats: CallStats) {
        if (isInDebugMode) {
            presenter.setAudioStatsText(stats.toString())
        }
        // The comparison is strict: audio loss of exactly 0.2 is not poor. Example: audio loss
        // 0.15 gives poorAudio false, but if the last video loss was 0.15, poorVideo is true and
        // the indicator still shows.
        poorAudio = stats.packetLoss > 0.2
        presenter.showPoorConnection(poorAudio || poorVideo)
    }

    // Video is considered poor above 10% packet loss
    private fun updateVideoStats(stats: CallStats) {
        if (isInDebugMode) {
            presenter.setVideoStatsText(stats.toString())
        }
        poorVideo = stats.packetLoss > 0.1
        presenter.showPoorConnection(poorAudio || poorVideo)
    }

    /**
     * Session events drive the call forward: connect, then receive the remote stream, then drop or
     * disconnect.
     */
    inner class SessionListener : com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionListener {
        override fun onConnected(session: SessionWrapper?) {
            logger.debug("Session onConnected")
            // The publisher can only be published into a connected session, so it is created here
            // rather than in didBecomeActive, and the call is answered only after publishing
            // starts.
            publisherBuilder.build().also {
                publisher = it

                it.publisher.setPublisherListener(PublisherListenerAdapter(PublisherListener()))

                presenter.setPublisher(it)

                session?.session?.publish(it.publisher)

                tokBoxService.answerCall()
            }
        }

        override fun onStreamReceived(session: SessionWrapper?, stream: Stream?) {
            logger.debug("Session onStreamReceived")

            presenter.showProgressSpinner(false)

            // Each received stream gets its own subscriber, stats listeners and provider-name
            // lookup; the spinner is hidden as soon as any remote stream arrives.
            subscriberBuilder.build(stream!!).also {
                listenToCallStats(it)
                session?.session?.subscribe(it.subscriber)

                presenter.setSubscriber(it)

                providerService.getProvider(providerId, null)
                  .observeOn(mainThreadScheduler)
                  .autoDisposable(this@LiveVideoInteractor)
                  .subscribe { provider -> presenter.setDrName(provider.fullName) }
            }
        }

        override fun onStreamDropped(session: SessionWrapper?, stream: Stream?) {
            logger.debug("Session onStreamDropped")
            // A dropped remote stream ends the whole call: disconnecting triggers onDisconnected,
            // and the field is cleared so teardown does not disconnect again.
            this@LiveVideoInteractor.session?.also {
                it.session.disconnect()
                this@LiveVideoInteractor.session = null
            }
        }

        override fun onDisconnected(session: SessionWrapper?) {
            logger.debug("Session onDisconnected")
            // Uses the callback's own session argument, because the field may already be null
            // after onStreamDropped.
            session?.also { tokBoxService.rejectCall(it.session.sessionId) }

            presenter.showToast("Call ended")
            listener.callEnded()
        }

        override fun onError(session: SessionWrapper?, error: OpentokError?) {
            // The log always records attachment state, plus the error code when an error is given;
            // a toast is shown only while the interactor is attached to its presenter.
            logger.error("Session error: ${error?.message}", listOfNotNull("isAttached" to isAttached.toString(), error?.let { "code" to it.errorCode.name }).toMap())
            if (isAttached) {
                presenter.showToast(error?.message ?: "Session error")
            }
        }
    }

    /**
     * Stream events are only logged; errors are handled the same way as session errors.
     */
    inner class PublisherListener : com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherListener {
        override fun onStreamCreated(publisherKit: PublisherKitWrapper?, stream: Stream?) {
            logger.debug("Publisher onStreamCreated")
        }

        override fun onStreamDestroyed(publisherKit: PublisherKitWrapper?, stream: Stream?) {
            logger.debug("Publisher onStreamDestroyed")
        }

        override fun onError(publisherKit: PublisherKitWrapper?, error: OpentokError?) {
            logger.error("Publisher error: ${error?.message}", listOfNotNull("isAttached" to isAttached.toString(), error?.let { "code" to it.errorCode.name }).toMap())
            if (isAttached) {
                presenter.showToast(error?.message ?: "Publisher error")
            }
        }
    }

    /**
     * callEnded can come from the initial no-call check or from onDisconnected.
     */
    interface Listener {
        fun permissionDenied()

        fun callEnded()

    }

    /**
     * Click streams go into the interactor, and the setters and show methods come back out from
     * it; the interactor calls them on the main thread scheduler or directly from the listener
     * callbacks.
     */
    interface LiveVideoPresenter {
        val endCallClicked: Observable<Unit>
        val muteButtonClicked: Observable<Unit>
        val swapCameraClicked: Observable<Unit>
        val cornerFeedClicked: Observable<Unit>

        fun flipFeeds(flip: Boolean)
        fun setDrName(name: String)
        fun setPublisher(publisher: PublisherWrapper)
        fun setSubscriber(subscriber: SubscriberKitWrapper)
        fun setIsMuted(muted: Boolean)
        fun showAudioStats(isInDebugMode: Boolean)
        fun showVideoStats(isInDebugMode: Boolean)
        fun setAudioStatsText(text: String)
        fun setVideoStatsText(text: String)
        fun showProgressSpinner(shouldShow: Boolean)
        fun showPoorConnection(shouldShow: Boolean)
        fun showToast(message: String)
    }
}
