/*
 * Animator listener that runs onEnd, passing itself, when an animation ends or is cancelled.
 * Because a cancel is followed by an end, onEnd can run twice.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.bot

import android.animation.Animator

class EndingAnimationListener(
    private val onEnd: (Animator.AnimatorListener) -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        onEnd(this)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
