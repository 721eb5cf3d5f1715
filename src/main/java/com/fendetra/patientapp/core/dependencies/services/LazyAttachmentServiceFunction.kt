/*
 * Adapts a Provider<AttachmentService> to a Kotlin Function0 so it can seed a lazy delegate. Each
 * invoke calls get on the Provider again.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.AttachmentService

import javax.inject.Provider

class LazyAttachmentServiceFunction(
    private val lazyAttachmentService: Provider<AttachmentService>,
) : Function0<AttachmentService> {
    override fun invoke(): AttachmentService = lazyAttachmentService.get()
}
