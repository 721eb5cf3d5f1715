/*
 * Shows the bot's state as a Lottie animation. Setting botState updates the content description
 * and may announce it. It then plays a frame range chosen from the new state and, for resting,
 * from the previous state. startAnimation applies a sequence's frame bounds, looping and speed to
 * the eye animation view and plays it.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatheader.AnimationSequence
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState

class BotIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    companion object {
        object Sequences {
            /**
             * Frame ranges within one animation. Looping sequences repeat indefinitely, and the
             * others play once.
             */
            val LOADING = AnimationSequence(start = 61, end = 165, isLooping = true)
            val PULSING = AnimationSequence(start = 216, end = 291, isLooping = true)
            val AWAITING_INPUT = AnimationSequence(start = 185, end = 199, speed = 1.25f)
            val LOADING_TO_RESTING = AnimationSequence(start = 165, end = 184, speed = 1.75f)
            val AWAITING_INPUT_TO_RESTING = AnimationSequence(start = 10, end = 20)
        }
    }

    /**
     * The initial value is stored without running the setter, so nothing plays and nothing is
     * announced until the first assignment.
     */
    var botState: BotIndicatorState = BotIndicatorState.AWAITING_INPUT
        set(value) {
            contentDescription = context.getString(
                when (value) {
                    BotIndicatorState.RESTING -> R.string._986c_bot_indicator_resting
                    BotIndicatorState.AWAITING_INPUT -> R.string._986c_bot_indicator_ready
                    BotIndicatorState.PULSING -> R.string._986c_bot_indicator_glowing
                    BotIndicatorState.LOADING -> R.string._986c_bot_indicator_loading
                },
            )
            // Announces the description when the view has accessibility focus, and always on
            // awaiting input.
            if (isAccessibilityFocused || value == BotIndicatorState.AWAITING_INPUT) announceForAccessibility(contentDescription)
            // Read before field is overwritten, so the resting check sees the previous state.
            val oldState = field
            when {
                value == BotIndicatorState.AWAITING_INPUT -> startAnimation(Sequences.AWAITING_INPUT)
                value == BotIndicatorState.PULSING -> startAnimation(Sequences.PULSING)
                value == BotIndicatorState.LOADING -> startAnimation(Sequences.LOADING)
                // Resting after loading plays frames 165 to 184 at speed 1.75. Resting after any
                // other state, including resting again, plays frames 10 to 20.
                value == BotIndicatorState.RESTING && oldState == BotIndicatorState.LOADING -> startAnimation(Sequences.LOADING_TO_RESTING)
                else -> startAnimation(Sequences.AWAITING_INPUT_TO_RESTING)
            }
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_bot_indicator_view, this)
    }

    fun startAnimation(sequence: AnimationSequence) {
        // A repeat count of 0 makes a non-looping sequence play once. INFINITE keeps a looping one
        // repeating.
        val repeatCount = if (sequence.isLooping) LottieDrawable.INFINITE else 0
        findViewById<LottieAnimationView>(R.id.eye_animation).apply {
            setMinAndMaxFrame(sequence.start, sequence.end)
        }.apply {
            this.repeatCount = repeatCount
        }.apply {
            speed = sequence.speed
        }.playAnimation()
    }
}
