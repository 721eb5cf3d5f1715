/*
 * Adapts a Provider<RestRequestService> to Function0 for a lazy delegate. Each invoke calls get on
 * the Provider again.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.RestRequestService

import javax.inject.Provider

class LazyRestRequestServiceFunction(
    private val lazyRestRequestService: Provider<RestRequestService>,
) : Function0<RestRequestService> {
    override fun invoke(): RestRequestService = lazyRestRequestService.get()
}
