/*
 * Sets the shared key holder to the H.264 key when the flag is true; a false flag leaves the key
 * unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import com.fendetra.patientapp.core.config.EnvironmentConfig

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class LiveVideoBuilderApiKeyConsumer(
  private val apiKey: Ref.ObjectRef<String>,
  private val environmentConfig: EnvironmentConfig
) : Consumer<Boolean> {

  override fun accept(isH264Enabled: Boolean) {
    if (isH264Enabled) {
      // Writing through the Ref lets its creator see the new key.
      apiKey.element = environmentConfig.tokBoxApiKeyH264
    }
  }
}
