/*
 * Animator listener that calls onEnd with itself when an animation ends or is cancelled, so the
 * caller can remove it; start and repeat events are ignored.
 */
package com.fendetra.flowrunner.android.components.bot

import android.animation.Animator

class EndingAnimationListener(private val onEnd: (Animator.AnimatorListener) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) { }
    override fun onAnimationEnd(animation: Animator) { onEnd(this) }
    override fun onAnimationCancel(animation: Animator) { onEnd(this) }
    override fun onAnimationStart(animation: Animator) { }
}
