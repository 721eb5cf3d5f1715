/*
 * Supplies an IntentLauncher on request by pairing the module's MainActivity with the Play Store
 * app id read from the SDK component.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.sdk.SDK98point6Internal;
import com.fendetra.patientapp.core.service.IntentLauncher;
import com.fendetra.patientapp.core.service.impl.IntentLauncherImpl;

import dagger.internal.Factory;

public final class ActivityModule_IntentServiceFactory implements Factory<IntentLauncher> {
  public final ActivityModule module;

  public ActivityModule_IntentServiceFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public IntentLauncher get() {
    return intentService(module);
  }

  /**
   * Builds a new IntentLauncherImpl on every call, so two injections get two launchers, and
   * nothing is cached here.
   */
  public static IntentLauncher intentService(ActivityModule instance) {
    MainActivity activity = instance.activity;
    String playStoreAppId = SDK98point6Internal.getComponent$core_standardRelease().playStoreAppId();
    return new IntentLauncherImpl(activity, playStoreAppId);
  }
}
