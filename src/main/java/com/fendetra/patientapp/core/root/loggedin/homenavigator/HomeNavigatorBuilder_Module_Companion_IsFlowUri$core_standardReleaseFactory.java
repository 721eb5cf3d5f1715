/*
 * Supplies a function from String to Boolean: an IsFlowUriReference built over FlowUri.Companion,
 * with a new one made on every get().
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator;

import com.fendetra.flowrunner.android.rib.FlowUri;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

public final class HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory implements Factory<Function1<String, Boolean>> {
  @Override
  public Function1<String, Boolean> get() {
    return new IsFlowUriReference(FlowUri.Companion);
  }

  /**
   * Shared, stateless factory; each get() still wraps FlowUri.Companion in a new reference.
   */
  public static final class InstanceHolder {
    public static final HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory INSTANCE = new HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory();
  }
}
