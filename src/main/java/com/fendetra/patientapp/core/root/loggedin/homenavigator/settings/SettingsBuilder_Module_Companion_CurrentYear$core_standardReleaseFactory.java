/*
 * Supplies the current calendar year from a new Joda-Time DateTime in the default time zone on
 * every get(), so callers that ask again get an up-to-date year.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.settings;

import dagger.internal.Factory;

import org.joda.time.DateTime;

public final class SettingsBuilder_Module_Companion_CurrentYear$core_standardReleaseFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // The int year is autoboxed to Integer to match Factory<Integer>.
    return new DateTime().getYear();
  }

  public static final class InstanceHolder {
    public static final SettingsBuilder_Module_Companion_CurrentYear$core_standardReleaseFactory INSTANCE = new SettingsBuilder_Module_Companion_CurrentYear$core_standardReleaseFactory();
  }
}
