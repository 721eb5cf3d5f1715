/*
 * Gives Dagger an EmptyPresenter and builds a fresh one on each get(). The factory needs no inputs
 * and has no fields, so the single InstanceHolder instance can be shared freely.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;

public final class AppThumbnailProtectorBuilder_Module_Companion_Presenter$core_standardReleaseFactory implements Factory<EmptyPresenter> {
  @Override
  public EmptyPresenter get() {
    // No instance is reused, so two injections receive two separate presenters.
    return new EmptyPresenter();
  }

  public static final class InstanceHolder {
    public static final AppThumbnailProtectorBuilder_Module_Companion_Presenter$core_standardReleaseFactory INSTANCE = new AppThumbnailProtectorBuilder_Module_Companion_Presenter$core_standardReleaseFactory();
  }
}
