/*
 * Adapts a ProfileService Provider to a Kotlin function; every invoke calls get() again without
 * caching.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.ProfileService
import javax.inject.Provider

class ProvideProfileApiProfileService(val lazyProfileService: Provider<ProfileService>) :
    () -> ProfileService {
    override fun invoke(): ProfileService = lazyProfileService.get()
}
