package com.fendetra.patientapp.core.dependencies.infrastructure;

import dagger.internal.Factory;

import java.util.Objects;

public final class EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory implements Factory {
  public final EnkounterBuilderProviderModule module;

  public EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory(
      EnkounterBuilderProviderModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Rejects a null module with NullPointerException although the returned
    // EnkounterBuilderFactoryImpl takes nothing from it.
    Objects.requireNonNull(module);
    return new EnkounterBuilderFactoryImpl();
  }
}
