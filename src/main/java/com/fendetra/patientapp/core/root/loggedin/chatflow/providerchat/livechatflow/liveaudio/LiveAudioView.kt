/*
 * Renders a live audio call screen and acts as the presenter for LiveAudioInteractor. The
 * interactor subscribes to throttled click streams from the end, mute and speaker buttons, and
 * pushes call state back through the display and show methods. Every method looks up its child
 * view by id on each call, so the layout holding those ids must already be inflated into this
 * FrameLayout before any method or stream is first used. Both toasts are built with ToastCompat
 * and shown through its base toast.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable
import me.drakeet.support.toast.ToastCompat

class LiveAudioView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LiveAudioInteractor.LiveAudioPresenter {

  // region Delegates - Rx

  override val callEndButtonThrottledClick: Observable<Unit> by lazy { findViewById<View>(R.id.audio_call_end).throttledClick() }
  /**
   * Lazy delegation defers the id lookup until the interactor first reads the stream, then reuses
   * the same Observable on later reads.
   */
  override val muteButtonThrottledClick: Observable<Unit> by lazy { findViewById<View>(R.id.audio_call_mute).throttledClick() }
  override val speakerButtonThrottledClick: Observable<Unit> by lazy { findViewById<View>(R.id.audio_call_speaker).throttledClick() }

  // endregion

  // region LiveAudioPresenter
  override fun displayAudioInfo(drName: String, drPhoto: String?) {
    findViewById<TextView>(R.id.audio_call_name).text = drName
    // A null photo skips the update and leaves whatever image the view already holds.
    drPhoto?.let { findViewById<SimpleDraweeView>(R.id.audio_call_photo).setImageURI(it) }
  }

  override fun displayCallEnded() {
    ToastCompat.makeText(context, resources.getString(R.string._986c_toast_call_ended), Toast.LENGTH_SHORT).baseToast.show()
  }

  override fun displayError(errorMessage: String) {
    ToastCompat.makeText(context, errorMessage, Toast.LENGTH_SHORT).baseToast.show()
  }

  override fun displayIsMuted(isMuted: Boolean) {
    // Muted shows the teal icon on the solid white circle; unmuted shows the white icon on the 30
    // variant of the circle background.
    findViewById<ImageButton>(R.id.audio_call_mute).setImageResource(if (isMuted) R.drawable._986c_ic_mic_off_teal else R.drawable._986c_ic_mic_off_white)
    findViewById<ImageButton>(R.id.audio_call_mute).setBackgroundResource(if (isMuted) R.drawable._986c_bg_circle_white else R.drawable._986c_bg_circle_white_30)
  }

  override fun displayIsSpeakerPhoneOn(speakerPhoneIsOn: Boolean) {
    findViewById<ImageButton>(R.id.audio_call_speaker).setImageResource(if (speakerPhoneIsOn) R.drawable._986c_ic_volume_up_teal else R.drawable._986c_ic_volume_up_white)
    findViewById<ImageButton>(R.id.audio_call_speaker).setBackgroundResource(if (speakerPhoneIsOn) R.drawable._986c_bg_circle_white else R.drawable._986c_bg_circle_white_30)
  }

  override fun setDebugDisplayText(callStats: String) {
    // The stats string is passed as a format argument into the template resource rather than shown
    // raw.
    findViewById<TextView>(R.id.audio_call_stats).text = resources.getString(R.string._986c_call_debug_stat_audio_template, callStats)
  }

  override fun showAudioStats(isInDebugMode: Boolean) {
    // Text set by setDebugDisplayText is kept while hidden, so toggling debug mode reveals the
    // latest stats.
    findViewById<TextView>(R.id.audio_call_stats).setVisible(isInDebugMode)
  }

  override fun showPoorConnection(shouldShow: Boolean) {
    findViewById<View>(R.id.audio_call_poor_connection).setVisible(shouldShow)
  }

  override fun showProgressSpinner(shouldShow: Boolean) {
    findViewById<ProgressOverlaySpinner>(R.id.audio_call_progress).setVisible(shouldShow)
  }

  // endregion
}
