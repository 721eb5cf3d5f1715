/*
 * Dagger factory that makes a new PublisherBuilder on every get call, using the Context its
 * provider returns at that moment. Nothing is cached between calls.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import android.content.Context
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `LiveAudioBuilder_Module_Companion_PublisherBuilder$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>
) : Factory<PublisherBuilder> {
  override fun `get`(): PublisherBuilder =
      PublisherBuilder(contextProvider.`get`())
}
