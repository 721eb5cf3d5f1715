package com.fendetra.flowrunner.android.views

import android.view.View
import android.view.ViewTreeObserver

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a continuation when this view's layout pass completes and the view is ready to draw.
 *
 * Triggered by [ViewTreeObserver.OnPreDrawListener] callback.
 *
 * @param listener a Ref to this listener
 * @param continuation a coroutine continuation that will resume
 * @param view the view whose layout pass to listen for
 */
internal class LayoutPassPreDrawListener(
    private val listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>,
    private val continuation: CancellableContinuation<Unit>,
    private val view: View,
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * @return true to proceed with view drawing
     */
    override fun onPreDraw(): Boolean {
        // The Ref is filled after this listener is built, since it holds itself; null means it was
        // never set.
        val element: ViewTreeObserver.OnPreDrawListener = listener.element
            ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
        // Removed on the first call so the continuation resumes once, because resuming twice
        // throws.
        view.viewTreeObserver.removeOnPreDrawListener(element)
        continuation.resume(Unit)
        // Returning true lets this frame draw normally.
        return true
    }
}
