/*
 * Supplies a FrescoManager, building a new one on each get(). The module passed in through
 * create() or the constructor is checked for null but otherwise unused, and each create() call
 * makes a fresh factory.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure;

import com.fendetra.patientapp.core.fresco.FrescoManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class FrescoModule_ProvideFrescoManagerFactory implements Factory<FrescoManager> {
  public final FrescoModule module;

  public FrescoModule_ProvideFrescoManagerFactory(FrescoModule module) {
    this.module = module;
  }

  @Override
  public FrescoManager get() {
    // A null module causes a NullPointerException here, so no FrescoManager is ever built without
    // one.
    Objects.requireNonNull(module);
    // Default-argument constructor: the first parameter takes its default value
    return new FrescoManager();
  }

  public static FrescoModule_ProvideFrescoManagerFactory create(FrescoModule module) {
    return new FrescoModule_ProvideFrescoManagerFactory(module);
  }
}
