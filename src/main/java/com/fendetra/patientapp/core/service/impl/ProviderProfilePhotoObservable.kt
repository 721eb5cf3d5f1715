/*
 * Turns a provider model into an observable that pairs the provider with its photo attachment uri.
 * The uri is read straight from a legacy profile, or from a V2 profile's legacy, physician or
 * coach payload. When a uri is found, PhotoAttachmentSubscribe drives the attachment fetch.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.providerprofile.CoachProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.LegacyProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Looks up the photo attachment uri found in the given provider model and begins the attachment fetch.
 * A provider without a photo is emitted with an absent uri.
 */
internal class ProviderProfilePhotoObservable(
    private val service: ProviderProfileServiceImpl
) : Function<ProviderProfile, ObservableSource<Pair<ProviderProfile, Optional<String>>>> {
    override fun apply(provider: ProviderProfile): ObservableSource<Pair<ProviderProfile, Optional<String>>> {
        // Any other profile type, or a V2 payload of any other type, yields null, so no attachment
        // fetch is started for it.
        val photoUri: String? = when (provider) {
            is LegacyProviderProfile -> {
                provider.photoURI
            }
            is ProviderProfileV2 -> {
                when (provider.payload) {
                    is LegacyProviderProfile -> {
                        provider.payload.photoURI
                    }
                    is PhysicianProviderPayload -> {
                        provider.payload.photoURI
                    }
                    is CoachProviderPayload -> {
                        provider.payload.photoURI
                    }
                    else -> {
                        null
                    }
                }
            }
            else -> {
                null
            }
        }

        return if (photoUri != null) {
            val photoAttachmentSubscribe = PhotoAttachmentSubscribe(
                    service,
                    photoUri,
                    provider
            )
            // Observable.create runs PhotoAttachmentSubscribe again for each subscriber, so the
            // attachment fetch starts when something subscribes, not when apply is called.
            Observable.create(photoAttachmentSubscribe)
        } else {
            // Emits exactly this one pair and then completes, without calling the attachment
            // service at all.
            Observable.just(Pair<ProviderProfile, Optional<String>>(
                    provider,
                    Optional.absent()
            ))
        }
    }
}
