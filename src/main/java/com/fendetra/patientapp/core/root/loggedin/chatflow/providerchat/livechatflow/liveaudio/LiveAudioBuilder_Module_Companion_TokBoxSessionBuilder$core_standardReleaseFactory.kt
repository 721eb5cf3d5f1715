/*
 * Dagger factory that creates the OpenTok SessionBuilder and picks its API key from the
 * environment config and the H.264 codec flag. Each get call starts from the default key and swaps
 * in the H.264 key when the flag emits true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import android.content.Context
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SessionBuilder
import com.fendetra.patientapp.core.service.EncounterFeatureFlagService
import dagger.internal.Factory
import javax.inject.Provider

class `LiveAudioBuilder_Module_Companion_TokBoxSessionBuilder$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>,
  @JvmField val encounterFeatureFlagServiceProvider: Provider<EncounterFeatureFlagService>,
  @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<SessionBuilder> {
  override fun `get`(): SessionBuilder {
    val context = contextProvider.`get`()
    val encounterFeatureFlagService = encounterFeatureFlagServiceProvider.`get`()
    val environmentConfig = environmentConfigProvider.`get`()
    var apiKey = environmentConfig.tokBoxApiKey
    // The flag may replace the default API key before the session builder is created
    encounterFeatureFlagService.enableOpenTokH264Codec.subscribe { enabled ->
      if (enabled) {
        apiKey = environmentConfig.tokBoxApiKeyH264
      }
    }
    // The key is passed as a value at this point. A flag value that arrives after this return does
    // not change the builder's key.
    return SessionBuilder(context, apiKey)
  }
}
