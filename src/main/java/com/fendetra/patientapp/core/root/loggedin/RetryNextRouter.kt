/*
 * Runs when a retry timer fires and ignores the tick value. It restarts next-step routing with the
 * attempt count raised by one.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional

import io.reactivex.Single
import io.reactivex.functions.Function

class RetryNextRouter(private val interactor: LoggedInInteractor, private val invocations: Int) : Function<Long, Single<out Optional<LoggedInInteractor.NextStep>>> {
    override fun apply(t: Long) = interactor.getNextRouter(invocations + 1)
}
