/*
 * Performs the same lookup as CurrentCallMapper. Each Unit trigger becomes the tokBoxService
 * current-call Observable, whose Optional items may hold no CallInfo.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.service.CallInfo
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.functions.Function

class CurrentCallRequestMapper(private val interactor: LiveAudioInteractor)
    : Function<Unit, Observable<Optional<CallInfo>>> {
    override fun apply(unit: Unit): Observable<Optional<CallInfo>> = interactor.tokBoxService.getCurrentCall()
}
