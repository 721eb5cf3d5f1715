/*
 * Emits a prepared session to a subscriber without completing, and disconnects it when that
 * subscription is disposed or cancelled.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class OpenTokSessionEmitter(
    private val session: OpenTokSession
) : ObservableOnSubscribe<OpenTokSession> {
    override fun subscribe(emitter: ObservableEmitter<OpenTokSession>) {
        emitter.onNext(session)
        // The cancellable is set per subscription, so each subscriber that is disposed calls
        // disconnect on this same session.
        emitter.setCancellable(OpenTokDisconnectCancellable(session))
    }
}
