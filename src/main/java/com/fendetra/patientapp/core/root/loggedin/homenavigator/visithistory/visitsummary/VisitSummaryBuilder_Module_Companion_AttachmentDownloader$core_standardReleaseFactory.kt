/*
 * Dagger Factory that makes a new AttachmentDownloaderImpl on each get() call from the two API
 * targets pulled from their providers, with no caching of the result.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiTarget
import com.fendetra.patientapp.core.service.impl.AttachmentDownloaderImpl

import dagger.internal.Factory

import javax.inject.Provider

class `VisitSummaryBuilder_Module_Companion_AttachmentDownloader$core_standardReleaseFactory`(
  val attachmentDownloaderApiTargetProvider:
      Provider<AttachmentDownloaderApiTarget>,
  val attachmentApiTargetProvider: Provider<AttachmentApiTarget>
) : Factory<AttachmentDownloaderImpl> {
  override fun get(): AttachmentDownloaderImpl {
    val attachmentDownloaderApiTarget = attachmentDownloaderApiTargetProvider.get()
    val attachmentApiTarget = attachmentApiTargetProvider.get()
    // The constructor takes the attachment target first and the downloader target second, the
    // opposite of the order in which the providers are read.
    return AttachmentDownloaderImpl(attachmentApiTarget, attachmentDownloaderApiTarget)
  }
}
