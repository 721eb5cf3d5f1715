/*
 * Assembles the page router from providers of the component, the view and the interactor. Each get
 * creates new scroll, overlay and clinician bio builders around the same component.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage;

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatoverlay.BotChatOverlayBuilder;
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.BotChatScrollBuilder;
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio.ClinicianBioBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BotChatPageBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<BotChatPageRouter> {
  public final Provider<BotChatPageBuilder.Component> componentProvider;

  public final Provider<BotChatPageView> viewProvider;

  public final Provider<BotChatPageInteractor> interactorProvider;

  public BotChatPageBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<BotChatPageBuilder.Component> componentProvider, Provider<BotChatPageView> viewProvider,
      Provider<BotChatPageInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BotChatPageRouter get() {
    // The component is resolved once, and that one instance goes to the router and to all three
    // child builders, so they share it.
    BotChatPageBuilder.Component component = componentProvider.get();
    BotChatPageView view = viewProvider.get();
    BotChatPageInteractor interactor = interactorProvider.get();
    // The argument order must match the router constructor: view, interactor, component, then the
    // scroll, overlay and clinician bio builders.
    return new BotChatPageRouter(view, interactor, component, new BotChatScrollBuilder(component),
        new BotChatOverlayBuilder(component), new ClinicianBioBuilder(component));
  }
}
