/*
 * Extracts the provider id from a clinician bio page and wraps it with asOptional. Any other page
 * type contributes null to that wrapping.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.ClinicianBioPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object ProviderIdOptionalFunction : Function<PageModel, Optional<String>> {
  /**
   * The as? cast gives null for other pages, and page?.providerId keeps it null before it is
   * wrapped.
   */
  override fun apply(pageModel: PageModel) = (pageModel as? ClinicianBioPage).let { page: ClinicianBioPage? ->
    page?.providerId
  }.asOptional()
}
