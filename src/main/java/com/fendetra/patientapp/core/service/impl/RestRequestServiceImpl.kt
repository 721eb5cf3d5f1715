/*
 * Keeps REST request bookkeeping in one BehaviorSubject of RestRequestState, where each change
 * reads the current value and pushes a transformed copy. createRequestObserver hands out a fresh
 * numeric id and an observable that waits for a result under that id. registerRequestSuccess and
 * registerRequestFailure are what store such a result. Two deferral slots each hold at most one
 * pending NetworkCall until cleared. A separate subject carries the offline flag that callers set.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.RestRequestState
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.ObserverCreationInfo
import com.fendetra.patientapp.core.service.RestRequestService

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject

import retrofit2.HttpException

internal class RestRequestServiceImpl : RestRequestService {

  internal val stateSubject: BehaviorSubject<RestRequestState> = BehaviorSubject.createDefault(RestRequestState())
  private val hasNetworkErrorSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Every state change in this class goes through here, building a new state from the current one;
   * if the subject holds no value, the update is skipped.
   */
  internal fun updateState(function: (RestRequestState) -> (RestRequestState)) {
    stateSubject.value?.let { stateSubject.onNext(function(it)) }
  }

  internal fun incrementUniqueId() {
    updateState { it.copy(nextUniqueId = it.nextUniqueId + 1L) }
  }

  internal fun removeResult(restRequestId: Long) {
    updateState { it.copy(results = it.results - restRequestId) }
  }

  /**
   * Returns true if the slot was empty and now holds call, or if it already holds an equal call,
   * and false when a different call is pending. For example, deferring A twice gives true both
   * times, and deferring B afterwards gives false while A stays.
   */
  override fun deferAction(call: NetworkCall): Boolean {
    val currentState = stateSubject.blockingFirst()
    val existingDeferredAction = currentState.deferredAction

    return if (existingDeferredAction == null) {
      updateState { it.copy(deferredAction = call) }
      true
    } else {
      existingDeferredAction == call
    }
  }

  override fun clearDeferredAction() {
    // The slot is cleared once the current state is read; ON_ERROR_MISSING sends any error to the
    // global error handler.
    stateSubject.firstOrError().subscribe({
      updateState { it.copy(deferredAction = null) }
    }, Functions.ON_ERROR_MISSING)
  }

  /**
   * Same rules as deferAction but on its own slot, so a general action and an encounter action can
   * be pending at once.
   */
  override fun deferEncounterAction(call: NetworkCall): Boolean {
    val currentState = stateSubject.blockingFirst()
    val existingDeferredEncounterAction = currentState.deferredEncounterAction

    return if (existingDeferredEncounterAction == null) {
      updateState { it.copy(deferredEncounterAction = call) }
      true
    } else {
      existingDeferredEncounterAction == call
    }
  }

  override fun clearDeferredEncounterAction() {
    stateSubject.firstOrError().subscribe({
      updateState { it.copy(deferredEncounterAction = null) }
    }, Functions.ON_ERROR_MISSING)
  }

  override fun registerRequestSuccess(restRequestId: Long) {
    val requestResponse = RestRequestResponse(success = true)
    updateState { it.copy(results = it.results + (restRequestId to requestResponse)) }
  }

  override fun registerRequestFailure(restRequestId: Long, throwable: Throwable) {
    // statusCode is set only for an HttpException; any other throwable leaves it null.
    val code = (throwable as? HttpException)?.code()
    val requestResponse = RestRequestResponse(success = false, statusCode = code, throwable = throwable)
    updateState { it.copy(results = it.results + (restRequestId to requestResponse)) }
  }

  /**
   * Only the offline flag changes; stored request results are untouched.
   */
  override fun setOfflineMode(offline: Boolean) {
    hasNetworkErrorSubject.onNext(offline)
  }

  /**
   * Takes the current nextUniqueId and then bumps it, so a caller given id 5 leaves 6 for the next
   * caller. The returned observable emits the first result stored under that id and then deletes
   * it from results, so each result is delivered once and not kept.
   */
  override fun createRequestObserver(): Single<ObserverCreationInfo> = stateSubject.map { it.nextUniqueId }
      .distinctUntilChanged()
      .firstOrError()
      .doOnSuccess { incrementUniqueId() }
      .map { identifier ->
        ObserverCreationInfo(
            restRequestId = identifier,
            observable = stateSubject
                .map { state -> state.results }
                .filter { results -> results.containsKey(identifier) }
                .map { results -> results[identifier]!! }
                .doOnNext { removeResult(identifier) }
                .firstOrError()
        )
      }

  override val hasNetworkError: Observable<Boolean>
    get() = hasNetworkErrorSubject
  override val state: Observable<RestRequestState>
    get() = stateSubject
}
