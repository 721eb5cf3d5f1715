package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.impl.opentok.OpenTokConnection
import com.fendetra.patientapp.core.service.impl.opentok.OpenTokSession
import com.fendetra.patientapp.core.util.observables.DisposeBag
import com.fendetra.patientapp.core.util.observables.disposedBy

/**
 * The signal session's listener: the provider's typing signals set the typing state, a poke polls
 * for new encounter events; other signals are ignored.
 */
internal class ConnectSignalSessionListener(
    private val impl: TokBoxServiceImpl,
    private val disposeBag: DisposeBag
) : (OpenTokSession, String?, String?, OpenTokConnection?) -> Unit {
    override fun invoke(session: OpenTokSession, type: String?, data: String?, connection: OpenTokConnection?) {
        val source = connection?.connectionId

        when {
            // Comparing connection ids skips typing signals this session sent itself.
            type == "typing" && session.connection.connectionId != source -> {
                // Posting to the main thread keeps the subject's emissions there.
                impl.mainThreadScheduler.scheduleDirect(ProviderTypingRunnable(impl, data))
            }
            type == "poke" -> {
                // Poll for new encounter events when poked
                impl.encounterService.poll()
                    .subscribeOn(impl.mainThreadScheduler)
                    .subscribe()
                    .disposedBy(disposeBag)
            }
            else -> { /* Ignore unknown signals. */ }
        }
    }
}
