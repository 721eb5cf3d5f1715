/*
 * Produces a SessionBuilder from the context and a TokBox API key read from the environment
 * config. The key starts as the standard one and is replaced by the H.264 key when the encounter
 * feature flag yields true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import android.content.Context
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionBuilder
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import dagger.internal.Factory
import javax.inject.Provider

public class `LiveVideoBuilder_Module_Companion_TokBoxSessionBuilder$core_standardReleaseFactory`(
  private val contextProvider: Provider<Context>,
  private val encounterFeatureFlagServiceProvider: Provider<EncounterFeatureFlagService>,
  private val environmentConfigProvider: Provider<EnvironmentConfig>,
) : Factory<SessionBuilder> {
  override fun get(): SessionBuilder {
    val context = contextProvider.get()
    val encounterFeatureFlagService = encounterFeatureFlagServiceProvider.get()
    val environmentConfig = environmentConfigProvider.get()
    var apiKey = environmentConfig.tokBoxApiKey
    // The H.264 codec flag selects which API key the session is built with.
    encounterFeatureFlagService.enableOpenTokH264Codec.subscribe { enabled ->
      if (enabled) {
        apiKey = environmentConfig.tokBoxApiKeyH264
      }
    }
    return SessionBuilder(context, apiKey)
  }
}
