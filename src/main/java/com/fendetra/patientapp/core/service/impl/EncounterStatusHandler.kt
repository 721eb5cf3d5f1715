/*
 * Handles the response to posting buffered events. It first clears the sending flag in the cached
 * state, then picks a recovery by status code. A 409 polls and reposts while attempt is 3 or less,
 * 410 and 400 discard the buffer and poll, and any other failure reposts after a delay. The status
 * checks run before the success check, so a 409 on attempt 4 falls to the delayed branch.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.impl.EncounterServiceImpl.EncounterState
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.flatMap
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class EncounterStatusHandler(private val attempt: Int, private val impl: EncounterServiceImpl) :
    Consumer<Any> {
  override fun accept(result: Any) {
    val (first, second) = result as Pair<RestRequestResponse, Optional<EncounterState>>
    // Clearing the flag lets PendingEventsPredicate pass again while events remain. An absent
    // cached state is republished as absent.
    EncounterServiceImpl.stateCache.onNext(second.flatMap { it.copy(eventBuffer = it.eventBuffer.copy(sending = false)).asOptional() })
    when {
      // Conflict: poll again and retry while attempts remain
      first.statusCode == 409 && attempt <= 3 -> impl.poll().subscribe(PostEventBufferAction(impl, attempt))
      // The events are dropped instead of retried, then the encounter is refreshed by a single
      // poll.
      first.statusCode == 410 -> {
        impl.clearEventBuffer()
        impl.poll().subscribe()
      }
      first.statusCode == 400 -> {
        impl.clearEventBuffer()
        impl.poll().subscribe()
      }
      // Waits 10,000 ms after a cached state, then reposts once. It stops if a cancel or finalize
      // event arrives first.
      !first.success -> {
        EncounterServiceImpl.stateCache.delay(EncounterServiceImpl.MAX_AGE_MS, TimeUnit.MILLISECONDS)
            .takeUntil(
                impl.cancelledByPatient.mergeWith(impl.finalized).filter { it }
            )
            .take(1)
            .subscribe(PostEventBufferConsumer(impl, attempt))
      }
    }
  }
}
