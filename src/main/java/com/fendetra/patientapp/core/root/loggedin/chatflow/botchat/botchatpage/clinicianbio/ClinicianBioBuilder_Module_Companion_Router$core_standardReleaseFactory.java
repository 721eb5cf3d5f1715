/*
 * Dagger factory that creates the clinician bio router from three providers. Each call to get()
 * reads the component, view and interactor from their providers in that order. It then constructs
 * a fresh ClinicianBioRouter from them, so callers that want one router must scope it themselves.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClinicianBioBuilder_Module_Companion_Router$core_standardReleaseFactory implements Factory<ClinicianBioRouter> {
  public final Provider<ClinicianBioBuilder.Component> componentProvider;

  public final Provider<ClinicianBioView> viewProvider;

  public final Provider<ClinicianBioInteractor> interactorProvider;

  public ClinicianBioBuilder_Module_Companion_Router$core_standardReleaseFactory(
      Provider<ClinicianBioBuilder.Component> componentProvider,
      Provider<ClinicianBioView> viewProvider, Provider<ClinicianBioInteractor> interactorProvider) {
    this.componentProvider = componentProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ClinicianBioRouter get() {
    ClinicianBioBuilder.Component component = componentProvider.get();
    ClinicianBioView view = viewProvider.get();
    ClinicianBioInteractor interactor = interactorProvider.get();
    // The component is handed to the router as well, so it is kept alongside the view and
    // interactor.
    return new ClinicianBioRouter(view, interactor, component);
  }
}
