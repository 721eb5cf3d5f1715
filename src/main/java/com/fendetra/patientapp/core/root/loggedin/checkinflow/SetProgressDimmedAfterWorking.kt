package com.fendetra.patientapp.core.root.loggedin.checkinflow

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * Awaits the work, then sets the content dimmed state whether or not the work succeeded.
 * Returns the result of the work.
 */
internal suspend fun <T : Any> CheckInFlowInteractor.setProgressDimmedAfterWorking(
    work: Single<T>,
    dimmed: Boolean
): T {
  try {
    return work.await()
  } finally {
    // Runs even when await throws or is cancelled, so the dimmed state is always applied.
    presenter.setContentDimmed(dimmed)
  }
}
