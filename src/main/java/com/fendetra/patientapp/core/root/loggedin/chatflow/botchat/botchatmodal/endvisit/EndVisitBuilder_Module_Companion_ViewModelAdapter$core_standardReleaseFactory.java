/*
 * Supplies a new EndVisitViewModelAdapter on every get() call; the factory holds no state, so one
 * instance of it can be shared.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit;

import dagger.internal.Factory;

public final class EndVisitBuilder_Module_Companion_ViewModelAdapter$core_standardReleaseFactory implements Factory<EndVisitViewModelAdapter> {
  @Override
  public EndVisitViewModelAdapter get() {
    return new EndVisitViewModelAdapter();
  }

  /**
   * Single shared factory; its get() still builds a fresh adapter each time.
   */
  public static final class InstanceHolder {
    public static final EndVisitBuilder_Module_Companion_ViewModelAdapter$core_standardReleaseFactory INSTANCE = new EndVisitBuilder_Module_Companion_ViewModelAdapter$core_standardReleaseFactory();
  }
}
