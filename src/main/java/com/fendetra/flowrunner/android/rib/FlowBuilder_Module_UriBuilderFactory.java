/*
 * Supplies the Function1<String, Uri> from module.uriBuilder() on each get, and throws a
 * NullPointerException with this message on null. Because the flow component memoizes it, one
 * function serves that component's interactor.
 */
package com.fendetra.flowrunner.android.rib;

import android.net.Uri;

import dagger.internal.Factory;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * @see FlowBuilder.Module
 */
public final class FlowBuilder_Module_UriBuilderFactory
    implements Factory<Function1<String, Uri>> {
  public final FlowBuilder.Module module;

  public FlowBuilder_Module_UriBuilderFactory(FlowBuilder.Module module) {
    this.module = module;
  }

  @Override
  public Function1<String, Uri> get() {
    Function1<String, Uri> builder = module.uriBuilder();
    Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method");
    return builder;
  }
}
