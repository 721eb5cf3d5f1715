/*
 * Provides an EnkounterBuilderFactory by returning a new EnkounterBuilderFactoryImpl from each
 * get(). The module is required when the factory is made through create() or the constructor, but
 * it serves only as a null guard. A new factory object is allocated per create() call.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure;

import dagger.internal.Factory;

import java.util.Objects;

public final class EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory implements Factory<EnkounterBuilderFactory> {
  /**
   * Kept only so get() can check it; it never contributes to the built object.
   */
  public final EnkounterBuilderProviderModule module;

  public EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory(
      EnkounterBuilderProviderModule module) {
    this.module = module;
  }

  @Override
  public EnkounterBuilderFactory get() {
    // Throws NullPointerException when the factory was built with a null module, before any
    // builder factory is created.
    Objects.requireNonNull(module);
    return new EnkounterBuilderFactoryImpl();
  }

  public static EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory create(EnkounterBuilderProviderModule module) {
    return new EnkounterBuilderProviderModule_ProvideEnkounterBuilderProviderFactory(module);
  }
}
