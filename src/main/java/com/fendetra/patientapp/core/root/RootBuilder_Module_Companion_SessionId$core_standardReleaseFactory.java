/*
 * Supplies the session id string from the component returned by SDK98point6Internal. It reads the
 * id anew on every get() call and keeps no copy of it.
 */
package com.fendetra.patientapp.core.root;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class RootBuilder_Module_Companion_SessionId$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    String sessionId = SDK98point6Internal.getComponent$core_standardRelease().sessionId();
    // A null session id throws NullPointerException here rather than being injected.
    Objects.requireNonNull(sessionId, "Cannot return null from a non-@Nullable @Provides method");
    return sessionId;
  }

  public static final class InstanceHolder {
    public static final RootBuilder_Module_Companion_SessionId$core_standardReleaseFactory INSTANCE = new RootBuilder_Module_Companion_SessionId$core_standardReleaseFactory();
  }
}
