/*
 * Provides the shared FlowDiagnostics.INSTANCE after checking that the module is non-null, so a
 * missing module fails with a NullPointerException instead of passing through.
 */
package com.fendetra.flowrunner.android.rib;

import com.fendetra.flowrunner.android.debug.FlowDiagnostics;

import dagger.internal.Factory;

import java.util.Objects;

/**
 * @see FlowBuilder.Module
 */
public final class FlowBuilder_Module_FlowDiagnosticsFactory implements Factory<FlowDiagnostics> {
  public final FlowBuilder.Module module;

  public FlowBuilder_Module_FlowDiagnosticsFactory(FlowBuilder.Module module) {
    this.module = module;
  }

  @Override
  public FlowDiagnostics get() {
    Objects.requireNonNull(module);
    return FlowDiagnostics.INSTANCE;
  }
}
