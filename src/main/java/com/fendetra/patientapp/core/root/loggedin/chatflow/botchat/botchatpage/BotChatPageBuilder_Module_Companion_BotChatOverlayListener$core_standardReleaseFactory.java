/*
 * Supplies an overlay listener by taking an interactor from its provider and creating a new inner
 * BotChatOverlayListener on it. Each get therefore returns a fresh listener bound to whichever
 * interactor instance the provider hands back.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BotChatPageBuilder_Module_Companion_BotChatOverlayListener$core_standardReleaseFactory implements Factory<BotChatPageInteractor.BotChatOverlayListener> {
  public final Provider<BotChatPageInteractor> interactorProvider;

  public BotChatPageBuilder_Module_Companion_BotChatOverlayListener$core_standardReleaseFactory(
      Provider<BotChatPageInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BotChatPageInteractor.BotChatOverlayListener get() {
    return interactorProvider.get().new BotChatOverlayListener();
  }
}
