/*
 * Dagger factory that returns the cache directory of the context supplied at each get.
 * Preconditions turns a null cacheDir into an exception with the given message instead of passing
 * null on.
 */
package com.fendetra.patientapp.core

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.io.File
import javax.inject.Provider

class FileSystemModule_CacheDirFactory(
  private val module: FileSystemModule,
  private val contextProvider: Provider<Context>
) : Factory<File> {
  override fun get(): File = cacheDir(module, contextProvider.get())

  companion object {
    @JvmStatic
    fun cacheDir(instance: FileSystemModule, context: Context): File =
        Preconditions.checkNotNull(context.cacheDir, "Cannot return null from a non-@Nullable @Provides method")
  }
}
