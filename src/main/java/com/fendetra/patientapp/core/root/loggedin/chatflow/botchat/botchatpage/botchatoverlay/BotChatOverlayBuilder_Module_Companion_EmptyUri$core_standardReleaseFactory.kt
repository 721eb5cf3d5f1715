/*
 * Dagger factory that returns the module's empty Uri on each get. InstanceHolder keeps one shared
 * instance, since the factory holds no state.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay

import android.net.Uri
import dagger.internal.Factory

class `BotChatOverlayBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory` : Factory<Uri> {
  override fun get(): Uri = BotChatOverlayBuilder.Module.Companion.emptyUri()

  class InstanceHolder {
    companion object {
      @JvmField
      val INSTANCE = `BotChatOverlayBuilder_Module_Companion_EmptyUri$core_standardReleaseFactory`()
    }
  }
}
