package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.Maybe

import kotlinx.coroutines.rx2.awaitSingleOrNull

/**
 * Returns null when the Maybe completes without emitting a value.
 */
suspend fun <T : Any> CheckInFlowInteractor.showProgressWhileWorking(source: Maybe<T>): T? {
    // The network status is reset whether the work succeeds or fails.
    try {
        presenter.setNetworkStatus(true)
        return source.awaitSingleOrNull()
    } finally {
        presenter.setNetworkStatus(false)
    }
}
