package com.fendetra.patientapp.core.root.loggedin.homenavigator;

import android.net.Uri;

import com.fendetra.flowrunner.android.rib.FlowUri;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

public final class HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory implements Factory<Function1<Uri, Boolean>> {
  @Override
  public Function1<Uri, Boolean> get() {
    // The URI is checked when the returned function is invoked, not when it is provided.
    return uri -> FlowUri.Companion.isFlowUri(uri);
  }

  public static final class InstanceHolder {
    public static final HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory INSTANCE = new HomeNavigatorBuilder_Module_Companion_IsFlowUri$core_standardReleaseFactory();
  }
}
