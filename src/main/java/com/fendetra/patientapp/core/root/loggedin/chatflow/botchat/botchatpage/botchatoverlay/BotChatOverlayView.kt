/*
 * Draws the chat overlay's camera, send and skip buttons, exposes their throttled clicks, and
 * carries out the interactor's show, hide and enable calls. setSendButtonEnabled writes the send
 * flag into isSendEnabledSubject, and sendButtonClicks reads it, so send clicks can be blocked
 * even when the button's own enabled state is left alone. Every show or hide goes through
 * animateButton.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import android.annotation.SuppressLint
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayInteractor.VisiblePrimaryButton
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.observables.withLatestFrom
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.subjects.BehaviorSubject

@SuppressLint("ViewConstructor")
class BotChatOverlayView constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs,
    0
), BotChatOverlayInteractor.BotChatOverlayPresenter {

  /**
   * Holds the latest send-enabled flag, updated on every setSendButtonEnabled call whatever
   * visibleToUser is.
   */
  val isSendEnabledSubject = BehaviorSubject.create<Boolean>()

  /**
   * Built lazily, so the view lookup happens on first access and not during construction.
   */
  override val photoButtonClicks by lazy {
    val view = findViewById<View>(R.id.camera_button)
    view.throttledClick
  }

  /**
   * share() lets several subscribers reuse one click subscription and one gate chain.
   */
  override val sendButtonClicks by lazy {
    val view = findViewById<Button>(R.id.send_button)
    view.throttledClick
        // only forward clicks while sending is enabled
        .withLatestFrom(isSendEnabledSubject) { _, isSendEnabled -> isSendEnabled }
        .filter { it == true }
        .map { }
        .share()
  }

  override val skipButtonClicks by lazy {
    val view = findViewById<View>(R.id.skip_button)
    view.throttledClick
  }

  override fun setPhotoButtonVisible(visible: Boolean) {
    val cameraButton = findViewById<ImageButton>(R.id.camera_button)
    animateButton(cameraButton, visible)
  }

  override fun setSendButtonEnabled(
    enabled: Boolean,
    visibleToUser: Boolean
  ) {
    // Written first and always: with enabled=false and visibleToUser=false the button keeps its
    // old isEnabled, but sendButtonClicks still drops its clicks.
    isSendEnabledSubject.onNext(enabled)

    if (visibleToUser) {
      val sendButton = findViewById<Button>(R.id.send_button)
      sendButton.isEnabled = enabled
    }
  }

  /**
   * The button that matches visibleButton slides in and the other slides out; for SEND, send
   * slides up and skip slides down.
   */
  override fun setVisiblePrimaryButton(visibleButton: VisiblePrimaryButton) {
    val sendButton = findViewById<Button>(R.id.send_button)
    animateButton(sendButton, visibleButton == VisiblePrimaryButton.SEND)

    val skipButton = findViewById<Button>(R.id.skip_button)
    animateButton(skipButton, visibleButton == VisiblePrimaryButton.SKIP)
  }

  fun animateButton(
    view: View,
    visible: Boolean
  ) {
    if (visible) {
      val slideInAnimator = AnimatorInflater.loadAnimator(
          context,
          R.animator._986c_overlay_button_slide_up
      )
      slideInAnimator.setTarget(view)
      // Made visible before the animator starts so the slide-up can be seen; each call inflates a
      // fresh animator.
      view.setVisible(true)
      slideInAnimator.start()
    } else {
      val slideOutAnimator = AnimatorInflater.loadAnimator(
          context,
          R.animator._986c_overlay_button_slide_down
      )
      slideOutAnimator.setTarget(view)
      slideOutAnimator.start()
    }
  }
}
