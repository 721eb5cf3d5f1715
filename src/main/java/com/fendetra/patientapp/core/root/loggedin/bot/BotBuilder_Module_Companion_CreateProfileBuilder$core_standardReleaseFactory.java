/*
 * Each call to get() returns a distinct CreateProfileBuilder wrapping a newly created
 * BotBuilder$Module$Companion$createProfileBuilder$1 argument.
 */
package com.fendetra.patientapp.core.root.loggedin.bot;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileBuilder;

import dagger.internal.Factory;

public final class BotBuilder_Module_Companion_CreateProfileBuilder$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new CreateProfileBuilder(new BotBuilder$Module$Companion$createProfileBuilder$1());
  }

  /**
   * Holds the single shared factory object; any caller may reuse it because the factory keeps no
   * fields.
   */
  public static final class InstanceHolder {
    public static final BotBuilder_Module_Companion_CreateProfileBuilder$core_standardReleaseFactory INSTANCE = new BotBuilder_Module_Companion_CreateProfileBuilder$core_standardReleaseFactory();
  }
}
