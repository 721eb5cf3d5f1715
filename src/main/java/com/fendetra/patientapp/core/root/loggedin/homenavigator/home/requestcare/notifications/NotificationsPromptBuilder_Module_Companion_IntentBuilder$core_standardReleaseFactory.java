/*
 * Supplies the IntentBuilder for the notifications prompt by calling intentBuilder() on the
 * module's companion on every get(); whether the same object comes back each time is up to that
 * method.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications;

import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptInteractor.IntentBuilder;

import dagger.internal.Factory;

public final class NotificationsPromptBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory implements Factory<IntentBuilder> {
  @Override
  public IntentBuilder get() {
    return NotificationsPromptBuilder.Module.Companion.intentBuilder();
  }

  /**
   * Single shared factory; it has no fields, so one instance is enough.
   */
  public static final class InstanceHolder {
    public static final NotificationsPromptBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory INSTANCE = new NotificationsPromptBuilder_Module_Companion_IntentBuilder$core_standardReleaseFactory();
  }
}
