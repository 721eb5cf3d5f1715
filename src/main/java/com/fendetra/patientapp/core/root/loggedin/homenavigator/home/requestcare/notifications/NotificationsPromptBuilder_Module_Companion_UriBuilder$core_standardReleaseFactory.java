/*
 * Supplies the UriBuilder for the notifications prompt by calling uriBuilder() on the module's
 * companion each time get() runs; this factory keeps nothing between calls.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications;

import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptInteractor.UriBuilder;

import dagger.internal.Factory;

public final class NotificationsPromptBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory implements Factory<UriBuilder> {
  @Override
  public UriBuilder get() {
    return NotificationsPromptBuilder.Module.Companion.uriBuilder();
  }

  /**
   * One shared instance, as the factory holds no state.
   */
  public static final class InstanceHolder {
    public static final NotificationsPromptBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory INSTANCE = new NotificationsPromptBuilder_Module_Companion_UriBuilder$core_standardReleaseFactory();
  }
}
