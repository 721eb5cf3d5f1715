/*
 * Supplies the Function0<LocalDate> returned by module.localDateNowBuilder() on each get, and
 * throws a NullPointerException if the module returns null. DaggerFlowBuilder_Component wraps this
 * in DoubleCheck, so the module is asked once per component.
 */
package com.fendetra.flowrunner.android.rib;

import dagger.internal.Factory;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import org.joda.time.LocalDate;

/**
 * @see FlowBuilder.Module
 */
public final class FlowBuilder_Module_LocalDateNowBuilderFactory
    implements Factory<Function0<LocalDate>> {
  public final FlowBuilder.Module module;

  public FlowBuilder_Module_LocalDateNowBuilderFactory(FlowBuilder.Module module) {
    this.module = module;
  }

  @Override
  public Function0<LocalDate> get() {
    Function0<LocalDate> builder = module.localDateNowBuilder();
    Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
