package com.fendetra.patientapp.core.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

/**
 * Calls [body] when this animation ends. It takes the animation's single listener slot.
 */
fun Animation.onAnimationEnd(body: () -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = Unit
        override fun onAnimationRepeat(animation: Animation?) = Unit
        override fun onAnimationEnd(animation: Animation?) = body()
    })
}

/**
 * Adds [view] and plays [addTransition] on it; [onAnimationEnd] runs once the animation is over.
 */
fun ViewGroup.addView(view: View, addTransition: AddTransition, onAnimationEnd: () -> Unit = {}) {
    addView(view)
    view.startAnimation(AnimationUtils.loadAnimation(context, addTransition.animId).apply {
        onAnimationEnd(onAnimationEnd)
    })
}

/**
 * Plays [removeTransition] on [view] and removes it when the animation ends. The view leaves the
 * layout only after the animation, so it stays visible while it plays.
 */
fun ViewGroup.removeView(view: View, removeTransition: RemoveTransition, onAnimationEnd: () -> Unit = {}) {
    val animation = AnimationUtils.loadAnimation(context, removeTransition.animId)
    animation.onAnimationEnd {
        // Removing a view inside the animation callback is deferred to the next frame, as the
        // framework still draws it in this one.
        post {
            removeView(view)
            onAnimationEnd()
        }
    }
    view.startAnimation(animation)
}

/**
 * Starts removing [view] with [removeTransition] at once (callers may drop the result); the result
 * completes once the view is gone.
 */
fun ViewGroup.fadeOutAndRemoveView(
    view: View,
    removeTransition: RemoveTransition = RemoveTransition.FADE_OUT
): Completable {
    val removed = CompletableSubject.create()
    removeView(view, removeTransition) { removed.onComplete() }
    return removed
}

/**
 * Plays [removeTransition] on [view] and keeps it in place.
 */
fun ViewGroup.slideViewDown(view: View, removeTransition: RemoveTransition) {
    view.startAnimation(AnimationUtils.loadAnimation(context, removeTransition.animId))
}

/**
 * Fades this view to [visibility] over [duration] ms. A shown view becomes visible first and fades
 * in; a hidden one fades out and takes the new visibility at the end. [onEnd] runs when it is done,
 * and at once when the view already has that visibility and is not fading.
 */
fun View.setVisibilityWithFade(
    visibility: Int,
    duration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong(),
    onEnd: () -> Unit = {}
) {
    if (this.visibility == visibility) {
        if (visibility == View.VISIBLE) animate().setListener(null).cancel()
        if (visibility == View.VISIBLE && alpha < 1f) {
            animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            return
        }
        onEnd()
        return
    }
    animate().cancel()
    if (visibility == View.VISIBLE) {
        alpha = 0f
        this.visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
    } else {
        animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@setVisibilityWithFade.visibility = visibility
                alpha = 1f
                onEnd()
            }
        })
    }
}
