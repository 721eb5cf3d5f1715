/*
 * Provides the AttachmentApiTarget held by the SDK component, and get() does the lookup inline, so
 * there is no static shortcut as in the factories that forward to one.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AttachmentApiTarget$core_standardReleaseFactory implements Factory<AttachmentApiTarget> {
  @Override
  public AttachmentApiTarget get() {
    AttachmentApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().attachmentApiTarget();
    // Rejects a null target with a NullPointerException carrying this message.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * One shared instance, created on first use of the holder.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_AttachmentApiTarget$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AttachmentApiTarget$core_standardReleaseFactory();
  }
}
