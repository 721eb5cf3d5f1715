/*
 * Dagger factory that builds a new SubscriberBuilder on every get call from the current Context.
 * Like the publisher factory, it caches nothing and does no extra setup.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.liveaudio

import android.content.Context
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `LiveAudioBuilder_Module_Companion_SubscriberBuilder$core_standardReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>
) : Factory<SubscriberBuilder> {
  override fun `get`(): SubscriberBuilder =
      SubscriberBuilder(contextProvider.`get`())
}
