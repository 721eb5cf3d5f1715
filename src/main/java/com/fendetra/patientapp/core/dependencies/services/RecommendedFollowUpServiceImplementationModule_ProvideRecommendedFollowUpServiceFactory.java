/*
 * Supplies the recommended follow-up service by constructing its implementation directly, with no
 * dependencies and no call into the module.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.RecommendedFollowUpServiceImpl;

import com.fendetra.patientapp.core.service.RecommendedFollowUpService;
import dagger.internal.Factory;

import java.util.Objects;

public final class RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory implements Factory<RecommendedFollowUpService> {
  public final RecommendedFollowUpServiceImplementationModule module;

  public RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory(RecommendedFollowUpServiceImplementationModule module) {
    this.module = module;
  }

  @Override
  public RecommendedFollowUpService get() {
    // A null module fails fast here with a NullPointerException instead of passing silently.
    Objects.requireNonNull(module);
    // Each get() returns a fresh instance; nothing is cached in the factory.
    return new RecommendedFollowUpServiceImpl();
  }

  public static RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory create(RecommendedFollowUpServiceImplementationModule module) {
    return new RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory(module);
  }
}
