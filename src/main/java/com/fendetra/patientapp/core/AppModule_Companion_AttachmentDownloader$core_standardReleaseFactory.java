/*
 * Provides the attachment downloader target from the SDK component, looking it up again on each
 * get() and never storing it in the factory.
 */
package com.fendetra.patientapp.core;

import com.fendetra.patientapp.core.redux.api.target.AttachmentDownloaderApiTarget;
import com.fendetra.patientapp.core.sdk.SDK98point6Internal;

import dagger.internal.Factory;

import java.util.Objects;

public final class AppModule_Companion_AttachmentDownloader$core_standardReleaseFactory implements Factory<AttachmentDownloaderApiTarget> {
  @Override
  public AttachmentDownloaderApiTarget get() {
    AttachmentDownloaderApiTarget target = SDK98point6Internal.getComponent$core_standardRelease().attachmentDownloader();
    // Fails fast with a NullPointerException if the component returns null, so consumers never
    // receive a missing target.
    Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
    return target;
  }

  /**
   * Lazily held single instance.
   */
  public static final class InstanceHolder {
    public static final AppModule_Companion_AttachmentDownloader$core_standardReleaseFactory INSTANCE = new AppModule_Companion_AttachmentDownloader$core_standardReleaseFactory();
  }
}
