/*
 * Supplies a PickerListViewModelAdapter, constructing a new one on every get() call; the factory
 * holds no state of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist;

import dagger.internal.Factory;

public final class PickerListBuilder_Module_Companion_PickerListViewModelAdapter$core_standardReleaseFactory implements Factory<PickerListViewModelAdapter> {
  @Override
  public PickerListViewModelAdapter get() {
    return new PickerListViewModelAdapter();
  }

  /**
   * One shared factory instance serves all callers; each call to it still yields a separate
   * adapter.
   */
  public static final class InstanceHolder {
    public static final PickerListBuilder_Module_Companion_PickerListViewModelAdapter$core_standardReleaseFactory INSTANCE = new PickerListBuilder_Module_Companion_PickerListViewModelAdapter$core_standardReleaseFactory();
  }
}
