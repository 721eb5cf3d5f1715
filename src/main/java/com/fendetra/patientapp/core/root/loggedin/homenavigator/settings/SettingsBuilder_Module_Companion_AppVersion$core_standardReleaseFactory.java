/*
 * Supplies the app version as the fixed string "2.56.0"; nothing is read at runtime, so it changes
 * only when this literal is edited.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings;

import dagger.internal.Factory;

public final class SettingsBuilder_Module_Companion_AppVersion$core_standardReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return "2.56.0";
  }

  /**
   * Shared, stateless factory instance.
   */
  public static final class InstanceHolder {
    public static final SettingsBuilder_Module_Companion_AppVersion$core_standardReleaseFactory INSTANCE = new SettingsBuilder_Module_Companion_AppVersion$core_standardReleaseFactory();
  }
}
