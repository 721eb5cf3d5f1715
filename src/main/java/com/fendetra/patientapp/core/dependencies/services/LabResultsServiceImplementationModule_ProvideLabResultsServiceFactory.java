/*
 * Supplies the lab results service by constructing LabResultsServiceImpl directly in get(); the
 * module must be non-null but is never consulted.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.LabResultsServiceImpl;

import com.fendetra.patientapp.core.service.LabResultsService;
import dagger.internal.Factory;

import java.util.Objects;

public final class LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory implements Factory<LabResultsService> {
  public final LabResultsServiceImplementationModule module;

  public LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory(LabResultsServiceImplementationModule module) {
    this.module = module;
  }

  @Override
  public LabResultsService get() {
    // A factory created with a null module throws NullPointerException here, even though the
    // module is not read afterwards.
    Objects.requireNonNull(module);
    return new LabResultsServiceImpl();
  }

  public static LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory create(LabResultsServiceImplementationModule module) {
    return new LabResultsServiceImplementationModule_ProvideLabResultsServiceFactory(module);
  }
}
