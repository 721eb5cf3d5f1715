/*
 * Builds a DrLettersImpl from five providers: an attachment downloader, an intent launcher, a
 * cache directory and two RxJava schedulers. The constructor only stores the providers. Nothing is
 * resolved until get(), which calls each provider once and passes the results in constructor
 * order.
 */
package com.fendetra.patientapp.core.components.careplan.letters;

import com.fendetra.patientapp.core.service.AttachmentDownloader;
import com.fendetra.patientapp.core.service.IntentLauncher;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import java.io.File;

import javax.inject.Provider;

public final class DrLettersImpl_Factory implements Factory {
  public final Provider<AttachmentDownloader> attachmentDownloaderProvider;

  public final Provider<IntentLauncher> intentLauncherProvider;

  public final Provider<File> cacheDirProvider;

  /**
   * Both scheduler providers have the type Scheduler, so only their position tells them apart.
   */
  public final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * If the main-thread and I/O providers were swapped in the constructor call or in get(), the
   * code would still compile but would pass the wrong scheduler to each parameter.
   */
  public final Provider<Scheduler> ioSchedulerProvider;

  public DrLettersImpl_Factory(Provider<AttachmentDownloader> attachmentDownloaderProvider,
      Provider<IntentLauncher> intentLauncherProvider,
      Provider<File> cacheDirProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.attachmentDownloaderProvider = attachmentDownloaderProvider;
    this.intentLauncherProvider = intentLauncherProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public Object get() {
    // Every call asks each provider again and creates a new DrLettersImpl. Whether the downloader,
    // launcher, directory or schedulers are shared therefore depends on how those providers are
    // scoped.
    return new DrLettersImpl(
        attachmentDownloaderProvider.get(),
        intentLauncherProvider.get(),
        cacheDirProvider.get(),
        mainThreadSchedulerProvider.get(),
        ioSchedulerProvider.get());
  }
}
