/*
 * Ignores its Unit input and returns the service's current-call stream, so a flatMap can turn a
 * trigger event into Optional call info.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.CallInfo

import io.reactivex.Observable
import io.reactivex.functions.Function

class LiveVideoInteractorCurrentCallFunction(private val interactor: LiveVideoInteractor) : Function<Unit, Observable<Optional<CallInfo>>> {

  override fun apply(t: Unit): Observable<Optional<CallInfo>> = interactor.tokBoxService.getCurrentCall()
}
