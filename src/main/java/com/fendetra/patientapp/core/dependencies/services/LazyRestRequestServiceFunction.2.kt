package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.RestRequestService
import javax.inject.Provider

/**
 * Defers resolving RestRequestService until invoke(), and calls the provider again every time.
 */
class LazyRestRequestServiceFunction(private val lazyRestRequestService: Provider<RestRequestService>) : Function0<RestRequestService?> {
    override fun invoke(): RestRequestService? {
        return lazyRestRequestService.get()
    }
}
