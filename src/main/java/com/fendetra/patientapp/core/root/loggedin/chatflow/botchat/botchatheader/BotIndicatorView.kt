/*
 * Plays a Lottie eye animation by mapping each bot state to a frame range, a repeat mode and a
 * speed. Setting botState calls invokeTransition with the old and new state, which picks a
 * sequence for startAnimation to configure and play. While the pulsing range plays, a new state is
 * stored in queuedBotState instead. The end listener then replays that transition from PULSING.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState.AWAITING_INPUT
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState.LOADING
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState.PULSING
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState.RESTING

/**
 * This class represents a component at the top of the bot chat screen
 * that displays a swirling eye animation based on [BotIndicatorState].
 */
class BotIndicatorView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_bot_indicator_view, this)
    // The listener applies a state that was queued during a pulse. Because it starts from PULSING,
    // a queued RESTING gets the AWAITING_INPUT_TO_RESTING range.
    findViewById<LottieAnimationView>(R.id.eye_animation).addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator?) {}
      override fun onAnimationRepeat(animation: Animator?) {}
      override fun onAnimationCancel(animation: Animator?) {}
      override fun onAnimationEnd(animation: Animator?) {
        if (queuedBotState != null) {
          invokeTransition(PULSING, queuedBotState!!)
          queuedBotState = null
        }
      }
    })
  }

  companion object {
    /**
     * Each sequence is a start frame, an end frame, an optional speed multiplier and a looping
     * flag.
     */
    object Sequences {
      /**
       * Looping repeats without end, so LOADING runs until another sequence replaces it.
       */
      val LOADING = AnimationSequence(61, 165, isLooping = true)


      // Transitions requested while this plays are queued until it ends
      val PULSING = AnimationSequence(216, 291)

      val AWAITING_INPUT = AnimationSequence(185, 199, 1.25f)

      /**
       * Starts at frame 165, where the LOADING loop ends, and plays at 1.75 times speed.
       */
      val LOADING_TO_RESTING = AnimationSequence(165, 184, 1.75f)

      val AWAITING_INPUT_TO_RESTING = AnimationSequence(10, 20)
    }
  }

  /**
   * Only the latest request survives, because each one made during a pulse overwrites it.
   */
  private var queuedBotState: BotIndicatorState? = null
  /**
   * Holds the state whose sequence last started, so it lags botState while a request waits in the
   * queue.
   */
  var currentlyAnimatingState: BotIndicatorState? = AWAITING_INPUT
    private set

  // Some modules require the bot indicator to utilize an alternative eye color
  // In that case we load a different Lottie animation
  var useAlternateModule = false
    set(value) {
      findViewById<LottieAnimationView>(R.id.eye_animation).setAnimation(
        if (value) {
          "animations/SecondaryBotIndicator.json"
        } else {
          "animations/PrimaryBotIndicator.json"
        }
      )
      field = value
    }

  var botState = AWAITING_INPUT
    set(value) {
      // Runs before the assignment, so invokeTransition still sees the previous state. Setting the
      // same value again restarts its sequence.
      invokeTransition(field, value)
      field = value
    }

  fun invokeTransition(oldState: BotIndicatorState?, newState: BotIndicatorState?) {
    // A pulse is recognised by the view's min frame equalling frame 216, which no other sequence
    // starts at.
    if (findViewById<LottieAnimationView>(R.id.eye_animation).isAnimating &&
      (findViewById<LottieAnimationView>(R.id.eye_animation).minFrame == Sequences.PULSING.start.toFloat())) {
      queuedBotState = newState
      return
    }
    currentlyAnimatingState = newState
    when {
      (newState == AWAITING_INPUT) -> startAnimation(Sequences.AWAITING_INPUT)
      (newState == PULSING) -> startAnimation(Sequences.PULSING)
      (newState == LOADING) -> startAnimation(Sequences.LOADING)
      (newState == RESTING && oldState == LOADING) -> startAnimation(Sequences.LOADING_TO_RESTING)
      else -> startAnimation(Sequences.AWAITING_INPUT_TO_RESTING)
    }
  }

  fun startAnimation(
    sequence: AnimationSequence
  ) {
    // A repeat count of 0 plays the range once.
    val repeat = if (sequence.isLooping) LottieDrawable.INFINITE else 0
    findViewById<LottieAnimationView>(R.id.eye_animation).setMinAndMaxFrame(sequence.start, sequence.end)
    findViewById<LottieAnimationView>(R.id.eye_animation).repeatCount = repeat
    findViewById<LottieAnimationView>(R.id.eye_animation).speed = sequence.speed
    findViewById<LottieAnimationView>(R.id.eye_animation).playAnimation()
  }
}
