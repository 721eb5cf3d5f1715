/*
 * Supplies ReviewPromptManager: each get() pulls a PersistenceService and then a
 * VisitSummaryService from their providers and passes both to the module's
 * provideReviewPromptManager, which returns a new PersistedReviewPromptManager wrapping them.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended.reviewprompt.ReviewPromptManager
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.VisitSummaryService
import dagger.internal.Factory
import javax.inject.Provider

class ProviderChatBuilder_Module_Companion_ProvideReviewPromptManagerFactory(
  @JvmField public val persistenceServiceProvider: Provider<PersistenceService>,
  @JvmField public val visitSummaryServiceProvider: Provider<VisitSummaryService>,
) : Factory<ReviewPromptManager> {
  public override fun `get`(): ReviewPromptManager = ProviderChatBuilder.Module.provideReviewPromptManager(persistenceServiceProvider.`get`(),
      visitSummaryServiceProvider.`get`())
}
