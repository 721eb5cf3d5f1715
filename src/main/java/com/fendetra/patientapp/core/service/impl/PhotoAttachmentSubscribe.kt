/*
 * Wraps the attachment service's fetch for one photo uri in an observable of provider and uri
 * pairs, and passes errors downstream.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.functions.Functions

internal class PhotoAttachmentSubscribe(
    private val service: ProviderProfileServiceImpl,
    private val photoUri: String,
    private val provider: ProviderProfile) : ObservableOnSubscribe<Pair<ProviderProfile, Optional<String>>> {
    /**
     * The inner subscription is handed to the emitter, so disposing the outer observable also
     * disposes the attachment fetch. Each fetched uri is wrapped with asOptional before it is
     * paired.
     */
    override fun subscribe(emitter: ObservableEmitter<Pair<ProviderProfile, Optional<String>>>) {
        // Emits the provider paired with each fetched attachment uri
        emitter.setDisposable(service.attachmentService.fetchAttachment(photoUri)
                .subscribe({ attachmentUri -> emitter.onNext(Pair(provider, attachmentUri.asOptional())) }, { error -> emitter.onError(error) }))
    }
}
