/*
 * Creates a new PublisherBuilder on each get call, reading the Context from its provider when get
 * runs rather than when the factory is constructed.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.livevideo

import android.content.Context
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox.PublisherBuilder
import dagger.internal.Factory
import javax.inject.Provider

public class `LiveVideoBuilder_Module_Companion_PublisherBuilder$core_standardReleaseFactory`(
  private val contextProvider: Provider<Context>,
) : Factory<PublisherBuilder> {
  override fun get(): PublisherBuilder = PublisherBuilder(contextProvider.get())
}
