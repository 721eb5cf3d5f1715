/*
 * Factory that returns a new Job on each get, using BotBuilder.Module.job.
 */
package com.fendetra.flowrunner.android.components.bot

import dagger.internal.Factory
import kotlinx.coroutines.Job

class BotBuilder_Module_JobFactory(
  @JvmField val module: BotBuilder.Module
) : Factory<Job> {

  override fun get(): Job {
      return module.job()
  }
}
