package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.FreeResponsePage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.StructuredResponsePage
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

/**
 * Only free-response and structured-response pages carry skip options; every other page type
 * yields an absent Optional.
 */
object SkipOptionsOptionalFunction : Function<PageModel, Optional<MutableList<SkipOption?>?>> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(pageModel: PageModel): Optional<MutableList<SkipOption?>?> {
    // The unchecked cast below is harmless at runtime because an absent Optional holds no list.
    return when (pageModel) {
      is FreeResponsePage -> pageModel.skipOptions.asOptional()
      is StructuredResponsePage -> pageModel.skipOptions.asOptional()
      else ->
        // There doesn't seem to be an easy way to coerce this to the generic
        // Optional<MutableList<SkipOption?>>, so hack around it by doing an unchecked cast.
        Optional.absent<MutableList<SkipOption>>() as Optional<MutableList<SkipOption?>?>
    }
  }
}
