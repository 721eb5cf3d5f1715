package com.fendetra.flowrunner.android.views

import android.view.View
import android.view.ViewTreeObserver

import kotlin.jvm.internal.Ref

/**
 * Removes this view's layout pass listener if the coroutine is cancelled.
 *
 * @param listener a Ref to this listener
 * @param view the view whose layout pass to listen for
 */
internal class LayoutPassCancellationHandler(
    private val listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>,
    private val view: View,
) : Function1<Throwable?, Unit> {
    /**
     * @param e the cause of this continuation cancellation
     */
    override fun invoke(e: Throwable?) {
        // Same Ref the pre-draw listener reads, so the registered instance is the one removed.
        val element: ViewTreeObserver.OnPreDrawListener = listener.element
            ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
        // Without this, a cancelled coroutine's listener would stay registered on the observer.
        view.viewTreeObserver.removeOnPreDrawListener(element)
    }
}
