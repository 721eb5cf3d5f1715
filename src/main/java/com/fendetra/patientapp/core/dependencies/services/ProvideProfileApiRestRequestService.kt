/*
 * Adapts a RestRequestService Provider to a Kotlin function type; every invoke calls get() anew,
 * caching nothing itself.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.RestRequestService
import javax.inject.Provider

class ProvideProfileApiRestRequestService(val lazyRestRequestService: Provider<RestRequestService>) :
    () -> RestRequestService {
    override fun invoke(): RestRequestService = lazyRestRequestService.get()
}
