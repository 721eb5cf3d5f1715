/*
 * Drives a Lottie animation view from a four-value state. Assigning botState sets a localized
 * content description, may announce it for accessibility, and then plays the frame range for the
 * new state. startAnimation limits playback to one AnimationSequence's frames, sets looping and
 * speed, and starts playing. The move into RESTING depends on the prior state, so the setter reads
 * the old value before storing the new one.
 */
package com.fendetra.flowrunner.android.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

class BotIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : LottieAnimationView(context, attrs) {

    /**
     * This is only the initial value, because the setter, and with it the description and
     * animation, runs only on the first assignment.
     */
    var botState = BotIndicatorState.AWAITING_INPUT
        set(value) {

            contentDescription = context.getString(
                when (value) {
                    BotIndicatorState.RESTING -> R.string._986f_bot_indicator_resting
                    BotIndicatorState.AWAITING_INPUT -> R.string._986f_bot_indicator_ready
                    BotIndicatorState.PULSING -> R.string._986f_bot_indicator_glowing
                    BotIndicatorState.LOADING -> R.string._986f_bot_indicator_loading
                },
            )

            // Always announce when the indicator becomes ready for input. Otherwise only
            // announce state changes when the indicator is accessibility focused.
            if (isAccessibilityFocused || value == BotIndicatorState.AWAITING_INPUT) {
                announceForAccessibility(contentDescription)
            }

            // This must be read before field is overwritten at the end, since the RESTING branch
            // uses it to pick the transition.
            val previousValue = field

            when (value) {
                BotIndicatorState.AWAITING_INPUT ->
                    startAnimation(Sequences.AWAITING_INPUT)

                BotIndicatorState.PULSING ->
                    startAnimation(Sequences.PULSING)

                BotIndicatorState.LOADING ->
                    startAnimation(Sequences.LOADING)

                BotIndicatorState.RESTING -> {
                    // Coming from LOADING, this plays frames 165 to 184, which start where the
                    // LOADING loop's range ends. Any other prior state uses frames 10 to 20.
                    if (previousValue == BotIndicatorState.LOADING) {
                        startAnimation(Sequences.LOADING_TO_RESTING)
                    } else {
                        startAnimation(Sequences.AWAITING_INPUT_TO_RESTING)
                    }
                }
            }

            field = value
        }

    fun startAnimation(sequence: AnimationSequence) {
        val (start, end) = sequence
        setMinAndMaxFrame(start, end)
        // Looping sequences repeat until another sequence is started, while the others play once
        // with a repeat count of 0.
        repeatCount = if (sequence.isLooping) {
            ValueAnimator.INFINITE
        } else {
            0
        }
        speed = sequence.speed
        playAnimation()
    }

    object Sequences {
        val LOADING = AnimationSequence(61, 165, isLooping = true)
        val PULSING = AnimationSequence(216, 291, isLooping = true)
        val AWAITING_INPUT = AnimationSequence(185, 199, speed = 1.25F)
        val AWAITING_INPUT_TO_RESTING = AnimationSequence(10, 20)
        val LOADING_TO_RESTING = AnimationSequence(165, 184, speed = 1.75F)
    }
}
