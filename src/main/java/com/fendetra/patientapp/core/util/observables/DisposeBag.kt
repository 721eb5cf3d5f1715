/*
 * Groups disposables in one list so a single dispose call releases all of them; a bag finalized
 * while still undisposed logs an error naming its parent's class and disposes itself.
 */
package com.fendetra.patientapp.core.util.observables

import com.fendetra.patientapp.core.android.Log986
import io.reactivex.disposables.Disposable

internal class DisposeBag(parent: Any): Disposable {
    /**
     * Keeps only the parent's class name, not the parent, for the finalizer's log message.
     */
    val parentName = parent::class.simpleName
    val disposableList = ArrayList<Disposable>()
    var _isDisposed = false

    /**
     * Disposes all disposables in the dispose bag at once and clears the list
     */
    override fun dispose() {
        _isDisposed = true
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    override fun isDisposed(): Boolean {
        return _isDisposed
    }

    protected fun finalize() {
        if (!_isDisposed) {
            val className = parentName
            Log986.logger.e("DisposeBag", "Dispose bag of $className was not disposed before being cleaned up by GC", null)
            dispose()
        }
    }
}
