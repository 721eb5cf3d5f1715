/*
 * Creates a new SubscriberBuilder on each get call, taking the Context from its provider when get
 * runs, in the same way as the publisher factory.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import android.content.Context
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.SubscriberBuilder
import dagger.internal.Factory
import javax.inject.Provider

public class `LiveVideoBuilder_Module_Companion_SubscriberBuilder$core_standardReleaseFactory`(
  private val contextProvider: Provider<Context>,
) : Factory<SubscriberBuilder> {
  override fun get(): SubscriberBuilder = SubscriberBuilder(contextProvider.get())
}
