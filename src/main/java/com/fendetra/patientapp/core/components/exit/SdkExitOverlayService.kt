/*
 * Tracks overlay visibility, starting hidden. Each attach saves the current value and each detach
 * restores it, so nested screens can change it temporarily.
 */
package com.fendetra.patientapp.core.components.exit

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Stack

class SdkExitOverlayService : ExitOverlayService, ExitOverlayListener {
    private var visibilityStack: Stack<Boolean> = Stack()
    private val _isVisible = BehaviorSubject.createDefault(false)

    override fun isVisible(): Observable<Boolean> = _isVisible.hide()

    override fun ribAttached() {
        visibilityStack.push(_isVisible.value ?: false)
    }

    override fun ribDetached() {
        // Needs a matching earlier ribAttached, since popping an empty Stack throws.
        _isVisible.onNext(visibilityStack.pop())
    }

    override fun setVisibility(visible: Boolean) {
        _isVisible.onNext(visible)
    }
}
