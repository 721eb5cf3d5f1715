/*
 * Extracts the skip options from free-response and structured pages as an Optional list. Any other
 * page type gives Optional.absent().
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object SkipOptionsOptionalFunction : Function<PageModel, Optional<List<String>>> {
  override fun apply(pageModel: PageModel): Optional<List<String>> {
    // Each page type is matched separately so that skipOptions can be read from the smart-cast
    // concrete type.
    return when (pageModel) {
      is FreeResponsePage -> pageModel.skipOptions.asOptional()
      is StructuredResponsePage -> pageModel.skipOptions.asOptional()
      else -> Optional.absent()
    }
  }
}
