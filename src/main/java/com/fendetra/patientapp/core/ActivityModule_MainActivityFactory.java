/*
 * Hands out the MainActivity held by an ActivityModule, typed as a plain Activity for injection.
 */
package com.fendetra.patientapp.core;

import android.app.Activity;

import dagger.internal.Factory;

import java.util.Objects;

public final class ActivityModule_MainActivityFactory implements Factory<Activity> {
  public final ActivityModule module;

  public ActivityModule_MainActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return mainActivity(module);
  }

  public static Activity mainActivity(ActivityModule instance) {
    MainActivity activity = instance.activity;
    // A null activity fails here with a NullPointerException carrying this message instead of
    // being injected.
    Objects.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    return activity;
  }
}
