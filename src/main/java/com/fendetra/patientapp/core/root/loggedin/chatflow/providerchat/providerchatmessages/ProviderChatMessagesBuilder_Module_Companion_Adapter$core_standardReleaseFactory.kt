/*
 * Dagger factory that builds a new ChatMessageViewModelAdapter on every get, reading Resources
 * from its provider each time.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

import android.content.res.Resources

import dagger.internal.Factory

import javax.inject.Provider

class `ProviderChatMessagesBuilder_Module_Companion_Adapter$core_standardReleaseFactory` : Factory<ChatMessageViewModelAdapter> {
  val resourcesProvider: Provider<Resources>

  constructor(resourcesProvider: Provider<Resources>) {
    this.resourcesProvider = resourcesProvider
  }

  override fun get(): ChatMessageViewModelAdapter = ChatMessageViewModelAdapter(resourcesProvider.get())
}
