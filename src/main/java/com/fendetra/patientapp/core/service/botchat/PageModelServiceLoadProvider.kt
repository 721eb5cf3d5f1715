/*
 * Looks up a provider profile by id through the service's provider profile service, passing null
 * as the second argument, and returns that Optional unchanged.
 */
package com.fendetra.patientapp.core.service.botchat

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.functions.Function

internal class PageModelServiceLoadProvider(private val service: PageModelService) : Function<String, Optional<UIProviderProfile>> {
  override fun apply(id: String): Optional<UIProviderProfile> {
    return service.providerProfileService.getOrEnqueueFetch(id, null)
  }
}
