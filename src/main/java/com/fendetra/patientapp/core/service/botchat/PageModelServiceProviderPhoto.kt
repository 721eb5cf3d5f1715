/*
 * Maps a provider profile to its attachmentUri as an Optional, which is absent when attachmentUri
 * is null.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

internal object PageModelServiceProviderPhoto : Function<UIProviderProfile, Optional<String>> {
  override fun apply(profile: UIProviderProfile) = profile.attachmentUri.asOptional()
}
