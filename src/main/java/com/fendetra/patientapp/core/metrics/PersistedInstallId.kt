/*
 * Supplies a per-install identifier. It reads the identifier from persistence; on first use it
 * generates a UUID, saves it and returns it. Any failure in reading or saving is logged and
 * replaced by DEFAULT_INSTALL_ID, so id never signals an error. Each access to id builds a new
 * Single, so nothing is cached in memory.
 */
package com.fendetra.patientapp.core.metrics

import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PersistenceService
import io.reactivex.Single
import java.util.UUID

class PersistedInstallId(
    val persistenceService: PersistenceService,
    val clientLogService: ClientLogService,
    val generateNewUUID: () -> String = { UUID.randomUUID().toString() }
) : InstallIdProvider {

    val log: Logger = clientLogService.logger("PersistedInstallId")

    override val id: Single<String>
        get() = persistenceService.getString(InstallIdProvider.INSTALL_ID_KEY)
            .flatMap { installId ->
                val localValue = installId.orNull()
                if (localValue == null) generateAndSaveNewInstallId() else Single.just(localValue)
            }
            .doOnError {
                log.error(
                    "Failed to fetch or create Persisted Install Id. Returning default: $DEFAULT_INSTALL_ID",
                    mapOf(
                        "error" to it.localizedMessage,
                        "stacktrace" to it.stackTrace?.contentDeepToString().orEmpty()
                    )
                )
            }.onErrorReturnItem(DEFAULT_INSTALL_ID)

    // The new value is emitted only after setValue completes; if saving fails, the error reaches
    // the fallback in id and this generated UUID is discarded.
    private fun generateAndSaveNewInstallId(): Single<String> {
        val newValue = generateNewUUID()
        return persistenceService.setValue(
            InstallIdProvider.INSTALL_ID_KEY,
            newValue
        ).andThen(Single.just(newValue))
    }

    companion object {
        /**
         * Returned in place of a real ID whenever the lookup or the save fails.
         */
        const val DEFAULT_INSTALL_ID = "500"
    }
}
