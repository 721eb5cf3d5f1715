/*
 * Builds a new PrimaryMemberDateOfBirthBuilder each time get() runs, passing a fresh
 * BotBuilder$Module$Companion$primaryMemberDateOfBirthBuilder$1 instance to its constructor, with
 * nothing kept between calls.
 */
package com.fendetra.patientapp.core.root.loggedin.bot;

import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthBuilder;

import dagger.internal.Factory;

public final class BotBuilder_Module_Companion_PrimaryMemberDateOfBirthBuilder$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new PrimaryMemberDateOfBirthBuilder(new BotBuilder$Module$Companion$primaryMemberDateOfBirthBuilder$1());
  }

  /**
   * Holds one shared instance of this factory, which callers can reuse because it carries no
   * fields.
   */
  public static final class InstanceHolder {
    public static final BotBuilder_Module_Companion_PrimaryMemberDateOfBirthBuilder$core_standardReleaseFactory INSTANCE = new BotBuilder_Module_Companion_PrimaryMemberDateOfBirthBuilder$core_standardReleaseFactory();
  }
}
