/*
 * Supplies AttachmentService instances to the dependency graph: each get call resolves an
 * AttachmentApi from its provider and wraps it in a new AttachmentServiceImpl.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.impl.AttachmentServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

public class AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory(
  @JvmField public val module: AttachmentServiceImplementationModule,
  @JvmField public val attachmentApiProvider: Provider<AttachmentApi>,
) : Factory<AttachmentService> {
  /**
   * Builds the implementation here rather than through the module, so each call yields a fresh
   * instance; reuse depends on how the component wraps this factory.
   */
  override fun `get`(): AttachmentService =
      AttachmentServiceImpl(attachmentApiProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: AttachmentServiceImplementationModule,
      attachmentApiProvider: Provider<AttachmentApi>
    ): AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory = AttachmentServiceImplementationModule_ProvideAttachmentServiceFactory(module, attachmentApiProvider)
  }
}
