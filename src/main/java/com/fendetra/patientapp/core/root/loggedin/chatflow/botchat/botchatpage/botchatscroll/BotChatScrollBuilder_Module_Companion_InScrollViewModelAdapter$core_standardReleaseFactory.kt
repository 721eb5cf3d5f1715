/*
 * Supplies an InScrollViewModelAdapter built from the Resources of the application context, which
 * it reaches through the SDK component; the cast throws if that context is not an Application.
 * Each get builds a new adapter, while InstanceHolder.INSTANCE keeps one shared factory in a
 * static field.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.app.Application
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import dagger.internal.Factory

@Suppress("detekt.EmptyRuntimeExceptionThrow")
class `BotChatScrollBuilder_Module_Companion_InScrollViewModelAdapter$core_standardReleaseFactory` : Factory<InScrollViewModelAdapter> {
  override fun get(): InScrollViewModelAdapter {
    return InScrollViewModelAdapter((SDK98point6Internal.component.context().applicationContext
        as Application).resources)
  }

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE: `BotChatScrollBuilder_Module_Companion_InScrollViewModelAdapter$core_standardReleaseFactory` = `BotChatScrollBuilder_Module_Companion_InScrollViewModelAdapter$core_standardReleaseFactory`()
    }
  }
}
