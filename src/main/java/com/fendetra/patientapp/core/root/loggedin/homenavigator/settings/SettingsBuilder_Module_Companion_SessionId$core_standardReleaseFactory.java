/*
 * Supplies the session id by asking the internal SDK component on every get(), so a changed
 * session id shows up on the next call.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class SettingsBuilder_Module_Companion_SessionId$core_standardReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    String sessionId = SDK98point6Internal.getComponent$core_standardRelease().sessionId();
    // A null session id throws NullPointerException here instead of reaching callers, since the
    // binding is non-null.
    Objects.requireNonNull(sessionId, "Cannot return null from a non-@Nullable @Provides method");
    return sessionId;
  }

  /**
   * One shared factory; it stores no session id of its own.
   */
  public static final class InstanceHolder {
    public static final SettingsBuilder_Module_Companion_SessionId$core_standardReleaseFactory INSTANCE = new SettingsBuilder_Module_Companion_SessionId$core_standardReleaseFactory();
  }
}
