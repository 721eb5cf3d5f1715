/*
 * Factory for the coroutine scope: each get asks jobProvider for a Job and passes it to
 * BotBuilder.Module.scope, which ties the scope's lifetime to that job.
 */
package com.fendetra.flowrunner.android.components.bot

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class BotBuilder_Module_ScopeFactory(
  @JvmField val module: BotBuilder.Module,
  @JvmField val jobProvider: Provider<Job>
) : Factory<CoroutineScope> {

  override fun get(): CoroutineScope {
    return module.scope(jobProvider.get())
  }
}
