/*
 * Maps each Unit trigger to the tokBoxService Observable of the current call. Each item is an
 * Optional, so downstream code must handle the case where no CallInfo is present.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.service.CallInfo
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.functions.Function

class CurrentCallMapper(private val interactor: LiveAudioInteractor)
    : Function<Unit, Observable<Optional<CallInfo>>> {
    override fun apply(unit: Unit): Observable<Optional<CallInfo>> = interactor.tokBoxService.getCurrentCall()
}
