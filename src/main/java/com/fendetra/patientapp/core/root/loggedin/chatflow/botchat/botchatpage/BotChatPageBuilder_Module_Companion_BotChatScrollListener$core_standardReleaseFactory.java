/*
 * Supplies a scroll listener by taking an interactor from its provider and creating a new inner
 * BotChatScrollListener on it. Each get makes a fresh listener tied to the interactor the provider
 * returns.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BotChatPageBuilder_Module_Companion_BotChatScrollListener$core_standardReleaseFactory implements Factory<BotChatPageInteractor.BotChatScrollListener> {
  public final Provider<BotChatPageInteractor> interactorProvider;

  public BotChatPageBuilder_Module_Companion_BotChatScrollListener$core_standardReleaseFactory(
      Provider<BotChatPageInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BotChatPageInteractor.BotChatScrollListener get() {
    return interactorProvider.get().new BotChatScrollListener();
  }
}
