/*
 * Wraps one callback as an Animator listener that runs it, with the animator, only when an
 * animation ends; repeat, cancel and start do nothing.
 */
package unnamed

import android.animation.Animator

class OnAnimationEndListener(private val onEnd: (Animator) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
