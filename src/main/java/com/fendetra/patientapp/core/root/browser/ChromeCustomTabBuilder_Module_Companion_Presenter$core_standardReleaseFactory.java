/*
 * Returns a new EmptyPresenter on each get(). The factory holds no state, so one
 * InstanceHolder.INSTANCE can serve all callers.
 */
package com.fendetra.patientapp.core.root.browser;

import com.uber.rib.core.EmptyPresenter;

import dagger.internal.Factory;

public final class ChromeCustomTabBuilder_Module_Companion_Presenter$core_standardReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new EmptyPresenter();
  }

  public static final class InstanceHolder {
    public static final ChromeCustomTabBuilder_Module_Companion_Presenter$core_standardReleaseFactory INSTANCE = new ChromeCustomTabBuilder_Module_Companion_Presenter$core_standardReleaseFactory();
  }
}
