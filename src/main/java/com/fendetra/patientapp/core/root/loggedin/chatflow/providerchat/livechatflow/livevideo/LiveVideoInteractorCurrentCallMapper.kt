/*
 * Same as LiveVideoInteractorCurrentCallFunction: it discards the Unit input and returns the
 * service's current-call stream, with the return type inferred from that call.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.CallInfo

import io.reactivex.Observable
import io.reactivex.functions.Function

class LiveVideoInteractorCurrentCallMapper(private val interactor: LiveVideoInteractor) : Function<Unit, Observable<Optional<CallInfo>>> {

  override fun apply(t: Unit) = interactor.tokBoxService.getCurrentCall()
}
