/*
 * Lottie view that shows the check-in bot's state by playing one frame range of a single
 * animation. Assigning botState updates the spoken content description and picks a Sequences
 * entry. startAnimation then applies that entry's frame bounds, repeat count and speed before
 * playing.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R

class BotIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : LottieAnimationView(
    context,
    attrs,
) {

    /**
     * Frame ranges within the view's Lottie composition. LOADING_TO_RESTING begins at frame 165,
     * where the LOADING loop ends.
     */
    object Sequences {
        val LOADING = AnimationSequence(
            start = 61,
            end = 165,
            isLooping = true,
        )

        val PULSING = AnimationSequence(
            start = 216,
            end = 291,
            isLooping = true,
        )

        val AWAITING_INPUT = AnimationSequence(
            start = 185,
            end = 199,
            speed = 1.25f,
        )

        val LOADING_TO_RESTING = AnimationSequence(
            start = 165,
            end = 184,
            speed = 1.75f,
        )

        val AWAITING_INPUT_TO_RESTING = AnimationSequence(
            start = 10,
            end = 20,
        )
    }

    fun startAnimation(sequence: AnimationSequence) {
        setMinAndMaxFrame(sequence.start, sequence.end)
        // -1 repeats the animation indefinitely
        repeatCount = if (sequence.isLooping) {
            -1
        } else {
            0
        }
        // Speed scales the playback rate: AWAITING_INPUT's 14 frames (185 to 199) at 1.25 take the
        // time of 11.2 frames.
        speed = sequence.speed
        playAnimation()
    }

    /**
     * The initial value is assigned without running the setter, so no description or animation is
     * set until the first assignment. Assigning the same state again restarts its animation.
     */
    var botState: BotIndicatorState = BotIndicatorState.AWAITING_INPUT
        set(value) {
            val resId = when (value) {
                BotIndicatorState.RESTING -> R.string._986c_bot_indicator_resting
                BotIndicatorState.AWAITING_INPUT -> R.string._986c_bot_indicator_ready
                BotIndicatorState.PULSING -> R.string._986c_bot_indicator_glowing
                BotIndicatorState.LOADING -> R.string._986c_bot_indicator_loading
            }
            contentDescription = context.getString(resId)
            // The change is announced every time while the view has accessibility focus, and
            // always when the bot is awaiting input.
            if (isAccessibilityFocused ||
                value == BotIndicatorState.AWAITING_INPUT
            ) {
                announceForAccessibility(contentDescription)
            }
            // field still holds the previous state here, because it is overwritten only at the end
            // of the setter.
            val wasLoading = field == BotIndicatorState.LOADING
            when (value) {
                BotIndicatorState.AWAITING_INPUT -> startAnimation(Sequences.AWAITING_INPUT)
                BotIndicatorState.PULSING -> startAnimation(Sequences.PULSING)
                BotIndicatorState.LOADING -> startAnimation(Sequences.LOADING)
                else -> when {
                    // RESTING after LOADING continues from the loading loop's last frame, and
                    // RESTING after any other state plays AWAITING_INPUT_TO_RESTING.
                    value == BotIndicatorState.RESTING && wasLoading -> startAnimation(Sequences.LOADING_TO_RESTING)
                    else -> startAnimation(Sequences.AWAITING_INPUT_TO_RESTING)
                }
            }
            field = value
        }
}
