package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.RecommendedFollowUpServiceImpl;

import dagger.internal.Factory;

import java.util.Objects;

public final class RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory implements Factory {
  public final RecommendedFollowUpServiceImplementationModule module;

  public RecommendedFollowUpServiceImplementationModule_ProvideRecommendedFollowUpServiceFactory(RecommendedFollowUpServiceImplementationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The module is only null-checked and never consulted. Each call yields a new
    // RecommendedFollowUpServiceImpl.
    Objects.requireNonNull(module);
    return new RecommendedFollowUpServiceImpl();
  }
}
