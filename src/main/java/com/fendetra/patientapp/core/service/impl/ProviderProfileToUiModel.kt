/*
 * Builds a UI profile model synchronously from a provider, using whatever getOrEnqueueFetch
 * returns at call time. The photo uri comes from a legacy profile, or from a V2 profile's legacy,
 * physician or coach payload; any other type gets no photo. Unlike ProviderProfilePhotoObservable,
 * nothing here waits for a fetch, so a photo that is not yet available is passed to the adapter as
 * null.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Function
import com.fendetra.patientapp.core.redux.state.models.providerprofile.CoachProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.LegacyProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.PhysicianProviderPayload
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

/**
 * Attempts to attach the cached image for the given profile and associate it.
 */
internal class ProviderProfileToUiModel(
    private val service: ProviderProfileServiceImpl,
    private val adapter: ProviderProfileModelAdapter
) : Function<ProviderProfile, UIProviderProfile> {
    override fun apply(provider: ProviderProfile?): UIProviderProfile {
        val photoUri = when (provider) {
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

        val photo = if (photoUri != null) {
            // A null result and an absent Optional both end up as a null photo.
            service.attachmentService.getOrEnqueueFetch(photoUri)?.orNull()
        } else {
            null
        }

        // The adapter supplied at construction decides how the provider and the possibly null
        // photo are combined.
        return adapter.getUIModel(provider!!, photo)
    }
}
