/*
 * On a true flag, sets the shared API key reference to the H.264 key from environment config.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import com.fendetra.patientapp.core.config.EnvironmentConfig
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class TokBoxApiKeyConsumer(
  private val apiKey: Ref.ObjectRef<String>,
  private val environmentConfig: EnvironmentConfig
) : Consumer<Boolean> {
  override fun accept(enabled: Boolean) {
    // A false flag leaves the key unchanged, and the holder of the same ObjectRef sees any new
    // value.
    if (enabled) {
      apiKey.element = environmentConfig.tokBoxApiKeyH264
    }
  }
}
