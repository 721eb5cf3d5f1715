/*
 * Dagger factory that supplies the logging tag string, which is the simple class name of
 * LiveAudioInteractor. One shared instance sits in InstanceHolder.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import dagger.internal.Factory

class `LiveAudioBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory` : Factory<String> {
  override fun `get`(): String = LiveAudioInteractor::class.java.simpleName

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `LiveAudioBuilder_Module_Companion_LoggerTag$core_standardReleaseFactory`()
    }
  }
}
